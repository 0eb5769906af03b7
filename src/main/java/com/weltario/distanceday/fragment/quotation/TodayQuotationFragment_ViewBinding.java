/*
 * Writes the quotation RecyclerView found under the root into the fragment's field and clears it
 * again on unbind.
 */
package com.weltario.distanceday.fragment.quotation;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltario.distanceday.R;

/**
 * Looks up the quotation list under the given root. unbind clears it.
 */
public class TodayQuotationFragment_ViewBinding implements Unbinder {
  private TodayQuotationFragment target;

  @UiThread
  public TodayQuotationFragment_ViewBinding(TodayQuotationFragment target, View source) {
    this.target = target;

    // Fails, naming the quoted field, if the id is missing or the view is not a RecyclerView.
    target.rvQuotation = Utils.findRequiredViewAsType(source, R.id.frag_today_quotation_rv, "field 'rvQuotation'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayQuotationFragment target = this.target;
    // A second unbind finds the reference already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvQuotation = null;
  }
}
