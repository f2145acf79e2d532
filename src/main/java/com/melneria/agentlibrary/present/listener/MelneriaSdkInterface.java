/*
 * SDK entry that takes a Context and a string parameter map, and reports the result through an
 * AddMerchantListener.
 */
package com.melneria.agentlibrary.present.listener;

import android.content.Context;

import java.util.Map;

public interface MelneriaSdkInterface {
    void sdkDatas(Context context, Map<String, String> comment_map, AddMerchantListener addMerchantListener);
}
