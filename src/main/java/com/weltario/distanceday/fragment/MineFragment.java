/*
 * Drives the "mine" tab. When the tab is initialised and visible, lazyLoad shows the cached user,
 * refetches it from the server, and sets the member crown, the ad slot and the mini-program row.
 * The pull-to-refresh listener is installed once and calls loadUserInfo when the user is logged
 * in. initData registers with RxBus and onDestroy unregisters, so USER_DATA_UPDATE events only
 * redraw the header while the fragment is registered. onViewClicked sends each row to an activity,
 * dialog, QQ intent or WeChat mini program, with login and member checks in front of some rows.
 */
package com.weltario.distanceday.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.lljjcoder.style.cityjd.JDCityConfig;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weltario.distanceday.MApp;
import com.weltario.distanceday.R;
import com.weltario.distanceday.activity.user.AboutActivity;
import com.weltario.distanceday.activity.user.FeedbackActivity;
import com.weltario.distanceday.activity.user.MemberActivity;
import com.weltario.distanceday.activity.user.MineFansFocusListlActivity;
import com.weltario.distanceday.activity.user.MineQuotationListActivity;
import com.weltario.distanceday.activity.user.UserSetActivity;
import com.weltario.distanceday.common.UserDataCacheManager;
import com.weltario.distanceday.config.ADCallBackUtils;
import com.weltario.distanceday.entity.MedalItem;
import com.weltario.distanceday.entity.UserInfo;
import com.weltario.distanceday.entity.UserMemberInfo;
import com.weltario.distanceday.net.ESRetrofitUtil;
import com.weltario.distanceday.net.EnpcryptionRetrofitWrapper;
import com.weltario.distanceday.utils.CommonBizUtils;
import com.weltario.distanceday.widget.dialog.ZFBRedDialogView;
import com.weltario.distanceday.widget.view.CustomerToast;
import com.weltario.lib.frag.AbsFragment;
import com.weltario.lib.imageloader.CommonImageLoader;
import com.weltario.lib.utils.ToastUtil;
import com.weltario.lib.view.CircleImageView;

import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的模块
 */
public class MineFragment extends AbsFragment {

    @BindView(R.id.frag_mine_srl_view)
    SmartRefreshLayout mSrlView;

    @BindView(R.id.frag_mine_iv_headImg)
    CircleImageView ivHeadImg;
    @BindView(R.id.frag_mine_tv_account)
    TextView tvAccount;
    @BindView(R.id.frag_mine_tv_fansNumber)
    TextView tvFansNumber;
    @BindView(R.id.frag_mine_tv_likeNumber)
    TextView tvLikeNumber;
    @BindView(R.id.frag_mine_tv_focusNumber)
    TextView tvFocusNumber;
    @BindView(R.id.frag_mine_iv_huangGuan)
    ImageView ivHuangGuan;
    @BindView(R.id.frag_mine_tv_name)
    TextView tvName;
    @BindView(R.id.frag_mine_ll_reward)
    LinearLayout llReward;
    @BindView(R.id.frag_mine_ll_zfbred)
    LinearLayout llZfbRed;
    @BindView(R.id.frag_n_mine_fl_ad)
    FrameLayout flAd;
    @BindView(R.id.frag_mine_minapp)
    LinearLayout llMinapp;

    /**
     * Two-decimal pattern; for example, 3.5 would format as 3.50.
     */
    private final DecimalFormat decimalFormat = new DecimalFormat("0.00");

    private final JDCityConfig jdCityConfig = new JDCityConfig.Builder().build();
    private String province;
    private String city;
    private final List<MedalItem> medalItems = new ArrayList<>();

