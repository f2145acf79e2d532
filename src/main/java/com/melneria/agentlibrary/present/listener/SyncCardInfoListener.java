/*
 * A single callback delivers a SellectInfoModel together with a MerSellectInfoRepModel, so the
 * receiver gets both in one call.
 */
package com.melneria.agentlibrary.present.listener;

import com.melneria.agentlibrary.entity.response.MerSellectInfoRepModel;
import com.melneria.agentlibrary.entity.response.SellectInfoModel;

public interface SyncCardInfoListener {
    void onReceiveSyncCardInfo(SellectInfoModel sellectInfoModel, MerSellectInfoRepModel sellectInfoRepModel);
}
