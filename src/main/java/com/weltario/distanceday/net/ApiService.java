/*
 * Declares the server endpoints as Retrofit methods, each returning an Observable of the code,
 * message and data envelope from ESRetrofitUtil. Form-encoded POSTs send their arguments as form
 * fields, GETs send them as query parameters, and saveMemo sends the memo as a JSON body. Most
 * calls carry the user's id; login, the today-in-history page and the ad list do not.
 */
package com.weltario.distanceday.net;

import com.weltario.distanceday.entity.UserFocusRecord;
import com.weltario.distanceday.entity.UserInfo;
import com.weltario.distanceday.entity.UserMemberInfo;
import com.weltario.distanceday.entity.customerad.CustomerAd;
import com.weltario.distanceday.entity.distance.TodayHistory;
import com.weltario.distanceday.entity.memo.UserMemo;
import com.weltario.distanceday.entity.quotation.TodayQuotation;
import com.weltario.distanceday.net.ESRetrofitUtil.Result;

import java.util.ArrayList;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 服务器接口
 */
public interface ApiService {

    /**
     * The device id alone identifies the user; no other credential is sent.
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<Result<UserInfo>> login(@Field("deviceId") String deviceId);

    @GET("user/info")
    Observable<Result<UserInfo>> getUserInfo(@Query("userId") long userId);

    @FormUrlEncoded
    @POST("user/nickname")
    Observable<Result<UserInfo>> updateNickname(@Field("userId") long userId, @Field("nickname") String nickname);

    @GET("member/info")
    Observable<Result<UserMemberInfo>> getMemberInfo(@Query("userId") long userId);

    @FormUrlEncoded
    @POST("member/open")
    Observable<Result<UserMemberInfo>> openMember(@Field("userId") long userId, @Field("memberTag") String memberTag);

    @FormUrlEncoded
    @POST("feedback")
    Observable<Result<Object>> sendFeedback(@Field("userId") long userId, @Field("content") String content);

    @GET("memo/list")
    Observable<Result<ArrayList<UserMemo>>> getMemoList(@Query("userId") long userId);

    /**
     * Not form-encoded: userId goes in the query, and the memo is serialized by the Gson converter
     * set up in ESRetrofitUtil.
     */
    @POST("memo/save")
    Observable<Result<UserMemo>> saveMemo(@Query("userId") long userId, @Body UserMemo memo);

    @GET("quotation/today")
    Observable<Result<ArrayList<TodayQuotation>>> getTodayQuotationList(@Query("userId") long userId);

    /**
     * The boolean goes as a form field, true to like and false to take the like back.
     */
    @FormUrlEncoded
    @POST("quotation/like")
    Observable<Result<Object>> likeQuotation(@Field("userId") long userId, @Field("quotationId") long quotationId,
                                             @Field("like") boolean like);

    @GET("quotation/mine")
    Observable<Result<ArrayList<TodayQuotation>>> getMineQuotationList(@Query("userId") long userId);

    /**
     * Paged by month and day of month only, with no user id, so every caller gets the same result.
     */
    @GET("history/today")
    Observable<Result<ArrayList<TodayHistory>>> getHistoryTodayEventByPage(@Query("month") int month, @Query("day") int day,
                                                                           @Query("pageNum") int pageNum,
                                                                           @Query("pageSize") int pageSize);

    @GET("focus/list")
    Observable<Result<ArrayList<UserFocusRecord>>> getFocusList(@Query("userId") long userId, @Query("type") int type);

    @FormUrlEncoded
    @POST("focus/delete")
    Observable<Result<Object>> deleteFocus(@Field("userId") long userId, @Field("recordId") long recordId);

    /**
     * Takes no parameters, so the list is the same for every caller.
     */
    @GET("ad/list")
    Observable<Result<ArrayList<CustomerAd>>> getCustomerAdList();
}
