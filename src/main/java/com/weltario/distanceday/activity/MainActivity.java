/*
 * Hosts five pages (DistanceDaysFragment, MemoFragment, CalcFragment, TodayFragment, MineFragment)
 * in a view pager switched by a radio group, with `position` holding the current page index.
 * initView builds the pages and the radio listener, then opens the tab named by the launching
 * intent's "index" extra; onNewIntent and two RxBus events reuse showTab for later jumps. initData
 * starts a one-second ticker that adds to today's stored play time. onResume and getMemberInfo
 * compare that count to 600 to choose between a member prompt dialog and a delayed ad load. Back
 * press sends the app to the home screen instead of finishing the activity.
 */
package com.weltario.distanceday.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.lxj.xpopup.XPopup;
import com.weltario.distanceday.MApp;
import com.weltario.distanceday.R;
import com.weltario.distanceday.activity.user.MemberActivity;
import com.weltario.distanceday.common.UserDataCacheManager;
import com.weltario.distanceday.config.ADCallBack;
import com.weltario.distanceday.config.ADCallBackUtils;
import com.weltario.distanceday.entity.UserMemberInfo;
import com.weltario.distanceday.fragment.MineFragment;
import com.weltario.distanceday.fragment.distance.CalcFragment;
import com.weltario.distanceday.fragment.distance.DistanceDaysFragment;
import com.weltario.distanceday.fragment.distance.TodayFragment;
import com.weltario.distanceday.fragment.memo.MemoFragment;
import com.weltario.distanceday.net.EnpcryptionRetrofitWrapper;
import com.weltario.distanceday.utils.CommonBizUtils;
import com.weltario.distanceday.utils.CustomerAdUtils;
import com.weltario.distanceday.utils.FStatusBarUtil;
import com.weltario.distanceday.utils.distance.DefaultEventFactory;
import com.weltario.distanceday.widget.dialog.MemberTipDialogView;
import com.weltario.lib.act.AbsMActivity;
import com.weltario.lib.view.NoScrollViewPager;
import com.weltario.lib.view.viwpager.MainViewPagerAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 主页面
 */
public class MainActivity extends AbsMActivity {

    @BindView(R.id.act_main_vp)
    NoScrollViewPager mViewPager;

    @BindView(R.id.act_main_tab_rg)
    RadioGroup mRadioGroup;

    @BindView(R.id.act_main_tab_rb_distance)
    RadioButton mRbDistance;

    @BindView(R.id.act_main_tab_rb_mine)
    RadioButton mRbMine;

    @BindView(R.id.act_main_tab_rb_calc)
    RadioButton mRbCalc;

    @BindView(R.id.act_main_tab_rb_note)
    RadioButton mRbNote;

    @BindView(R.id.act_main_tab_rb_today)
    RadioButton mRbToday;


    /**
     * Adapter over mFragmentList, so list order decides page indexes.
     */
    private MainViewPagerAdapter mMainViewPagerAdapter;
    private List<Fragment> mFragmentList;

    private static final int REQUEST_SIGN_IN_LOGIN = 1002;

