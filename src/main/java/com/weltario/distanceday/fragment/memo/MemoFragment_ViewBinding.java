/*
 * Binds the memo list and the empty view into the fragment's fields and routes add-button clicks
 * to onViewClicked. unbind reverses both.
 */
package com.weltario.distanceday.fragment.memo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.distanceday.R;

/**
 * Binds the list, the empty view and the add button. unbind may run only once.
 */
public class MemoFragment_ViewBinding implements Unbinder {
  private MemoFragment target;

  /**
   * Kept only so unbind can detach the listener it set.
   */
  private View addView;

  @UiThread
  public MemoFragment_ViewBinding(final MemoFragment target, View source) {
    this.target = target;

    View view;
    target.rvMemo = Utils.findRequiredViewAsType(source, R.id.frag_memo_rv, "field 'rvMemo'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.frag_memo_tv_empty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frag_memo_tv_add, "method 'onViewClicked'");
    addView = view;
    // The debouncing listener ignores a repeat click that comes right after one it has handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMemo = null;
    target.tvEmpty = null;

    // Stops the button from calling into a fragment whose views are cleared.
    addView.setOnClickListener(null);
    addView = null;
  }
}
