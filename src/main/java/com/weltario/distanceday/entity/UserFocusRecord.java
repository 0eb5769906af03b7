/*
 * Gson-mapped record of one follow, with the follower's (from) id, name and head image and the
 * same for the followed user (to).
 */
package com.weltario.distanceday.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 关注记录：from 关注 to
 */
public class UserFocusRecord implements Serializable {

    /**
     * Boxed Long, so an id missing from the JSON stays null rather than 0.
     */
    @SerializedName("id")
    public Long id;   //记录id
    @SerializedName("fromId")
    public Long fromId;   //关注者id
    @SerializedName("toId")
    public Long toId;     //被关注者id
    @SerializedName("fromName")
    public String fromName;
    @SerializedName("fromHeadImg")
    public String fromHeadImg;
    @SerializedName("toName")
    public String toName;
    @SerializedName("toHeadImg")
    public String toHeadImg;
}