    /**
     * Layout resource the base class inflates for this fragment.
     */
    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.frag_mine;
    }

    /**
     * Registering here pairs with the unregister in onDestroy; onUpdateUserInfo receives events
     * only between the two calls.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        RxBus.get().register(this);
    }

    /**
     * Installs only the refresh listener. lazyLoad calls it while isLoad is false, so it normally
     * runs once.
     */
    private void loadData() {
        mSrlView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (UserDataCacheManager.getInstance().isLogin()) {
                    loadUserInfo();
                } else {
                    // Not logged in: stop the spinner at once, because nothing else would call
                    // finishRefresh.
                    mSrlView.finishRefresh();
                }
            }
        });
    }

    /**
     * Rows that check isLogin stop when it returns false. The quotation, focus and fans rows also
     * stop when showMemberTip returns true. About, reward, support and the dialog row need neither
     * check.
     */
    @OnClick({R.id.frag_mine_ll_setting, R.id.frag_mine_ll_name, R.id.frag_mine_iv_headImg, R.id.frag_mine_ll_quotation, R.id.frag_mine_ll_about
                , R.id.frag_mine_ll_focusNumber, R.id.frag_mine_ll_feelback, R.id.frag_mine_ll_fansNumber, R.id.frag_mine_ll_kefu, R.id.frag_mine_ll_zfbred
            , R.id.frag_mine_ll_reward, R.id.frag_mine_jizhang, R.id.frag_mine_music, R.id.frag_mine_shixiang, R.id.frag_mine_yundong, R.id.frag_mine_songzhufu
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frag_mine_iv_headImg:
            case R.id.frag_mine_ll_name:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                // Avatar and name clicks share this branch and open the same settings screen as
                // the settings row.
                UserSetActivity.startActivity(mContext);
                break;
            case R.id.frag_mine_ll_setting:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                startActivity(new Intent(mContext, UserSetActivity.class));
                break;
            case R.id.frag_mine_ll_quotation:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                if (CommonBizUtils.showMemberTip(mContext)) return;
                MineQuotationListActivity.startActivity(mContext);
                break;
            case R.id.frag_mine_ll_focusNumber:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                if (CommonBizUtils.showMemberTip(mContext)) return;
                // The focus row passes 0 and the fans row passes 1; that argument is the only
                // difference between the two branches.
                MineFansFocusListlActivity.startActivity(mContext, 0);
                break;
            case R.id.frag_mine_ll_fansNumber:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                if (CommonBizUtils.showMemberTip(mContext)) return;
                MineFansFocusListlActivity.startActivity(mContext, 1);
                break;
            case R.id.frag_mine_ll_about:
                AboutActivity.startActivity(mContext);
                break;
            case R.id.frag_mine_ll_feelback:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                FeedbackActivity.startActivity(mContext);
                break;
            case R.id.frag_mine_ll_kefu:
                // The boolean from joinQQGroup is ignored, so a failed launch shows nothing to the
                // user.
                joinQQGroup("QQ_GROUP_KEY_PLACEHOLDER");
                break;
            case R.id.frag_mine_ll_reward:
                MemberActivity.startAct(mContext);
                break;
            case R.id.frag_mine_ll_zfbred:
                ZFBRedDialogView dialogView = new ZFBRedDialogView(mContext);
                // The exit callback is empty, so the fragment does nothing when the dialog reports
                // an exit.
                dialogView.setOnClickListener(new ZFBRedDialogView.ClickListener() {
                    @Override
                    public void exit() {

                    }
                });
                new XPopup.Builder(mContext)
                        .asCustom(dialogView)
                        .show();
                break;
            case R.id.frag_mine_jizhang:
                // Each of the five mini-program branches repeats this check-and-launch sequence
                // and differs only in req.userName. A missing WeChat app ends with a toast, and no
                // request is sent.
                if (!MApp.getInstance().getWxapi().isWXAppInstalled()) {
                    ToastUtil.showMidleToast("请先安装微信客户端！");
                    return;
                }
                // A new IWXAPI is created on every click, separate from the instance used for the
                // install check.
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, "WX_APP_ID_PLACEHOLDER");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "MINI_PROGRAM_ID_PLACEHOLDER_1"; // 填小程序原始id
                req.path = "";// 拉起小程序页面的可带参路径，不填默认拉启动页
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
                break;
            case R.id.frag_mine_music:
                if (!MApp.getInstance().getWxapi().isWXAppInstalled()) {
                    ToastUtil.showMidleToast("请先安装微信客户端！");
                    return;
                }
                IWXAPI api2 = WXAPIFactory.createWXAPI(mContext, "WX_APP_ID_PLACEHOLDER");
                WXLaunchMiniProgram.Req req2 = new WXLaunchMiniProgram.Req();
                req2.userName = "MINI_PROGRAM_ID_PLACEHOLDER_2"; // 填小程序原始id
                req2.path = "";// 拉起小程序页面的可带参路径，不填默认拉启动页
                req2.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api2.sendReq(req2);
                break;
            case R.id.frag_mine_shixiang:
                if (!MApp.getInstance().getWxapi().isWXAppInstalled()) {
                    ToastUtil.showMidleToast("请先安装微信客户端！");
                    return;
                }
                IWXAPI api3 = WXAPIFactory.createWXAPI(mContext, "WX_APP_ID_PLACEHOLDER");
                WXLaunchMiniProgram.Req req3 = new WXLaunchMiniProgram.Req();
                req3.userName = "MINI_PROGRAM_ID_PLACEHOLDER_3"; // 填小程序原始id
                req3.path = "";// 拉起小程序页面的可带参路径，不填默认拉启动页
                req3.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api3.sendReq(req3);
                break;
            case R.id.frag_mine_yundong:
                if (!MApp.getInstance().getWxapi().isWXAppInstalled()) {
                    ToastUtil.showMidleToast("请先安装微信客户端！");
                    return;
                }
                IWXAPI api4 = WXAPIFactory.createWXAPI(mContext, "WX_APP_ID_PLACEHOLDER");
                WXLaunchMiniProgram.Req req4 = new WXLaunchMiniProgram.Req();
                req4.userName = "MINI_PROGRAM_ID_PLACEHOLDER_4"; // 填小程序原始id
                req4.path = "";// 拉起小程序页面的可带参路径，不填默认拉启动页
                req4.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api4.sendReq(req4);
                break;
            case R.id.frag_mine_songzhufu:
                if (!MApp.getInstance().getWxapi().isWXAppInstalled()) {
                    ToastUtil.showMidleToast("请先安装微信客户端！");
                    return;
                }
                IWXAPI api5 = WXAPIFactory.createWXAPI(mContext, "WX_APP_ID_PLACEHOLDER");
                WXLaunchMiniProgram.Req req5 = new WXLaunchMiniProgram.Req();
                req5.userName = "MINI_PROGRAM_ID_PLACEHOLDER_5"; // 填小程序原始id
                req5.path = "";// 拉起小程序页面的可带参路径，不填默认拉启动页
                req5.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api5.sendReq(req5);
                break;
            default:
                break;
        }
    }

    /**
     * Appends key to a fixed URI and starts whatever activity resolves it. It returns true once
     * startActivity returns, and false if startActivity throws, for example when no app handles
     * the URI.
     */
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }

    @Override
    protected void lazyLoad() {
        // Runs only after view init and while visible, so hidden tabs do no network or ad work.
        if (!isInit || !isVisible) {
            return;
        }
        Log.i("ttttttt", "mine");
        // isLoad is set only at the end of this method, so the refresh listener is installed on
        // the first full pass.
        if (!isLoad) {
            loadData();
        }
        if (UserDataCacheManager.getInstance().isLogin()) {
            // Cached data is drawn first so the header is filled at once, then the network result
            // overwrites it.
            showUserData(UserDataCacheManager.getInstance().getUserInfo());
            loadUserInfo();//每次进来都更新下数据
            showMember();
        }
        // The ad slot is shown and filled only when isCanAd(true) allows; otherwise it is GONE and
        // takes no space.
        if (MApp.getInstance().isCanAd(true)) {
            flAd.setVisibility(View.VISIBLE);
            ADCallBackUtils.showInfoCSJAD(mContext, flAd, false, true);
        } else {
            flAd.setVisibility(View.GONE);
        }
        // Because & is used, both calls run; the row appears only when both return true.
        if (MApp.getInstance().isCanAd(false)&MApp.getInstance().getWxapi().isWXAppInstalled()) {
            llMinapp.setVisibility(View.VISIBLE);
        } else {
            llMinapp.setVisibility(View.GONE);
        }
        // Marks the first load as done so later visits skip loadData.
        isLoad = true;
    }

    /**
     * Maps memberTag to a crown image. Null member info returns at once. An unknown tag changes
     * nothing, so the crown keeps whatever visibility and image it already had.
     */
    private void showMember() {
        UserMemberInfo userMemberInfo = MApp.getInstance().getUserMemberInfo();
        if (userMemberInfo == null) {
            return;
        }
        if ("打赏会员".equals(userMemberInfo.memberTag)) {
            ivHuangGuan.setVisibility(View.VISIBLE);
            ivHuangGuan.setImageResource(R.mipmap.icon_member_huangguang_dashang);
        } else if ("体验会员".equals(userMemberInfo.memberTag)) {
            ivHuangGuan.setVisibility(View.VISIBLE);
            ivHuangGuan.setImageResource(R.mipmap.icon_member_huangguan_tiyan);
        } else if ("月费会员".equals(userMemberInfo.memberTag)) {
            ivHuangGuan.setVisibility(View.VISIBLE);
            ivHuangGuan.setImageResource(R.mipmap.icon_member_huangguan_yue);
        } else if ("年费会员".equals(userMemberInfo.memberTag)) {
            ivHuangGuan.setVisibility(View.VISIBLE);
            ivHuangGuan.setImageResource(R.mipmap.icon_member_huangguan_nian);
        } else if ("永久会员".equals(userMemberInfo.memberTag)) {
            ivHuangGuan.setVisibility(View.VISIBLE);
            ivHuangGuan.setImageResource(R.mipmap.icon_member_huangguang_yongjiu);
        }
    }

    /**
     * The disposable goes into mSubscriptions. On success the user is saved, then read back from
     * the cache, so the header shows the cached copy. On failure the loading dialog is hidden, the
     * spinner stops, and a toast shows the API message or the throwable message.
     */
    private void loadUserInfo() {
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
                .getUserInfo()
                .subscribe(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo userInfo) throws Exception {
                        mSrlView.finishRefresh();
                        UserDataCacheManager.getInstance().saveUserInfo(userInfo);
                        showUserData(UserDataCacheManager.getInstance().getUserInfo());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        mSrlView.finishRefresh();
                        // APIException carries its own message field, which is preferred over
                        // getMessage for server-side errors.
                        if (throwable instanceof ESRetrofitUtil.APIException) {
                            ESRetrofitUtil.APIException exception = (ESRetrofitUtil.APIException) throwable;
                            CustomerToast.showToast(mContext, exception.message, false);
                        } else {
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                        }
                    }
                }));
    }

    //【用户信息更新】
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("USER_DATA_UPDATE")
    })
    public void onUpdateUserInfo(UserInfo userInfo) {
        // RxBus delivers this on the main thread, so the views can be updated directly.
        showUserData(userInfo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops RxBus from calling onUpdateUserInfo after the fragment is destroyed.
        RxBus.get().unregister(this);
    }

    /**
     * userInfo must be non-null, since its fields are read without a check. finishRefresh is
     * called here too, so drawing cached data also ends a running refresh.
     */
    private void showUserData(UserInfo userInfo) {
        mSrlView.finishRefresh();
        // An empty or null avatar URL falls back to the default head image and skips the loader;
        // otherwise that image is used as both placeholder and error image.
        if (!TextUtils.isEmpty(userInfo.avatarUrl)) {
            CommonImageLoader.getInstance().
                    load(userInfo.avatarUrl).
                    error(R.mipmap.icon_defaut_head).
                    placeholder(R.mipmap.icon_defaut_head).
                    into(ivHeadImg);
        } else {
            ivHeadImg.setImageResource(R.mipmap.icon_defaut_head);
        }
        // String.valueOf turns a null nickname into the text "null".
        tvName.setText(String.valueOf(userInfo.nickname));
        // For id 123 this shows "ID: 123".
        tvAccount.setText("ID: " + userInfo.id);
        tvFansNumber.setText(String.valueOf(userInfo.fansCount));
        tvLikeNumber.setText(String.valueOf(userInfo.likeCount));
        tvFocusNumber.setText(String.valueOf(userInfo.focusCount));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Only delegates to super; data loading is driven by lazyLoad's visibility check, not by
     * resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
