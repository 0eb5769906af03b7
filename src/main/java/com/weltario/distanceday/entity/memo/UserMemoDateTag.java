/*
 * Gson-mapped pair of a user id and one memo date tag.
 */
package com.weltario.distanceday.entity.memo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 用户备忘录日期标签
 */
public class UserMemoDateTag implements Serializable {

    @SerializedName("userid")
    public Long userid;    //用户id
    @SerializedName("dateTag")
    public String dateTag;               //日期标签
}
