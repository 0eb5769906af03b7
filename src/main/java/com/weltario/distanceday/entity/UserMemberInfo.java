package com.weltario.distanceday.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 用户会员信息
 */
public class UserMemberInfo implements Serializable {

    /**
     * Empty or null when the user is no member.
     */
    @SerializedName("memberTag")
    public String memberTag;  //会员标签，如"年费会员"
}
