package com.weltario.distanceday.net;

import com.weltario.distanceday.common.UserDataCacheManager;
import com.weltario.distanceday.entity.UserFocusRecord;
import com.weltario.distanceday.entity.UserInfo;
import com.weltario.distanceday.entity.UserMemberInfo;
import com.weltario.distanceday.entity.customerad.CustomerAd;
import com.weltario.distanceday.entity.distance.TodayHistory;
import com.weltario.distanceday.entity.memo.UserMemo;
import com.weltario.distanceday.entity.quotation.TodayQuotation;

import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 服务器调用：每个方法返回的 Observable 已在 io 线程请求、主线程回调；服务器的错误码以 APIException 到达 onError。
 * 当前用户 id 取自 UserDataCacheManager（除 login 外都需已登录）。
 */
public class EnpcryptionRetrofitWrapper {

    private static final EnpcryptionRetrofitWrapper INSTANCE = new EnpcryptionRetrofitWrapper();

    public static EnpcryptionRetrofitWrapper getInstance() {
        return INSTANCE;
    }

    private ApiService api() {
        return ESRetrofitUtil.create(ApiService.class);
    }

    private long userId() {
        return UserDataCacheManager.getInstance().getUserInfo().id;
    }

    private static <T> Observable<T> schedule(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The user of this device; the server creates one when the device is new.
     */
    public Observable<UserInfo> login(String deviceId) {
        return schedule(api().login(deviceId).map(ESRetrofitUtil.<UserInfo>data()));
    }

    public Observable<UserInfo> getUserInfo() {
        return schedule(api().getUserInfo(userId()).map(ESRetrofitUtil.<UserInfo>data()));
    }

    public Observable<UserInfo> updateNickname(String nickname) {
        return schedule(api().updateNickname(userId(), nickname).map(ESRetrofitUtil.<UserInfo>data()));
    }

    /**
     * memberTag is empty when the user is no member.
     */
    public Observable<UserMemberInfo> getMemberInfo() {
        return schedule(api().getMemberInfo(userId()).map(ESRetrofitUtil.<UserMemberInfo>data()));
    }

    /**
     * To be called only after billing reported the purchase paid.
     */
    public Observable<UserMemberInfo> openMember(String memberTag) {
        return schedule(api().openMember(userId(), memberTag).map(ESRetrofitUtil.<UserMemberInfo>data()));
    }

    public Observable<Boolean> sendFeedback(String content) {
        return schedule(api().sendFeedback(userId(), content).map(ESRetrofitUtil.success()));
    }

    public Observable<ArrayList<UserMemo>> getMemoList() {
        return schedule(api().getMemoList(userId()).map(ESRetrofitUtil.<ArrayList<UserMemo>>data()));
    }

    /**
     * noteid null saves a new memo, otherwise updates that memo; answers the memo as stored.
     */
    public Observable<UserMemo> saveMemo(UserMemo memo) {
        return schedule(api().saveMemo(userId(), memo).map(ESRetrofitUtil.<UserMemo>data()));
    }

    /**
     * isLike is filled for the current user.
     */
    public Observable<ArrayList<TodayQuotation>> getTodayQuotationList() {
        return schedule(api().getTodayQuotationList(UserDataCacheManager.getInstance().isLogin() ? userId() : 0).map(ESRetrofitUtil.<ArrayList<TodayQuotation>>data()));
    }

    public Observable<Boolean> likeQuotation(long quotationId, boolean like) {
        return schedule(api().likeQuotation(userId(), quotationId, like).map(ESRetrofitUtil.success()));
    }

    /**
     * The quotations the current user likes.
     */
    public Observable<ArrayList<TodayQuotation>> getMineQuotationList() {
        return schedule(api().getMineQuotationList(userId()).map(ESRetrofitUtil.<ArrayList<TodayQuotation>>data()));
    }

    /**
     * pageNum counts from 1.
     */
    public Observable<ArrayList<TodayHistory>> getHistoryTodayEventByPage(int month, int day, int pageNum, int pageSize) {
        return schedule(api().getHistoryTodayEventByPage(month, day, pageNum, pageSize)
                .map(ESRetrofitUtil.<ArrayList<TodayHistory>>data()));
    }

    /**
     * type 0: records of whom the user focuses (fromId = user); 1: the user's fans (toId = user).
     */
    public Observable<ArrayList<UserFocusRecord>> getFocusList(int type) {
        return schedule(api().getFocusList(userId(), type).map(ESRetrofitUtil.<ArrayList<UserFocusRecord>>data()));
    }

    public Observable<Boolean> deleteFocus(long recordId) {
        return schedule(api().deleteFocus(userId(), recordId).map(ESRetrofitUtil.success()));
    }

    public Observable<ArrayList<CustomerAd>> getCustomerAdList() {
        return schedule(api().getCustomerAdList().map(ESRetrofitUtil.<ArrayList<CustomerAd>>data()));
    }
}
