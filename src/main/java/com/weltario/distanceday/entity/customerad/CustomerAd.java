/*
 * Gson-mapped record for one custom ad: each public field binds to the JSON key named in its
 * @SerializedName, and Serializable lets instances go through Java object serialization.
 */
package com.weltario.distanceday.entity.customerad;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 自定义广告
 */
public class CustomerAd implements Serializable {
    /**
     * Fixed serialization version id; changing it makes data serialized under the old value fail
     * to deserialize.
     */
    public static final long serialVersionUID = 1L;

    @SerializedName("id")
    public Long id;

    /**
     * 广告ID
     */
    @SerializedName("adId")
    public String adId;
    /**
     * 广告标题
     */
    @SerializedName("title")
    public String title;
    /**
     * 广告内容
     */
    @SerializedName("des")
    public String des;

    @SerializedName("adImg")
    public String adImg;
    /**
     * 点击量
     */
    @SerializedName("clicknumber")
    public Long clicknumber;
    /**
     * 查看量
     */
    @SerializedName("looknumber")
    public Long looknumber;
    /**
     * 是否可用
     */
    @SerializedName("available")
    public Long available;

    /**
     * 广告路径
     */
    @SerializedName("adPath")
    public String adPath;
    /**
     * 备用广告路径
     */
    @SerializedName("adPathSpare")
    public String adPathSpare;

    /**
     * Primitive int, so a payload without this key leaves it 0 instead of null, unlike the boxed
     * Long counters above; the same holds for type and sort.
     */
    @SerializedName("adposition")
    public int adposition;

    @SerializedName("type")
    public int type;

    @SerializedName("apppackage")
    public String apppackage;

    /**
     * 权重
     */
    @SerializedName("sort")
    public int sort;
}
