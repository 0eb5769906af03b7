/*
 * Connects HistoryTodayDetailActivity to its layout. The constructor looks up the title and
 * content TextViews by id and sets click listeners on the back and note views that forward to
 * onViewClicked. It keeps the target and both clickable views so that unbind can detach the
 * listeners and clear the activity's fields.
 */
package com.weltario.distanceday.activity.distance;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.distanceday.R;

public class HistoryTodayDetailActivity_ViewBinding implements Unbinder {
  private HistoryTodayDetailActivity target;

  private View ivBackView;

  private View noteView;

  @UiThread
  public HistoryTodayDetailActivity_ViewBinding(HistoryTodayDetailActivity target) {
    // With only the activity given, lookups search the window's decor view, which covers the whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryTodayDetailActivity_ViewBinding(final HistoryTodayDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // string names the field in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.act_history_today_detail_tvTitle, "field 'tvTitle'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.act_history_today_detail_TextView, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_history_today_detail_ivBack, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener ignores further clicks until its reset is posted to the main thread,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_history_today_detail_note, "method 'onViewClicked'");
    noteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryTodayDetailActivity target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.textView = null;

    // Removing the listeners drops the views' references back to the activity through the
    // anonymous classes.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    noteView.setOnClickListener(null);
    noteView = null;
  }
}
