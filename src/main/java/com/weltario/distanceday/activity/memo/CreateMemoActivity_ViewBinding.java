/*
 * Wires CreateMemoActivity's views for ButterKnife. The two EditText fields are looked up and cast
 * into the activity's fields, and the back and save views each get a debouncing listener that
 * forwards to onViewClicked, which tells them apart by id. The one-argument constructor binds
 * against the window's decor view. The clicked views are kept so their listeners can be detached
 * later.
 */
package com.weltario.distanceday.activity.memo;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.distanceday.R;

/**
 * Binds the two input fields and the back and save click handlers. unbind reverses all of it.
 */
public class CreateMemoActivity_ViewBinding implements Unbinder {
  private CreateMemoActivity target;

  private View backView;

  private View saveView;

  @UiThread
  public CreateMemoActivity_ViewBinding(CreateMemoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateMemoActivity_ViewBinding(final CreateMemoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not an EditText; the quoted
    // string names the field in that error.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.act_create_memo_et_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.act_create_memo_et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.act_create_memo_tv_back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so a
    // rapid double tap is dispatched once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_create_memo_tv_save, "method 'onViewClicked'");
    saveView = view;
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
    CreateMemoActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.etContent = null;

    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
