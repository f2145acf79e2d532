/*
 * Shows the outcome of a face verification and hands the final result to the listener held by the
 * shared FaceVerifyManager. onCreate reads the outcome flags and payload from the arguments.
 * setFragmentView then builds the layout, and initViews picks one of three views: local error,
 * success, or a failure that may offer a retry. The complete, exit and back actions set clicked
 * and call finishWithResult. Retry raises the stored retry count and switches to the live
 * fragment. If the user leaves without acting, onStop and onDestroy call checkNeedReturn, and the
 * manager's result-returned flag keeps the result from being delivered twice.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.cloud.huiyansdkface.R;
import com.tencent.cloud.huiyansdkface.core.manager.FaceVerifyManager;
import com.tencent.cloud.huiyansdkface.core.model.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.base.tools.DataReporter;
import com.tencent.cloud.huiyansdkface.facelight.net.model.FaceWillResult;
import com.tencent.cloud.huiyansdkface.facelight.provider.WbFaceInnerError;
import com.tencent.cloud.huiyansdkface.facelight.ui.FaceVerifyActivity;
import com.tencent.cloud.huiyansdkface.tools.log.Logger;

/**
 * 刷脸结果展示页面
 */
public class ResultFragment extends BaseFragment {
    /**
     * Shared singleton holding the result listener, retry count, extra info and result-returned
     * flag that the paths below read and set.
     */
    private FaceVerifyManager verifyService;
    /**
     * True when the verification result arrived; it decides which payload onCreate reads and
     * whether a success or fail result is built later.
     */
    private boolean uploadSuccess;
    /**
     * Checked before uploadSuccess in initViews, so a local error gets the fail view without a
     * retry button.
     */
    private boolean localError;
    private FaceWillResult faceResult;
    private WbFaceInnerError innerError;
    private String userImage;
    private String videoPath;
    /**
     * Set by the first user action (complete, retry, exit or back); it blocks later actions and
     * stops checkNeedReturn from delivering another result.
     */
    private boolean clicked;
    private boolean retrying;

    private ImageView successIcon;
    private ImageView failIcon;
    private TextView tipText;
    private LinearLayout reasonLayout;
    private TextView reasonText;
    private TextView reason2Text;
    private TextView reason3Text;
    private TextView completeButton;
    private TextView retryButton;
    private TextView exitButton;

    /**
     * Marks the result returned before notifying, so onDestroy will not deliver it again; with no
     * listener it only closes the activity, which is skipped once the fragment is detached.
     */
    private void finishWithResult(boolean success) {
        verifyService.setResultReturned(true);
        if (verifyService.getResultListener() != null) {
            WbFaceVerifyResult result;
            if (success) {
                result = buildSuccessResult();
            } else {
                result = buildFailResult();
            }
            verifyService.getResultListener().onVerifyFinish(result);
        }
        if (getActivity() != null)
            getActivity().finish();
    }

    private void showSuccessView() {
        tipText.setText(R.string.wbcf_verify_success);
        successIcon.setVisibility(View.VISIBLE);

        reasonLayout.setVisibility(View.GONE);
        completeButton.setVisibility(View.VISIBLE);
    }

    /**
     * Fail layout for local errors: retry stays hidden whatever needRetry or the retry count say,
     * and exit takes the primary quit style. Needs innerError to be set.
     */
    private void goToFailView() {
        Logger.debug("FaceResultFragment", "goToFailView");
        tipText.setText(R.string.wbcf_verify_failed);
        failIcon.setVisibility(View.VISIBLE);

        retryButton.setVisibility(View.GONE);
        exitButton.setText(R.string.wbcf_quit_verify);
        exitButton.setTextColor(getColorValue(R.color.wbcf_white));
        exitButton.setBackgroundResource(R.drawable.wbcf_button_bg);
        exitButton.setVisibility(View.VISIBLE);

        showReason(innerError.reason);
    }

    /**
     * 展示重试信息
     */
    private void showFailView() {
        Logger.debug("FaceResultFragment", "showFailView");
        tipText.setText(R.string.wbcf_verify_failed);
        failIcon.setVisibility(View.VISIBLE);
        // Retry is offered only when needRetry is exactly "1" and fewer than three retries were
        // used: at count 2 the button shows, a click raises it to 3, and the next failure hides
        // it.
        if ("1".equals(innerError.needRetry)) {
            if (verifyService.getRetryCount() < 3) {
                retryButton.setVisibility(View.VISIBLE);
            } else {
                retryButton.setVisibility(View.GONE);
            }
        } else {
            // Not retryable, so exit becomes the primary quit button; in the retryable branch it
            // keeps its layout style.
            retryButton.setVisibility(View.GONE);
            exitButton.setText(R.string.wbcf_quit_verify);
            exitButton.setTextColor(getColorValue(R.color.wbcf_white));
            exitButton.setBackgroundResource(R.drawable.wbcf_button_bg);
        }
        exitButton.setVisibility(View.VISIBLE);

        showReason(innerError.reason);
    }

