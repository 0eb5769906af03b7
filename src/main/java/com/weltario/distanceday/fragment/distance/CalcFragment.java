/*
 * Builds the calc tab: a ViewPager of three date tools with a title strip above it. initData fills
 * two parallel lists, the page fragments and their titles, and creates the pager adapter on the
 * child fragment manager. It then sets up the strip. The navigator adapter reads the titles by
 * index and the pager holds the fragments by index, so the two lists must stay the same length and
 * in the same order. The adapter field also works as the done flag, so a later initData on the
 * same instance changes nothing.
 */
package com.weltario.distanceday.fragment.distance;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.weltario.distanceday.R;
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

/**
 * The calc tab: days between two dates, a date plus or minus days, and solar to lunar, in a pager
 * with a title indicator.
 */
public class CalcFragment extends AbsFragment {

    @BindView(R.id.frag_calc_indicator)
    ViewPagerIndicator mViewPagerIndicator;
    @BindView(R.id.frag_calc_vp)
    ViewPager mViewPager;

    /**
     * getCount returns this list's size, so it decides how many titles the strip shows.
     */
    private final List<String> mIndicatorList = new ArrayList<>();
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private AssetsRecordViewPageAdapter assetsRecordViewPageAdapter;

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.frag_calc;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Runs once per instance; titles follow the order of the pages.
        if (assetsRecordViewPageAdapter == null) {
            mFragmentList.add(new DayIntervalFragment());
            mFragmentList.add(new DayIntervalDayFragment());
            mFragmentList.add(new YangToYinlFragment());
            mIndicatorList.add("日期间隔");
            mIndicatorList.add("日期推算");
            mIndicatorList.add("阳历转农历");
            // getChildFragmentManager makes the pages children of this fragment, so they are
            // managed with it rather than directly by the activity.
            assetsRecordViewPageAdapter = new AssetsRecordViewPageAdapter(getChildFragmentManager(), mFragmentList);
            mViewPager.setAdapter(assetsRecordViewPageAdapter);
            // Called only once both lists are full, because the navigator adapter reads
            // mIndicatorList when it builds the titles.
            initViewPagerIndication();
        }
    }

    private void initViewPagerIndication() {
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
                // Grey when unselected, and the same blue as the indicator line when selected.
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#3489EE"));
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
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // Each size is given in dp, and dip2px converts it to pixels for this context's
                // screen density: a 2 dp high, 20 dp wide line with 2 dp corners.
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
        // Links the strip to the pager so page changes reach the indicator. Taps go the other way,
        // through the title listeners above.
        ViewPagerHelper.bind(mViewPagerIndicator, mViewPager);
    }

    @Override
    protected void lazyLoad() {
    }
}
