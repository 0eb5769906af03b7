package com.weltario.lib.act;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base for the main screen: the same order as AbsActivity (layout, bind, initView, initData),
 * with an initView that takes no state.
 */
public abstract class AbsMActivity extends FragmentActivity {

    protected Activity mContext;
    protected CompositeDisposable mSubscriptions = new CompositeDisposable();
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getChildContentLayoutRes());
        mUnbinder = ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSubscriptions.dispose();
        mUnbinder.unbind();
    }

    protected abstract int getChildContentLayoutRes();

    protected abstract void initView();

    protected abstract void initData();
}
