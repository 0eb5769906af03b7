package com.weltario.distanceday.entity;

import java.io.Serializable;

/**
 * 勋章（本版本只作列表元素类型，没有字段被读取）
 */
public class MedalItem implements Serializable {
}
