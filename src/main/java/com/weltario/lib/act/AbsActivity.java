/*
 * Base FragmentActivity with a fixed start-up order: set the subclass's layout, bind its annotated
 * views, then call initView and initData, so both hooks can use bound views. mSubscriptions
 * collects a screen's RxJava work and is disposed in onDestroy along with the view bindings.
 */
package com.weltario.lib.act;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base screen: sets the child's layout, binds its views, then runs initView and initData.
 * Subscriptions and bindings end with the screen.
 */
public abstract class AbsActivity extends FragmentActivity {

    protected Activity mContext;
    protected CompositeDisposable mSubscriptions = new CompositeDisposable();
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The layout has to be set before ButterKnife.bind, which looks up the views in it.
        setContentView(getChildContentLayoutRes());
        mUnbinder = ButterKnife.bind(this);
        initView(savedInstanceState);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A disposed CompositeDisposable disposes anything added to it later at once, so work
        // started after this point is cancelled immediately.
        mSubscriptions.dispose();
        mUnbinder.unbind();
    }

    protected abstract int getChildContentLayoutRes();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();
}
