/*
 * Connects MineFragment to its inflated view the ButterKnife way. The constructor writes twelve
 * views straight into the fragment's fields and gives each of sixteen tappable entries a listener
 * that forwards the tap to the fragment's onViewClicked. Three of those entries, the head image,
 * llZfbRed and llReward, are fields too. unbind undoes both halves: it clears the twelve fields,
 * then removes each listener and drops the stored entry view. The target reference is the only
 * state the two methods share; the constructor sets it and unbind clears it.
 */
package com.weltario.distanceday.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weltario.distanceday.R;
import com.weltario.lib.view.CircleImageView;

/**
 * Binds the mine page's refresh layout, user fields, ad frame and mini-program row, and sends the
 * sixteen entries to onViewClicked. unbind may run only once.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind, which checks it to refuse a second run.
   */
  private MineFragment target;

  /**
   * Each entry's view is kept here because thirteen of the sixteen have no field in the fragment,
   * yet unbind must reach all of them to remove their listeners.
   */
  private View llSettingView;

  private View llNameView;

  private View ivHeadImgView;

  private View llQuotationView;

  private View llAboutView;

  private View llFocusNumberView;

  private View llFeelbackView;

  private View llFansNumberView;

  private View llKefuView;

  private View llZfbredView;

  private View llRewardView;

  private View jizhangView;

  private View musicView;

  private View shixiangView;

  private View yundongView;

  private View songzhufuView;

  /**
   * source must be the inflated root that holds every id below. The lookups run in this order, and
   * the first missing one stops the binding with an exception.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable entry before it is copied into that entry's own
    // field.
    View view;
    // Each lookup fails if the id is missing from the layout or the view has a different type.
    target.mSrlView = Utils.findRequiredViewAsType(source, R.id.frag_mine_srl_view, "field 'mSrlView'", SmartRefreshLayout.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.frag_mine_tv_account, "field 'tvAccount'", TextView.class);
    target.tvFansNumber = Utils.findRequiredViewAsType(source, R.id.frag_mine_tv_fansNumber, "field 'tvFansNumber'", TextView.class);
    target.tvLikeNumber = Utils.findRequiredViewAsType(source, R.id.frag_mine_tv_likeNumber, "field 'tvLikeNumber'", TextView.class);
    target.tvFocusNumber = Utils.findRequiredViewAsType(source, R.id.frag_mine_tv_focusNumber, "field 'tvFocusNumber'", TextView.class);
    target.ivHuangGuan = Utils.findRequiredViewAsType(source, R.id.frag_mine_iv_huangGuan, "field 'ivHuangGuan'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.frag_mine_tv_name, "field 'tvName'", TextView.class);
    // The ad frame's id has the frag_n_mine prefix, unlike the rest, so the layout must carry
    // exactly that name.
    target.flAd = Utils.findRequiredViewAsType(source, R.id.frag_n_mine_fl_ad, "field 'flAd'", FrameLayout.class);
    target.llMinapp = Utils.findRequiredViewAsType(source, R.id.frag_mine_minapp, "field 'llMinapp'", LinearLayout.class);
    // The quoted text only labels the failure message, naming the binding that needed this view.
    view = Utils.findRequiredView(source, R.id.frag_mine_ll_setting, "method 'onViewClicked'");
    // Only a plain View is needed here, because onViewClicked takes a View, so listener-only
    // entries are never cast.
    llSettingView = view;
    // Every entry calls onViewClicked, which switches on the view id. The debouncing listener
    // drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_ll_name, "method 'onViewClicked'");
    llNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The head image is both a field and an entry. One lookup serves both: castView checks its
    // type, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.frag_mine_iv_headImg, "field 'ivHeadImg' and method 'onViewClicked'");
    // castView throws if the view under this id is not a CircleImageView, naming ivHeadImg in the
    // message.
    target.ivHeadImg = Utils.castView(view, R.id.frag_mine_iv_headImg, "field 'ivHeadImg'", CircleImageView.class);
    ivHeadImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_ll_quotation, "method 'onViewClicked'");
    llQuotationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_ll_about, "method 'onViewClicked'");
    llAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_ll_focusNumber, "method 'onViewClicked'");
    llFocusNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_ll_feelback, "method 'onViewClicked'");
    llFeelbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_ll_fansNumber, "method 'onViewClicked'");
    llFansNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_ll_kefu, "method 'onViewClicked'");
    llKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like the head image, llZfbRed and llReward are fields as well as entries, so unbind clears
    // them in both places.
    view = Utils.findRequiredView(source, R.id.frag_mine_ll_zfbred, "field 'llZfbRed' and method 'onViewClicked'");
    target.llZfbRed = Utils.castView(view, R.id.frag_mine_ll_zfbred, "field 'llZfbRed'", LinearLayout.class);
    llZfbredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_ll_reward, "field 'llReward' and method 'onViewClicked'");
    // castView throws if the reward entry is not a LinearLayout.
    target.llReward = Utils.castView(view, R.id.frag_mine_ll_reward, "field 'llReward'", LinearLayout.class);
    llRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The five entries from here on, jizhang to songzhufu, are listener-only, like setting and
    // name above.
    view = Utils.findRequiredView(source, R.id.frag_mine_jizhang, "method 'onViewClicked'");
    jizhangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_music, "method 'onViewClicked'");
    musicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_shixiang, "method 'onViewClicked'");
    shixiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_yundong, "method 'onViewClicked'");
    yundongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_songzhufu, "method 'onViewClicked'");
    songzhufuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Taken into a local so that this.target can be nulled at once while the fragment's fields are
    // still cleared through it.
    MineFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any field, so a repeat unbind is refused even if a later line throws.
    this.target = null;

    // After this the fragment's view fields read null, so fragment code that runs after unbind
    // must check them before use.
    target.mSrlView = null;
    target.ivHeadImg = null;
    target.tvAccount = null;
    target.tvFansNumber = null;
    target.tvLikeNumber = null;
    target.tvFocusNumber = null;
    target.ivHuangGuan = null;
    target.tvName = null;
    target.llReward = null;
    target.llZfbRed = null;
    target.flAd = null;
    target.llMinapp = null;

    // Listeners are cleared so the entries stop referencing the fragment.
    llSettingView.setOnClickListener(null);
    llSettingView = null;
    llNameView.setOnClickListener(null);
    llNameView = null;
    ivHeadImgView.setOnClickListener(null);
    ivHeadImgView = null;
    llQuotationView.setOnClickListener(null);
    llQuotationView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;
    llFocusNumberView.setOnClickListener(null);
    llFocusNumberView = null;
    llFeelbackView.setOnClickListener(null);
    llFeelbackView = null;
    llFansNumberView.setOnClickListener(null);
    llFansNumberView = null;
    llKefuView.setOnClickListener(null);
    llKefuView = null;
    llZfbredView.setOnClickListener(null);
    llZfbredView = null;
    llRewardView.setOnClickListener(null);
    llRewardView = null;
    jizhangView.setOnClickListener(null);
    jizhangView = null;
    musicView.setOnClickListener(null);
    musicView = null;
    shixiangView.setOnClickListener(null);
    shixiangView = null;
    yundongView.setOnClickListener(null);
    yundongView = null;
    // With this, all sixteen stored views are released, matching the constructor's list entry for
    // entry.
    songzhufuView.setOnClickListener(null);
    songzhufuView = null;
  }
}
