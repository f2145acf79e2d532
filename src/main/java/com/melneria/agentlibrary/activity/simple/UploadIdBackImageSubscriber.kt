/*
 * Chains picture uploads one after another. After each successful upload of type picType, the code
 * checks the later SharedInfo picture paths in the fixed order 2 to 5. It asks the activity to
 * upload the first path that is still pending, so each response starts the next upload. When no
 * path is pending, goToNextStep is called with the activity's current stepType, and any failure
 * ends the chain with a toast.
 */
package com.melneria.agentlibrary.activity.simple

import android.text.TextUtils
import com.axl.android.frameworkbase.net.utils.ProgressSubscriber
import com.melneria.agentlibrary.config.SharedInfo
import com.melneria.agentlibrary.entity.response.FirstAddMerRepModel
import com.melneria.agentlibrary.utils.ToastUtils
import com.melneria.agentlibrary.utils.url.DynamicUrlManager

/**
 * Handles the result of one picture upload and starts uploading the next local
 * (non-http) picture, or moves on to the next step when none is left.
 */
class UploadIdBackImageSubscriber(private val picType: Int, private val activity: MerchantBaseActivity) : ProgressSubscriber<FirstAddMerRepModel>(
        activity) {

    /**
     * No further upload is started here, so an error ends the chain.
     */
    override fun _onError(s: String) {
        ToastUtils.showShort(activity.mContext, s)
        // contentEquals needs an exact character match, so any change in the wording or trailing
        // dots skips the setMsgURL call.
        if (s.contentEquals("请求失败，请稍后再试...")) {
            DynamicUrlManager.getInstance().setMsgURL()
        }
    }

    override fun _onNext(firstAddMerRepModel: FirstAddMerRepModel) {
        // Success needs both isOk on the response and bizCode "00" in data. If either check fails,
        // a toast is shown and no next upload starts.
        if (firstAddMerRepModel.isOk) {
            if (firstAddMerRepModel.data != null && firstAddMerRepModel.data.bizCode.contentEquals("00")) {
                when (picType) {
                    1 -> {
                        if (!TextUtils.isEmpty(SharedInfo.settleIdCardFrontPic) && !SharedInfo.settleIdCardFrontPic.lowercase().startsWith("http")) {
                            activity.startUploadIDBackImage(2)
                        } else if (!TextUtils.isEmpty(SharedInfo.settleHandCardPic) && !SharedInfo.settleHandCardPic.lowercase().startsWith("http")) {
                            activity.startUploadIDBackImage(3)
                        } else if (!TextUtils.isEmpty(SharedInfo.settleBankCardPic) && !SharedInfo.settleBankCardPic.lowercase().startsWith("http")) {
                            activity.startUploadIDBackImage(4)
                        } else if (!TextUtils.isEmpty(SharedInfo.settleCreditBankCardPic) && !SharedInfo.settleCreditBankCardPic.lowercase().startsWith("http")) {
                            activity.startUploadIDBackImage(5)
                        } else {
                            activity.goToNextStep(activity.stepType)
                        }
                    }
                    // Each branch checks only the types after picType, so pictures earlier in the
                    // order are never sent again. This keeps the order 3, 4, 5 the same as in case
                    // 1.
                    2 -> if (!TextUtils.isEmpty(SharedInfo.settleHandCardPic) && !SharedInfo.settleHandCardPic.lowercase().startsWith("http")) {
                        activity.startUploadIDBackImage(3)
                    } else if (!TextUtils.isEmpty(SharedInfo.settleBankCardPic) && !SharedInfo.settleBankCardPic.lowercase().startsWith("http")) {
                        activity.startUploadIDBackImage(4)
                    } else if (!TextUtils.isEmpty(SharedInfo.settleCreditBankCardPic) && !SharedInfo.settleCreditBankCardPic.lowercase().startsWith("http")) {
                        activity.startUploadIDBackImage(5)
                    } else {
                        activity.goToNextStep(activity.stepType)
                    }
                    3 -> if (!TextUtils.isEmpty(SharedInfo.settleBankCardPic) && !SharedInfo.settleBankCardPic.lowercase().startsWith("http")) {
                        activity.startUploadIDBackImage(4)
                    } else if (!TextUtils.isEmpty(SharedInfo.settleCreditBankCardPic) && !SharedInfo.settleCreditBankCardPic.lowercase().startsWith("http")) {
                        activity.startUploadIDBackImage(5)
                    } else {
                        activity.goToNextStep(activity.stepType)
                    }
                    // Only the credit card picture is left to check after type 4.
                    4 -> if (!TextUtils.isEmpty(SharedInfo.settleCreditBankCardPic) && !SharedInfo.settleCreditBankCardPic.lowercase().startsWith("http")) {
                        activity.startUploadIDBackImage(5)
                    } else {
                        activity.goToNextStep(activity.stepType)
                    }
                    // Type 5 is the last picture, so its success always moves to the next step.
                    5 -> activity.goToNextStep(activity.stepType)
                    else -> {
                    }
                }
            } else {
                // bizMsg from data is preferred, and returnMsg is used when data is null or bizMsg
                // is empty.
                if (firstAddMerRepModel.data != null && !TextUtils.isEmpty(firstAddMerRepModel.data.bizMsg)) {
                    ToastUtils.showShort(activity.mContext, firstAddMerRepModel.data.bizMsg)
                } else {
                    ToastUtils.showShort(activity.mContext, firstAddMerRepModel.returnMsg)
                }
            }
        } else {
            // When isOk is false, data is not read and only returnMsg is shown.
            ToastUtils.showShort(activity.mContext, firstAddMerRepModel.returnMsg)
        }
    }
}
