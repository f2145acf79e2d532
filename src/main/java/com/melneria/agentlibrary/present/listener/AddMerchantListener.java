/*
 * Single callback handing an SdkResponseModel back to callers of MelneriaSdkInterface.sdkDatas.
 */
package com.melneria.agentlibrary.present.listener;

import com.melneria.agentlibrary.entity.response.SdkResponseModel;

public interface AddMerchantListener {
    void _onAccept(SdkResponseModel gason);
}
