package com.weltario.lib.frag;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base page: inflates the child's layout, binds it, runs initData, and calls lazyLoad once the
 * view exists and again whenever a pager makes the page visible.
 */
public abstract class AbsFragment extends Fragment {

    protected Context mContext;
    protected CompositeDisposable mSubscriptions = new CompositeDisposable();
    /** The view is made and bound. */
    protected boolean isInit;
    /** The page is the one the user sees. */
    protected boolean isVisible;
    /** lazyLoad has done its first load. */
    protected boolean isLoad;
    private Unbinder mUnbinder;
    private View mRootView;
    private ProgressDialog mLoadDialog;

    /**
     * The view is made, bound and initialised once per instance; when a pager brings the page
     * back, the same view returns with its state.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRootView != null) {
            if (mRootView.getParent() != null) {
                ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            }
            return mRootView;
        }
        mRootView = inflater.inflate(getChildViewLayoutRes(), container, false);
        mContext = getActivity();
        mUnbinder = ButterKnife.bind(this, mRootView);
        isInit = true;
        initData(savedInstanceState);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isVisible = getUserVisibleHint();
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoadDialog();
        mSubscriptions.dispose();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    protected void showLoadDialog() {
        if (mLoadDialog == null) {
            mLoadDialog = new ProgressDialog(mContext);
            mLoadDialog.setMessage("加载中…");
        }
        mLoadDialog.show();
    }

    protected void hideLoadDialog() {
        if (mLoadDialog != null && mLoadDialog.isShowing()) {
            mLoadDialog.dismiss();
        }
    }

    protected abstract int getChildViewLayoutRes();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void lazyLoad();
}