    /**
     * 设置返回键监听
     */
    private void setBackKeyListener() {
        // The view must be focusable and focused before the OnKeyListener receives key events.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Reacts to the back key release once; returning true consumes that event, while
                // all other keys and repeated presses return false and pass on.
                if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_BACK) && !clicked) {
                    clicked = true;
                    if (uploadSuccess) {
                        finishWithResult(true);
                    } else {
                        finishWithResult(false);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Valid only when uploadSuccess is true, since faceResult, userImage and videoPath are read
     * from the arguments only in that case.
     */
    private WbFaceVerifyResult buildSuccessResult() {
        WbFaceVerifyResult result = faceResult.toWbFaceVerifyResult(videoPath);
        result.setExtraInfo(verifyService.getExtraInfo());
        result.setUserImageString(userImage);
        return result;
    }

    /**
     * Valid only on the failure path, where innerError was read from the arguments.
     */
    private WbFaceVerifyResult buildFailResult() {
        WbFaceVerifyResult result = innerError.toVerifyResult();
        result.setExtraInfo(verifyService.getExtraInfo());
        return result;
    }

    /**
     * 显示具体错误文案，当一个错误包含多条文字时以“;”分割，最多可展示3条数据
     *
     * @param msg 错误描述
     */
    private void showReason(String msg) {
        // Splits at the first two semicolons: "a;b;c;d" gives "a", "b" and "cd" because later
        // semicolons are removed from the third part; "a;b" fills two lines and hides the third;
        // "a" hides both extra lines. msg must not be null.
        Logger.debug("FaceResultFragment", "to show msg=" + msg);
        if (msg.contains(";")) {
            String reason1;
            String reason2;
            String reason3;

            int i = msg.indexOf(";");
            reason1 = msg.substring(0, i);
            String temp = msg.substring(i + 1);
            Logger.debug("FaceResultFragment", "i=" + i + " ;reason1=" + reason1 + " ;temp=" + temp);
            if (temp.contains(";")) {
                i = temp.indexOf(";");
                reason2 = temp.substring(0, i);
                temp = temp.substring(i + 1);
                Logger.debug("FaceResultFragment", "i=" + i + " ;reason2=" + reason2 + " ;temp=" + temp);
                reason3 = temp.replaceAll(";", "");
                Logger.debug("FaceResultFragment", "i=" + i + " ;reason3=" + reason3);

                reasonText.setText(reason1);
                reason2Text.setText(reason2);
                reason3Text.setText(reason3);
                // Returns early so reason3Text stays visible with the third part.
                return;
            } else {
                Logger.debug("FaceResultFragment", "no more msg! reason2=" + temp);
                reasonText.setText(reason1);
                reason2Text.setText(temp);
            }
        } else {
            reasonText.setText(msg);
            reason2Text.setVisibility(View.GONE);
        }
        reason3Text.setVisibility(View.GONE);
    }

    /**
     * Delivers the result when the screen is left without a user action. It returns false after
     * any click, including retry, so moving to the live fragment does not end the flow. Otherwise
     * it marks the result returned and returns true even with no listener, which lets onStop
     * finish the activity.
     */
    private boolean checkNeedReturn() {
        Logger.debug("FaceResultFragment", "checkIsNeedReturn");
        if (clicked) {
            Logger.debug("FaceResultFragment", "click page btn,no more operates!");
            return false;
        } else {
            verifyService.setResultReturned(true);
            WbFaceVerifyResult result;
            if (uploadSuccess) {
                if (verifyService.getResultListener() != null) {
                    result = buildSuccessResult();
                } else {
                    return true;
                }
            } else {
                if (verifyService.getResultListener() != null) {
                    result = buildFailResult();
                } else {
                    return true;
                }
            }
            verifyService.getResultListener().onVerifyFinish(result);
            return true;
        }
    }

    private void initViews() {
        Logger.debug("FaceResultFragment", "init");
        successIcon = (ImageView) findView(R.id.verify_result_sucess);
        failIcon = (ImageView) findView(R.id.verify_result_fail);
        tipText = (TextView) findView(R.id.tip_type);
        reasonLayout = (LinearLayout) findView(R.id.reasonLl);
        reasonText = (TextView) findView(R.id.reason);
        reason2Text = (TextView) findView(R.id.reason2);
        reason3Text = (TextView) findView(R.id.reason3);
        completeButton = (TextView) findClickableView(R.id.complete_button);
        retryButton = (TextView) findClickableView(R.id.retry_button);
        exitButton = (TextView) findClickableView(R.id.exit_button);

        if (localError) {
            goToFailView();
        } else if (uploadSuccess) {
            showSuccessView();
        } else {
            showFailView();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the retry branch puts anything into this bundle.
        Bundle bundle = new Bundle();
        int viewId = v.getId();
        if (viewId == R.id.complete_button) {
            Logger.debug("FaceResultFragment", "complete_button click:" + clicked);
            if (!clicked) {
                clicked = true;
                Logger.debug("FaceResultFragment", "complete_button click return");
                finishWithResult(true);
            }
        } else if (viewId == R.id.retry_button) {
            Logger.debug("FaceResultFragment", "retry_button click:" + clicked);
            if (!clicked) {
                // The clicked flag also keeps onStop from reporting a result while this fragment
                // is being replaced.
                clicked = true;
                retrying = true;
                int retryCount = verifyService.getRetryCount();
                Logger.debug("FaceResultFragment", "origin retryCount=" + retryCount);
                // Stored before switching, so showFailView on the next attempt compares against
                // the new count.
                retryCount = retryCount + 1;
                Logger.debug("FaceResultFragment", "after click retryCount=" + retryCount);
                verifyService.setRetryCount(retryCount);
                DataReporter.getInstance().reportEvent(getActivity(), "resultpage_retry_clicked", "retryCount=" + retryCount, null);
                // The host is cast to FaceVerifyActivity, so this fragment must run inside it;
                // isTryAgain is passed as true to the live fragment.
                bundle.putBoolean("isTryAgain", true);
                ((FaceVerifyActivity) getActivity()).switchFragment(FaceVerifyActivity.FragmentType.FaceLiveFragment, bundle);
            }
        } else if (viewId == R.id.exit_button) {
            Logger.debug("FaceResultFragment", "exit_button click:" + clicked);
            if (!clicked) {
                clicked = true;
                finishWithResult(false);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug("FaceResultFragment", "onCreate");
        // Without arguments both flags stay false and every payload field stays null.
        if (getArguments() != null) {
            Bundle args = getArguments();
            uploadSuccess = args.getBoolean("FACE_UPLOAD_VERIFY_SUCCESS");
            localError = args.getBoolean("faceLocalError");
            if (uploadSuccess) {
                faceResult = args.getParcelable("finalResult");
                userImage = args.getString("userImage");
                videoPath = args.getString("willVideoPath");
            } else {
                innerError = args.getParcelable("finalError");
            }
            // Null-safe string forms, used only for the log line.
            String faceResultStr = faceResult == null ? "" : faceResult.toString();
            String innerErrorStr = innerError != null ? innerError.toString() : "";

            Logger.debug("FaceResultFragment", "FaceResult收到的结果：" + "isUploadSuccess =" + uploadSuccess + "; isFaceLocalError="
                    + localError + ";willResult" + faceResultStr + ";error" + innerErrorStr);

        }
        // Fetched after the arguments; every later lifecycle and click path depends on it.
        verifyService = FaceVerifyManager.getInstance();
    }

    @Override
    public void setFragmentView() {
        Logger.debug("FaceResultFragment", "setFragmentView");
        setContentLayout(R.layout.wbcf_verify_result_layout);
        initBaseView();

        // initViews must run after the content layout and base view are set, because it looks up
        // views by id and picks the layout branch.
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("FaceResultFragment", "onResume");
        // Installed again on each resume, because the listener is attached to the fragment's
        // current view.
        setBackKeyListener();
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug("FaceResultFragment", "onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.debug("FaceResultFragment", "onStop");
        // Stopping without a user action, for example by leaving the app, delivers the result and
        // closes the activity.
        if (checkNeedReturn()) {
            Logger.debug("FaceResultFragment", "onStop return");
            if (getActivity() != null)
                getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug("FaceResultFragment", "onDestroy");
        // Skips delivery if finishWithResult or onStop already reported; otherwise it reports once
        // here, and the return value only decides the log line.
        if (verifyService.isResultReturned()) {
            return;
        }
        if (checkNeedReturn()) {
            Logger.debug("FaceResultFragment", "onDestroy return");
        }
    }
}
