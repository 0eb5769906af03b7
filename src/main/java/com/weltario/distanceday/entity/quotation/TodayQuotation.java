/*
 * Gson-mapped quotation with content, author or source, a tag, a liked flag and a date index.
 */
package com.weltario.distanceday.entity.quotation;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 今日语录
 */

public class TodayQuotation implements Serializable {

    @SerializedName("id")
    public Long id;
    @SerializedName("content")
    public String content;  //摘录内容（String）
    @SerializedName("author")
    public String author;   //作者或者出处（String）
    @SerializedName("type")
    public String type;    //标签（String）
    /**
     * The JSON key like fills isLike, and the initializer keeps it false when a payload omits that
     * key.
     */
    @SerializedName("like")
    public boolean isLike = false;
    @SerializedName("dateTag")
    public String dateTag;   //时间索引
}