    private final boolean showWm = true;
    /**
     * Page index 0..4, written by both the radio listener and showTab.
     */
    private int position = 0;
    private static final String TAG = "MainActivity1";
    /**
     * Time in milliseconds of the last accepted back press; starting at 0 lets the first press
     * always pass.
     */
    private Long lastClick = 0L;
    /**
     * Keeps a second member dialog from stacking on an open one; set before show and cleared by
     * either dialog button.
     */
    private boolean isShowMemberTips = false;


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void initData() {
        DefaultEventFactory.getInstance().initDefaultData(mContext);
        if (UserDataCacheManager.getInstance().isLogin()){
            getMemberInfo();
        }
        // With initial delay 0 this emits at once and then every 1000 ms, so each tick adds one to
        // the stored count and 600 ticks pass the 10*60 threshold used below; it lives in
        // mSubscriptions with the other work.
        mSubscriptions.add(Observable.interval(0,1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        // Read and write both run on the main thread because of observeOn, so
                        // ticks do not interleave.
                        long time = UserDataCacheManager.getInstance().getTodayPlayTime();
                        UserDataCacheManager.getInstance().setTodayPlayTime(time + 1);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra gives -1, which showTab treats as the first tab.
        int index = intent.getIntExtra("index",-1);
        showTab(index);
    }

    @Override
    protected void initView() {
        FStatusBarUtil.setTransparentForImageView(this,null);
        // Needed for the TO_NEW_TAB and TO_SPORT_FITNESS_TAB subscribers; onDestroy unregisters.
        RxBus.get().register(this);
        mFragmentList = new ArrayList<>();
        // Add order fixes indexes 0 to 4, which the radio switch and showTab hard-code; reordering
        // means changing both.
        mFragmentList.add(new DistanceDaysFragment());
        mFragmentList.add(new MemoFragment());
        mFragmentList.add(new CalcFragment());
        mFragmentList.add(new TodayFragment());
        mFragmentList.add(new MineFragment());
        mMainViewPagerAdapter = new MainViewPagerAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mMainViewPagerAdapter);
        mViewPager.setOffscreenPageLimit(1);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Button order differs from page order: note is 1, calc 2, today 3, mine 4; an
                // unknown id keeps the previous position.
                switch (checkedId) {
                    case R.id.act_main_tab_rb_distance:
                        position = 0;
                        break;
                    case R.id.act_main_tab_rb_calc:
                        position = 2;
                        break;
                    case R.id.act_main_tab_rb_mine:
                        position = 4;
                        break;
                    case R.id.act_main_tab_rb_note:
                        position = 1;
                        break;
                    case R.id.act_main_tab_rb_today:
                        position = 3;
                        break;

                    default:
                        break;
                }
                if (mViewPager != null) {
                    // false switches pages without a scroll animation.
                    mViewPager.setCurrentItem(position, false);
                }
                // Every tab except the first, when MApp.isCanAd(true) allows, calls
                // CustomerAdUtils.loadChaPing; since showTab checks buttons, programmatic jumps
                // reach this branch too.
                if (position==0){

                }else {
                    if (MApp.getInstance().isCanAd(true)){
                        CustomerAdUtils.loadChaPing(mContext,mSubscriptions);
                    }
                }
            }
        });
        // Opens the tab requested by the launching intent, or the first tab when none is given.
        int index = getIntent().getIntExtra("index",-1);
        showTab(index);
    }

    /**
     * Requests member info, stores it on MApp and sets the reward flag from whether memberTag is
     * non-empty. With no tag and play time above 600, it shows the member dialog once: submit
     * opens MemberActivity, cancel ends the process with System.exit(0). The error consumer does
     * nothing, so a failed request leaves the reward flag and MApp info unchanged.
     */
    private void getMemberInfo(){
        mSubscriptions.add(
                EnpcryptionRetrofitWrapper.getInstance()
                        .getMemberInfo()
                        .subscribe(new Consumer<UserMemberInfo>() {
                            @Override
                            public void accept(UserMemberInfo userMemberInfo) throws Exception {
                                MApp.getInstance().setUserMemberInfo(userMemberInfo);
                                if (!TextUtils.isEmpty(userMemberInfo.memberTag)){
                                    UserDataCacheManager.getInstance().setReward(true);
                                }else {
                                    UserDataCacheManager.getInstance().setReward(false);
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                    Date currentDate = new Date();
                                    if (UserDataCacheManager.getInstance().getTodayPlayTime()>10*60){
                                        // Stops a repeated call from opening a second dialog while
                                        // one is showing.
                                        if (isShowMemberTips){
                                            return;
                                        }
                                        isShowMemberTips = true;
                                        MemberTipDialogView memberTipDialogView = new MemberTipDialogView(mContext);
                                        memberTipDialogView.setOnClickSubmitListener(new MemberTipDialogView.SubmitListener() {
                                            @Override
                                            public void onClickSubmit() {
                                                isShowMemberTips = false;
                                                MemberActivity.startAct(mContext);
                                            }

                                            @Override
                                            public void onClickCancel() {
                                                isShowMemberTips = false;
                                                System.exit(0);
                                            }
                                        });
                                        new XPopup.Builder(mContext).asCustom(memberTipDialogView).show();
                                    }
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        }));
    }


    @OnClick({})
    public void onViewClicked(View view) {
    }

    @Subscribe(tags = {@Tag("TO_NEW_TAB")}, thread = EventThread.MAIN_THREAD)
    public void toNewTab(String index) {
        // Integer.parseInt throws NumberFormatException on a non-numeric payload; a number outside
        // 0..4 other than -1 moves the pager but checks no button.
        showTab(Integer.parseInt(index));
    }

    @Subscribe(tags = {@Tag("TO_SPORT_FITNESS_TAB")}, thread = EventThread.MAIN_THREAD)
    public void toSportFitness(String index) {
        // Moves to the first page, then posts TO_FITNESS_TAB with an empty payload for a
        // subscriber elsewhere.
        showTab(0);
        RxBus.get().post("TO_FITNESS_TAB","");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    /**
     * 跳转到指定的tab
     * @param index 0：倒数日；1：记事；2：计算；3：今天；4：我的
     */
    private void showTab(int index){
        // -1 means no request and selects page 0 without touching the buttons. Otherwise the page
        // is set, then the matching button is checked, which fires the radio listener to set
        // position again. Example: index 3 sets position 3 and page 3, and mRbToday's check maps
        // back to 3. A button that is already checked fires no callback.
        if (index != -1){
            this.position = index;
            mViewPager.setCurrentItem(index);
            switch (index){
                case 0:
                    mRbDistance.setChecked(true);
                    break;
                case 1:
                    mRbNote.setChecked(true);
                    break;
                case 2:
                    mRbCalc.setChecked(true);
                    break;
                case 3:
                    mRbToday.setChecked(true);
                    break;
                case 4:
                    mRbMine.setChecked(true);
                    break;
            }
        }else{
            this.position = 0;
            mViewPager.setCurrentItem(0);
        }
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_main;
    }

    /**
     * Over 600 counted seconds, a logged-in user without the reward flag gets a fresh member-info
     * check, which may show the dialog. A user who is not logged in gets the dialog directly. A
     * logged-in user with the reward flag gets nothing. At 600 or below, an ad load is scheduled
     * 1.5 s later.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        if (UserDataCacheManager.getInstance().getTodayPlayTime()>10*60){
            if (UserDataCacheManager.getInstance().isLogin()){
                if (!UserDataCacheManager.getInstance().isReward()){
                    getMemberInfo();
                }
            }else{
                // Same guard as in getMemberInfo, so each resume does not add another dialog.
                if (isShowMemberTips){
                    return;
                }
               isShowMemberTips = true;
                MemberTipDialogView memberTipDialogView = new MemberTipDialogView(mContext);
                memberTipDialogView.setOnClickSubmitListener(new MemberTipDialogView.SubmitListener() {
                    @Override
                    public void onClickSubmit() {
                        isShowMemberTips = false;
                        // Opens MemberActivity only when CommonBizUtils.isLogin returns true;
                        // otherwise the dialog just closes.
                        if (!CommonBizUtils.isLogin(mContext)){
                            return;
                        }

                        MemberActivity.startAct(mContext);
                    }

                    @Override
                    public void onClickCancel() {
                        isShowMemberTips = false;
                        System.exit(0);
                    }
                });
                new XPopup.Builder(mContext).asCustom(memberTipDialogView).show();
            }

        }else {
            // Delays the ad call by 1500 ms and delivers it on the main thread; kept in
            // mSubscriptions like the ticker.
            mSubscriptions.add(Observable.timer(1500,TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<Long>() {
                        @Override
                        public void onNext(Long aLong) {
                            ADCallBackUtils.loadCSJInteractionCSJAd(mContext,
                                    "YOUR_AD_APP_ID",
                                    11812000067L,
                                    new ADCallBack() {
                                        // Click and close callbacks are empty, so the ad has no
                                        // follow-up action here.
                                        @Override
                                        public void onClick() {

                                        }
                                        @Override
                                        public void onClose() {

                                        }
                                    },true);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    }));
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");

    }


    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop");
    }

    @Override
    public void onBackPressed() {
        // Presses within 2000 ms of the last accepted one are dropped: lastClick 10000 and a press
        // at 11500 gives 1500 and is ignored, while 12100 passes. super.onBackPressed is never
        // called, so the activity is not finished.
        if (System.currentTimeMillis() - lastClick < 2 * 1000) {
            return;
        }
        lastClick = System.currentTimeMillis();
        doHomeKey(mContext);
    }

    private void doHomeKey(Context mContext) {
        // A HOME-category MAIN intent opens the launcher, and FLAG_ACTIVITY_NEW_TASK is set on it.
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        home.addCategory(Intent.CATEGORY_HOME);
        mContext.startActivity(home);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
