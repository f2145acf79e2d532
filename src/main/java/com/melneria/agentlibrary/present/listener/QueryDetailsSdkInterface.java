/*
 * SDK entry that takes a Context and a string parameter map, and returns results through a
 * ModifyMerchantListener.
 */
package com.melneria.agentlibrary.present.listener;

import android.content.Context;

import java.util.Map;

public interface QueryDetailsSdkInterface {
    void queryDetailsDatas(Context context, Map<String, String> comment_map, ModifyMerchantListener modifyMerchantListener);
}
