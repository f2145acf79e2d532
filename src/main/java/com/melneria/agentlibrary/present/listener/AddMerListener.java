/*
 * Receives picked values from AddMerChantImpl as display strings, each through its own method.
 */
package com.melneria.agentlibrary.present.listener;

public interface AddMerListener {
    void merLocation(String mLocation);
    void merStar(String mStar);
    void merType(String mMerType);
    void merPjType(String mPjType);

    /**
     * s is the fee code, "0" or "2", chosen by row.
     */
    void merWithdrawFee(String withdrawFeeString, String s);
}
