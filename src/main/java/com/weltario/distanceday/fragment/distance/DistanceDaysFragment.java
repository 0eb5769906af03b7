/*
 * Hosts a two-page pager, with a grid page and a list page, under a tab strip, plus an add button,
 * a layout-switch button and an ad banner. initData registers the fragment on RxBus and builds the
 * pager and tabs once. On the first visible pass, lazyLoad loads the banner if ads are allowed and
 * selects the page that matches mType. The switch button flips mType and refreshUi turns the pager
 * to the matching page; a TimeChangeEvent on the bus reapplies that page. Page order in
 * mFragmentList, titles in mIndicatorList and the index chosen in refreshUi must stay aligned.
 */
package com.weltario.distanceday.fragment.distance;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.youth.banner.Banner;
import com.weltario.distanceday.MApp;
import com.weltario.distanceday.R;
import com.weltario.distanceday.activity.distance.AddEventActivity;
import com.weltario.distanceday.utils.CommonBizUtils;
import com.weltario.distanceday.utils.CustomerAdUtils;
import com.weltario.distanceday.widget.NoScrollViewPager;
import com.weltario.lib.frag.AbsFragment;
import com.weltario.lib.view.viewpagerindicator.ViewPagerHelper;
import com.weltario.lib.view.viewpagerindicator.ViewPagerIndicator;
import com.weltario.lib.view.viewpagerindicator.buildins.UIUtil;
import com.weltario.lib.view.viewpagerindicator.buildins.commonnavigator.CommonNavigator;
import com.weltario.lib.view.viewpagerindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.weltario.lib.view.viewpagerindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.weltario.lib.view.viewpagerindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.weltario.lib.view.viewpagerindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.weltario.lib.view.viewpagerindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.weltario.lib.view.viewpagerindicator.ext.ColorFlipPagerTitleView;
import com.weltario.lib.view.viwpager.AssetsRecordViewPageAdapter;

import java.util.ArrayList;
import java.util.List;

public class DistanceDaysFragment extends AbsFragment {

    @BindView(R.id.frag_distanceday_pager_indicator)
    ViewPagerIndicator mViewPagerIndicator;
    @BindView(R.id.frag_distanceday_vp)
    NoScrollViewPager mViewPager;
    @BindView(R.id.ad_banner)
    Banner adBanner;

    /**
     * Tab titles; index i labels page i of mFragmentList.
     */
    private final List<String> mIndicatorList = new ArrayList<>();
    /**
     * Pages in display order: index 0 is the grid and index 1 is the list; refreshUi relies on
     * this order.
     */
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private AssetsRecordViewPageAdapter assetsRecordViewPageAdapter;

    private static final int TYPE_LIST = 1;
    private static final int TYPE_CARD = 2;
    /**
     * Current layout: TYPE_CARD selects page 0 and TYPE_LIST selects page 1, so the fragment
     * starts on the grid page.
     */
    private int mType = TYPE_CARD;


    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.fragment_distance_days;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Pairs with the unregister in onDestroy, so the bus stops delivering to this fragment
        // once it is destroyed.
        RxBus.get().register(this);
        initViewPager();
    }

    private void initViewPager() {
        // The null check stops a second call from adding the pages and titles again, which would
        // double both lists.
        if (assetsRecordViewPageAdapter == null) {
            mFragmentList.add(new DistanceDaysGridFragment());
            mFragmentList.add(new DistanceDaysListFragment());

            // The child fragment manager scopes the pages to this fragment.
            assetsRecordViewPageAdapter = new AssetsRecordViewPageAdapter(getChildFragmentManager(), mFragmentList);
            mViewPager.setAdapter(assetsRecordViewPageAdapter);
            initViewPagerIndication();
        }
    }

    private void initViewPagerIndication() {
        // Titles are added in the same order as the pages in initViewPager.
        mIndicatorList.add("网格");
        mIndicatorList.add("列表");
        mViewPagerIndicator.setBackgroundResource(R.color.common_color_FFFFFF);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mIndicatorList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mIndicatorList.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tab tap turns the pager directly but leaves mType unchanged, so a
                        // later refreshUi, such as one from a TimeChangeEvent, returns to the page
                        // that mType names.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#3489EE"));
                return indicator;
            }
        });
        mViewPagerIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mViewPagerIndicator, mViewPager);
    }

    @Override
    protected void lazyLoad() {

        // Nothing runs until the view is initialised and visible; isLoad then limits the banner
        // load and the first page selection to one pass.
        if (!isInit || !isVisible) {
            return;
        }
        //填充各控件的数据
        if (!isLoad) {
            //广告加载
            if (MApp.getInstance().isCanAd(true)) {
                // When isCanAd(true) returns false, the banner is not loaded.
                CustomerAdUtils.loadBanner(adBanner, mContext, mSubscriptions);
            }
            refreshUi();
        }
        isLoad = true;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void refreshUi() {
        // Maps mType to a page index; any value other than TYPE_CARD, not only TYPE_LIST, selects
        // page 1.
        if (mType == TYPE_CARD) {
            mViewPager.setCurrentItem(0);
        } else {
            mViewPager.setCurrentItem(1);
        }
    }


    /**
     * Runs on the main thread for events posted with the TimeChangeEvent tag; the date string is
     * not used, and the handler only reapplies the page for mType.
     */
    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("TimeChangeEvent")
            })
    public void onTimeChangeEvent(String date){
        refreshUi();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @OnClick({R.id.frag_distanceday_ivAdd, R.id.frag_distanceday_ivSwitch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frag_distanceday_ivAdd:
                // When showMemberTip returns true, the click ends with no action; both buttons are
                // gated the same way.
                if (CommonBizUtils.showMemberTip(mContext)){
                    return;
                }
                AddEventActivity.startActivity(mContext);
                break;
            case R.id.frag_distanceday_ivSwitch:
                if (CommonBizUtils.showMemberTip(mContext)){
                    return;
                }
                // Toggles between the two layouts; e.g. from TYPE_CARD a tap sets TYPE_LIST and
                // refreshUi shows page 1.
                if (mType == TYPE_CARD) {
                    mType = TYPE_LIST;
                } else {
                    mType = TYPE_CARD;
                }
                refreshUi();
                break;
        }
    }
}
