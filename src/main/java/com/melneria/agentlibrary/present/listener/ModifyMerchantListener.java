/*
 * Same shape as AddMerchantListener; delivers an SdkResponseModel to callers of
 * QueryDetailsSdkInterface.
 */
package com.melneria.agentlibrary.present.listener;

import com.melneria.agentlibrary.entity.response.SdkResponseModel;

public interface ModifyMerchantListener {
    void _onAccept(SdkResponseModel gason);
}
