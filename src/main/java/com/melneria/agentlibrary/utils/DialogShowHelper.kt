/*
 * Shows the module's dialogs through the shared DialogUtils instance, filling titles, messages and
 * button labels from string resources. Each helper passes a callback that receives the dialog and
 * a clickType and dismisses the dialog on a matching click. Only syncIdCardInfoDialog hands data
 * back: it copies settlement and bank fields from a MerSellectInfoRepModel into a new
 * SellectInfoModel and passes both to a SyncCardInfoListener. No state is kept between calls.
 */
package com.melneria.agentlibrary.utils

import android.content.Context
import android.text.TextUtils

import com.melneria.agentlibrary.R
import com.melneria.agentlibrary.entity.response.MerSellectInfoRepModel
import com.melneria.agentlibrary.entity.response.SellectInfoModel
import com.melneria.agentlibrary.present.listener.SyncCardInfoListener

public class DialogShowHelper {

    companion object {

        /**
         * 同步身份证信息弹窗
         */
        fun syncIdCardInfoDialog(
            mContext: Context,
            merSellectInfoRepModel: MerSellectInfoRepModel,
            syncCardInfoListener: SyncCardInfoListener
        ){
            // The cancel label goes in the third slot and the sync label in the fourth; the final
            // flag is false here, while showIdDialog and showAddressDialog pass true.
            DialogUtils.getDialogInstance()
                .idCardShow(mContext,
                    mContext.resources.getString(R.string.add_id_card),
                    mContext.resources.getString(R.string.add_check_id),
                    mContext.resources.getString(R.string.text_cancel),
                    mContext.resources.getString(R.string.text_synchronization),
                    false
                ) { isDismiss, clickType ->
                    if (clickType == 1) {
                        // clickType 1 only closes the dialog, so the listener is never called on
                        // that path.
                        isDismiss.dismiss()
                    } else {
                        // Any other clickType closes the dialog first, then copies the data and
                        // calls the listener.
                        isDismiss.dismiss()
                        // Only the eight settlement and bank fields below are copied from data;
                        // every other SellectInfoModel field keeps the value its constructor
                        // gives.
                        val sellectInfoModel = SellectInfoModel()
                        sellectInfoModel.settleAccountType = merSellectInfoRepModel.data.settleAccountType
                        sellectInfoModel.settleAccountName = merSellectInfoRepModel.data.settleAccountName
                        sellectInfoModel.settleAccount = merSellectInfoRepModel.data.settleAccount
                        sellectInfoModel.bankCode = merSellectInfoRepModel.data.bankCode
                        sellectInfoModel.bankName = merSellectInfoRepModel.data.bankName
                        sellectInfoModel.bankSubBranch =
                            merSellectInfoRepModel.data.bankSubBranch
                        sellectInfoModel.bankProvince =
                            merSellectInfoRepModel.data.bankProvince
                        sellectInfoModel.bankCity = merSellectInfoRepModel.data.bankCity
                        // The listener gets both the copy and the full response, so it can still
                        // read fields that were not copied.
                        syncCardInfoListener.onReceiveSyncCardInfo(sellectInfoModel,merSellectInfoRepModel)
                    }
                }
        }

        /**
         * 通知商户领取页面信息提示
         */
        fun showNoticeDialogs(
            mContext: Context,
            noticeTitle: String,
            noticeContent: String
        ) {
            // An empty title or content falls back to a resource string: noticeTitle "" shows
            // zf_shengming_title_text, while "Notice" is shown as given. The first button label is
            // passed empty.
            DialogUtils.getDialogInstance()
                    .newNoticeDialog(
                        mContext,
                        if (TextUtils.isEmpty(noticeTitle)) mContext.resources.getString(R.string.zf_shengming_title_text) else noticeTitle,
                        if (TextUtils.isEmpty(noticeContent)) mContext.resources.getString(R.string.zf_shengming_notice_text) else noticeContent,
                        "",
                        mContext.getString(R.string.text_know),
                        false
                    ) { isDismiss, clickType ->
                        if(clickType == 2){
                            // Only clickType 2 closes the dialog; any other value leaves it open.
                            isDismiss.dismiss()
                        }
                }
        }

        /**
         * 用户填写身份信息弹窗
         */
        fun showIdDialog(mContext: Context) {
            // Reuses idCardShow with an empty third label and the final flag set to true.
            DialogUtils.getDialogInstance()
                    .idCardShow(
                        mContext,
                        mContext.resources.getString(R.string.add_id_validity),
                        mContext.resources.getString(R.string.add_id_dialog),
                        "",
                        mContext.resources.getString(R.string.text_know),
                        true
                    ) { isDismiss, clickType ->
                        if(clickType == 2){
                            isDismiss.dismiss()
                        }
                    }
        }

        /**
         * 网络地址提示框
         */
        fun showAddressDialog(mContext: Context) {
            // Same call shape as showIdDialog, differing only in the title and message resources.
            DialogUtils.getDialogInstance()
                    .idCardShow(
                        mContext,
                        mContext.resources.getString(R.string.text_tips),
                        mContext.resources.getString(R.string.add_img_address_tips),
                        "",
                        mContext.resources.getString(R.string.text_know),
                        true
                    ) { isDismiss, clickType ->
                        if(clickType == 2){
                            isDismiss.dismiss()
                        }
                    }
        }

        /**
         * 网络图片更新提示
         */
        fun showTipsDialog(mContext: Context) {
            // netImgTipsShow gets a single text resource followed by two empty strings.
            DialogUtils.getDialogInstance()
                    .netImgTipsShow(
                        mContext,
                        mContext.resources.getString(R.string.add_img_update),
                        "",
                        "",
                        mContext.resources.getString(R.string.text_know),
                        false
                    ) { isDismiss, clickType ->
                        if(clickType == 2){
                            isDismiss.dismiss()
                        }
                    }
        }

        /**
         * 图片上传须知弹窗
         */
        fun showImgUploadNoticeDialogs(mContext: Context) {
            // newImgUploadNoticeDialog gets no title or message here, only an empty label and the
            // text_know label.
            DialogUtils.getDialogInstance()
                    .newImgUploadNoticeDialog(
                        mContext,
                        "",
                        mContext.getString(R.string.text_know),
                        false
                    ) { isDismiss, clickType ->
                        if(clickType == 2){
                            isDismiss.dismiss()
                        }
                    }
        }

    }

}
