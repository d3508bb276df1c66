package com.rennotix.sdk;

/**
 * 商品查询结果（本渠道没有商品查询，结果列表里没有元素）
 */
public class ProductQueryResult {
}
