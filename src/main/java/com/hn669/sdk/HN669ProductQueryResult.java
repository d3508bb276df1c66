/*
 * Wraps a BelbeTorProductQueryResult and reports its product name, ID, price and currency; each
 * getter reads from the wrapped result when one was given and otherwise falls back to the
 * inherited value.
 */
package com.hn669.sdk;

import com.belbetor.sdk.BelbeTorProductQueryResult;

public class HN669ProductQueryResult extends BelbeTorProductQueryResult {

    public HN669ProductQueryResult() {
        // Passing null leaves no wrapped result, so every getter returns the superclass value.
        this(null);
    }

    /**
     * Set once at construction and may be null.
     */
    private final BelbeTorProductQueryResult _instance;

    public HN669ProductQueryResult(BelbeTorProductQueryResult instance) {
        _instance = instance;
    }

    /**
     * 商品名字
     */
    @Override
    public String getProductName() {
        if (_instance != null)
            return _instance.getProductName();
        return super.getProductName();
    }

    /**
     * 商品ID
     */
    @Override
    public String getProductID() {
        if (_instance != null)
            return _instance.getProductID();
        return super.getProductID();
    }

    /**
     * 商品售价
     */
    @Override
    public String getPrice() {
        if (_instance != null)
            return _instance.getPrice();
        return super.getPrice();
    }

    /**
     * 货币符号
     */
    @Override
    public String getCurrency() {
        if (_instance != null)
            return _instance.getCurrency();
        return super.getCurrency();
    }

}
