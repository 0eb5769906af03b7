// Stands in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout): the served 2.x kernel under the v1 name and listener types.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The 2.x layout does the pulling; this class only adapts the v1 listeners and gives it a text
 * header (and a text footer once load-more is listened to).
 */
public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The v1 library picks a default header of its own when the app sets none, whereas this
        // stub starts every layout with the plain StateText header; a later setRefreshHeader call
        // replaces it.
        setRefreshHeader(new StateText(context));
    }

    public RefreshLayout setOnRefreshListener(final OnRefreshListener listener) {
        super.setOnRefreshListener(listener == null ? null : layout -> listener.onRefresh(this));
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(final OnLoadMoreListener listener) {
        if (listener != null && getRefreshFooter() == null) {
            setRefreshFooter(new StateText(getContext()));
        }
        super.setOnLoadMoreListener(listener == null ? null : layout -> listener.onLoadMore(this));
        return this;
    }

    /** A line of text that tells the pull's state; serves as header and as footer. */
    private static class StateText extends SimpleComponent implements RefreshHeader, RefreshFooter {

        private final TextView textView;

        StateText(Context context) {
            super(context, null, 0);
            mSpinnerStyle = SpinnerStyle.Translate;
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(0xFF666666);
            int padding = SmartUtil.dp2px(16);
            textView.setPadding(0, padding, 0, padding);
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        @Override
        public void onStateChanged(com.scwang.smart.refresh.layout.api.RefreshLayout layout, RefreshState oldState, RefreshState newState) {
            switch (newState) {
                case PullDownToRefresh:
                    textView.setText("下拉刷新");
                    break;
                case ReleaseToRefresh:
                    textView.setText("释放立即刷新");
                    break;
                case RefreshReleased:
                case Refreshing:
                    textView.setText("正在刷新…");
                    break;
                case PullUpToLoad:
                    textView.setText("上拉加载更多");
                    break;
                case ReleaseToLoad:
                    textView.setText("释放立即加载");
                    break;
                case LoadReleased:
                case Loading:
                    textView.setText("正在加载…");
                    break;
                default:
            }
        }
    }
}
