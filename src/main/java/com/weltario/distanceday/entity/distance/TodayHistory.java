/*
 * Gson-mapped "today in history" entry whose date is split into year, month and day, next to a
 * title, content and cover image.
 */
package com.weltario.distanceday.entity.distance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 历史上的今天
 */
public class TodayHistory implements Serializable {
    @SerializedName("id")
    public Long id;
    @SerializedName("timeTag")
    public String timeTag;//时间标签
    @SerializedName("year")
    public Integer year;//年
    @SerializedName("month")
    public Integer month;//月
    @SerializedName("day")
    public Integer day;//日
    @SerializedName("title")
    public String title;//标题
    @SerializedName("content")
    public String content;
    /**
     * The JSON key is pic but the Java field is img, so server data uses pic while code must read
     * img.
     */
    @SerializedName("pic")
    public String img;  //封面url（String）
}
