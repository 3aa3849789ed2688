package com.valrolio.wish.event;

/**
 * Result of a WeChat Pay request, passed from WXPayEntryActivity to the recharge screen; errCode
 * is WeChat's (0 paid, -2 cancelled).
 */
public class PayResultEvent {
    /**
     * The recharge screen compares this with BaseResp.ErrCode.ERR_OK.
     */
    public final int errCode;

    public PayResultEvent(int errCode) {
        this.errCode = errCode;
    }
}
