/*
 * Wraps a BelbeTorVerify and answers isOpenPreventAddiction from the wrapped instance when one was
 * supplied, otherwise from the inherited implementation; the no-argument constructor supplies
 * none.
 */
package com.hn669.sdk.verify;

import com.belbetor.sdk.verify.BelbeTorVerify;

/**
 * 玩家验证信息
 */
public class HN669Verify extends BelbeTorVerify {

    public HN669Verify()
    {
        this(null);
    }

    private final BelbeTorVerify _instance;

    public HN669Verify(BelbeTorVerify instance)
    {
        _instance = instance;
    }

    /**
     * 是否开启防沉迷
     */
    @Override
    public boolean isOpenPreventAddiction() {
        if(_instance!=null)
            return _instance.isOpenPreventAddiction();
        return super.isOpenPreventAddiction();
    }
}
