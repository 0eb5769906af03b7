/*
 * Gson-mapped memo record owned by a user id, holding title, content, create and update times, and
 * a date tag.
 */
package com.weltario.distanceday.entity.memo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 用户备忘录
 */
public class UserMemo implements Serializable {

    @SerializedName("noteid")
    public Long noteid; //备忘录id
    @SerializedName("userid")
    public Long userid;    //用户id
    @SerializedName("title")
    public String title;    //标题（String）
    @SerializedName("content")
    public String content;    //内容（String）
    /**
     * Times stay as the raw strings sent in the payload; nothing here parses or checks their
     * format.
     */
    @SerializedName("createTime")
    public String createTime; //创建时间（String）
    @SerializedName("updateTime")
    public String updateTime;   //修改时间（String）
    @SerializedName("dateTag")
    public String dateTag;   //日期标签
}
