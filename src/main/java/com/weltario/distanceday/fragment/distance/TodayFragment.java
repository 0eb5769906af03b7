/*
 * Shows today's date digit by digit in a header and hosts two child pages, a calendar page and a
 * quotation page, in a ViewPager with a tab strip. initData registers the fragment with RxBus,
 * builds the pager once, then hides the tab strip. lazyLoad fills the header digits the first time
 * the fragment is both initialized and visible. Tapping the almanac text view opens a web page
 * unless CommonBizUtils.showMemberTip stops the click, and onDestroy unregisters from RxBus, which
 * pairs with the registration in initData.
 */
package com.weltario.distanceday.fragment.distance;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.weltario.distanceday.R;
import com.weltario.distanceday.activity.user.WebHuangLiActivity;
import com.weltario.distanceday.fragment.quotation.TodayQuotationFragment;
import com.weltario.distanceday.utils.CommonBizUtils;
import com.weltario.distanceday.utils.DateUtils;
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

public class TodayFragment extends AbsFragment {

    /**
     * 首页头部的
     */
    @BindView(R.id.frag_tody_indicator)
    ViewPagerIndicator mViewPagerBaseIndicator;


    @BindView(R.id.frag_tody_vp)
    ViewPager mViewPager;
    /**
     * Tab titles, appended by initViewPagerIndication; the navigator adapter reads their count and
     * entries, so their order must match mFragmentList.
     */
    private List<String> mIndicatorList = new ArrayList<>();
    /**
     * Child pages in display order: index 0 is the calendar page and index 1 the quotation page,
     * handed to the pager adapter.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Also serves as a built-once flag: initViewPager only fills the lists while this is null.
     */
    private AssetsRecordViewPageAdapter commonViewPageAdapter;
    /**
     * This and the seven date views below each receive one character of the yyyyMMdd string in
     * refreshHeaderView.
     */
    @BindView(R.id.tv_day_first)
    TextView tvDayFirst;
    @BindView(R.id.tv_day_second)
    TextView tvDaySecont;
    @BindView(R.id.tv_month_first)
    TextView tvMonthFirst;
    @BindView(R.id.tv_month_second)
    TextView tvMonthSecond;

    @BindView(R.id.tv_year_first)
    TextView tvYearFirst;
    @BindView(R.id.tv_year_second)
    TextView tvYearSecont;
    @BindView(R.id.tv_year_third)
    TextView tvYearThird;
    @BindView(R.id.tv_year_fourth)
    TextView tvYearFourth;
    @BindView(R.id.tv_day_huangli)
    TextView tvHuangLi;


    /***********
     * 布局
     *******************************/
    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.frag_today;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // This registration is undone in onDestroy; the two must stay paired so the bus does not
        // keep delivering to a destroyed fragment.
        RxBus.get().register(this);
        initViewPager();
        // The tab strip is fully built by initViewPager but hidden here, so the user moves between
        // the two pages by swiping.
        mViewPagerBaseIndicator.setVisibility(View.GONE);
    }

    private void initViewPagerIndication() {
        mIndicatorList.add("每日日历");
        mIndicatorList.add("今日美句");
        mViewPagerBaseIndicator.setBackgroundResource(R.color.color_F3F4F7);


        final CommonNavigator commonNavigator = new CommonNavigator(mContext);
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
                //设置默认颜色
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                //设置当前颜色
                simplePagerTitleView.setSelectedColor(Color.parseColor("#4A80F9"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Line height, width and corner radius are given in dp and converted to pixels
                // with UIUtil.dip2px, so they scale with screen density.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#4A80F9"));
                return indicator;
            }
        });
        // initViewPager sets the pager adapter before calling this method, so the pager already
        // has its pages when the indicator is bound to it.
        mViewPagerBaseIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mViewPagerBaseIndicator, mViewPager);
    }

    /**
     * 填充数据
     */
    private void initViewPager() {
        // The null check stops a repeated call from adding the two pages and two titles again,
        // which would leave the lists longer than the pages shown.
        if (commonViewPageAdapter == null) {
            mFragmentList.add(new CalendarFragment());
            mFragmentList.add(new TodayQuotationFragment());
            // getChildFragmentManager makes both pages children of this fragment, so their
            // lifecycle follows this fragment's lifecycle.
            commonViewPageAdapter = new AssetsRecordViewPageAdapter(getChildFragmentManager(), mFragmentList);
            mViewPager.setAdapter(commonViewPageAdapter);
            initViewPagerIndication();
        }
    }

    @Override
    protected void lazyLoad() {
        // Continues only when the base class flags say the view is initialized and visible and
        // nothing has loaded yet; once isLoad is set, later calls return here, so the header keeps
        // the date read on the first load.
        if (!isInit || !isVisible || isLoad) {
            return;
        }
        refreshHeaderView();

        isLoad = true;
    }


    @OnClick({R.id.tv_day_huangli})
    public void onClickedView(View view) {

        switch (view.getId()) {
            case R.id.tv_day_huangli:
                // When showMemberTip returns true, the click ends here and the almanac page is not
                // opened.
                if (CommonBizUtils.showMemberTip(mContext)) {
                    return;
                }
                // Opens WebHuangLiActivity with a title and a page bundled in the app's assets.
                WebHuangLiActivity.startActivity(mContext, "万年黄历", "file:///android_asset/wannl.html");
                break;
        }

    }

    private void refreshHeaderView() {
        // Characters map to views by index: 0 to 3 are the year, 4 and 5 the month, 6 and 7 the
        // day; the indexes need a string of at least eight characters, or chars[7] raises
        // ArrayIndexOutOfBoundsException.
        String yyyyMMdd = DateUtils.getCurrentTimeStr("yyyyMMdd");
        char[] chars = yyyyMMdd.toCharArray();
        tvYearFirst.setText(String.valueOf(chars[0]));
        tvYearSecont.setText(String.valueOf(chars[1]));
        tvYearThird.setText(String.valueOf(chars[2]));
        tvYearFourth.setText(String.valueOf(chars[3]));
        tvMonthFirst.setText(String.valueOf(chars[4]));
        tvMonthSecond.setText(String.valueOf(chars[5]));
        tvDayFirst.setText(String.valueOf(chars[6]));
        tvDaySecont.setText(String.valueOf(chars[7]));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

}
