/*
 * User profile that Gson maps by the keys in @SerializedName. UserDataCacheManager stores it as
 * JSON, and the settings screen edits its nickname.
 */
package com.weltario.distanceday.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 用户信息
 */
public class UserInfo implements Serializable {

    @SerializedName("id")
    public Long id;   //用户id
    @SerializedName("nickname")
    public String nickname;   //昵称
    @SerializedName("avatarUrl")
    public String avatarUrl;  //头像url
    /**
     * Plain ints, so a count missing from the JSON stays 0.
     */
    @SerializedName("fansCount")
    public int fansCount;     //粉丝数
    @SerializedName("likeCount")
    public int likeCount;     //喜欢数
    @SerializedName("focusCount")
    public int focusCount;    //关注数
}
