package com.core.pay;

/**
 * Util.payCallback reads every field of the bill handed back here, so it should not be null.
 */
public interface PayCallBack {

    /**
     *
     * @param code  0为成功
     * @param params
     */
    void onResult(int code,BillParams params);
}
