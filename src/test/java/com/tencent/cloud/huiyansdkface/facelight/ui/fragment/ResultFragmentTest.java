/*
 * Shows ResultFragment in a bare Robolectric activity with argument bundles for a successful or
 * failed verification. It then reads back the fragment's texts and view visibility, and the
 * WbFaceVerifyResult values that FaceVerifyManager's listener receives. The manager is a shared
 * singleton, so setUp resets its returned flag and retry count and points its listener at the
 * results list before every test. Each test expects exactly one result, however the page is left.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tencent.cloud.huiyansdkface.R;
import com.tencent.cloud.huiyansdkface.core.manager.FaceVerifyManager;
import com.tencent.cloud.huiyansdkface.core.model.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.net.model.FaceWillResult;
import com.tencent.cloud.huiyansdkface.facelight.provider.WbFaceInnerError;

import org.junit.Before;
import org.junit.Test;
import com.obvetor.zhongfuwallet.Rows;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResultFragmentTest {
    /**
     * Collects every result the listener receives; the tests count the entries to check that a
     * result is reported only once.
     */
    private final List<WbFaceVerifyResult> results = new ArrayList<>();
    private Activity activity;
    private View root;

    @Before
    public void setUp() throws Exception {
        FaceVerifyManager manager = FaceVerifyManager.getInstance();
        manager.setResultReturned(false);
        manager.setRetryCount(0);
        manager.setResultListener(results::add);
    }

    /**
     * Builds a new activity on every call, so one test can show several pages in turn. commitNow
     * attaches the fragment at once, so root and its views are ready when show returns.
     */
    private void show(Bundle args) {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ResultFragment fragment = new ResultFragment();
        fragment.setArguments(args);
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        root = fragment.getView();
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return root.findViewById(id).getVisibility();
    }

    /**
     * Arguments for a failed verification. needRetry is a string flag (1 or 0 in these tests),
     * reason holds lines separated by semicolons, and local goes in as faceLocalError.
     */
    private static Bundle failure(String needRetry, String reason, boolean local) {
        WbFaceInnerError error = WbFaceInnerError.create("WBFaceWillErrorDomainWillResultServer", "51100", "报文解析异常", reason);
        error.needRetry = needRetry;
        Bundle args = new Bundle();
        args.putBoolean("FACE_UPLOAD_VERIFY_SUCCESS", false);
        args.putBoolean("faceLocalError", local);
        args.putParcelable("finalError", error);
        return args;
    }

    @Test
    public void successShowsPassedAndCompleteHandsBackTheVideo() throws Exception {
        FaceWillResult willResult = new FaceWillResult();
        willResult.code = "0";
        Bundle args = new Bundle();
        args.putBoolean("FACE_UPLOAD_VERIFY_SUCCESS", true);
        args.putParcelable("finalResult", willResult);
        args.putString("willVideoPath", "/cache/WILL_VID_1.mp4");
        args.putString("userImage", "img");
        show(args);

        assertEquals(activity.getString(R.string.wbcf_verify_success), text(R.id.tip_type));
        assertEquals(View.VISIBLE, visibility(R.id.verify_result_sucess));
        assertEquals(View.VISIBLE, visibility(R.id.complete_button));
        assertEquals(View.GONE, visibility(R.id.reasonLl));
        assertEquals(View.GONE, visibility(R.id.verify_result_fail));
        assertEquals(View.GONE, visibility(R.id.retry_button));
        assertEquals(View.GONE, visibility(R.id.exit_button));

        // Complete reports a success that carries the video path and user image from the
        // arguments, and it finishes the activity.
        Rows.click(root.findViewById(R.id.complete_button));
        assertEquals(1, results.size());
        assertTrue(results.get(0).isSuccess());
        assertEquals("/cache/WILL_VID_1.mp4", results.get(0).getVideoPath());
        assertEquals("img", results.get(0).getUserImageString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failureShowsReasonsAndExitHandsBackTheError() throws Exception {
        show(failure("1", "a;b;c;d", false));

        assertEquals(activity.getString(R.string.wbcf_verify_failed), text(R.id.tip_type));
        assertEquals(View.VISIBLE, visibility(R.id.verify_result_fail));
        assertEquals(View.VISIBLE, visibility(R.id.retry_button));
        assertEquals(View.VISIBLE, visibility(R.id.exit_button));
        assertEquals(View.GONE, visibility(R.id.verify_result_sucess));
        assertEquals(View.GONE, visibility(R.id.complete_button));
        // Four reasons fill three lines: a and b take the first two, and the remaining c and d are
        // joined with no separator in the third.
        assertEquals("a", text(R.id.reason));
        assertEquals("b", text(R.id.reason2));
        assertEquals("cd", text(R.id.reason3));

        Rows.click(root.findViewById(R.id.exit_button));
        // The second tap on exit must not report again, so results still holds one entry.
        Rows.click(root.findViewById(R.id.exit_button));
        assertEquals(1, results.size());
        assertFalse(results.get(0).isSuccess());
        assertEquals("51100", results.get(0).getError().getCode());
        assertEquals("a;b;c;d", results.get(0).getError().getReason());
        // The failure result carries the error's code and its full, unsplit reason, and has no
        // video path.
        assertNull(results.get(0).getVideoPath());
    }

    @Test
    public void retryIsOfferedOnlyWhenAllowedAndUnderThreeRetries() throws Exception {
        show(failure("0", "one reason", false));
        // needRetry 0 hides retry and the exit button shows wbcf_quit_verify. A single reason
        // leaves the second and third lines hidden.
        assertEquals(View.GONE, visibility(R.id.retry_button));
        assertEquals(activity.getString(R.string.wbcf_quit_verify), text(R.id.exit_button));
        assertEquals("one reason", text(R.id.reason));
        assertEquals(View.GONE, visibility(R.id.reason2));
        assertEquals(View.GONE, visibility(R.id.reason3));

        FaceVerifyManager.getInstance().setRetryCount(3);
        show(failure("1", "x;y", false));
        // At a retry count of 3 retry stays hidden even though needRetry is 1, so retry is offered
        // only after fewer than three earlier retries.
        assertEquals(View.GONE, visibility(R.id.retry_button));
        // Two reasons fill the first two lines and leave the third hidden.
        assertEquals("y", text(R.id.reason2));
        assertEquals(View.GONE, visibility(R.id.reason3));

        FaceVerifyManager.getInstance().setRetryCount(0);
        show(failure("1", "local", true));
        // A local error hides retry even when the retry count is zero.
        assertEquals(View.GONE, visibility(R.id.retry_button));
        assertEquals(activity.getString(R.string.wbcf_quit_verify), text(R.id.exit_button));
    }

    @Test
    public void leavingThePageWithoutAButtonStillReportsOnce() throws Exception {
        show(failure("1", "gone", false));
        // Removing the fragment before any button is tapped must still report the failure once and
        // mark the manager's result as returned.
        activity.getFragmentManager().beginTransaction()
                .remove(activity.getFragmentManager().findFragmentById(android.R.id.content)).commitNow();

        assertEquals(1, results.size());
        assertEquals("gone", results.get(0).getError().getReason());
        assertTrue(FaceVerifyManager.getInstance().isResultReturned());
    }
}
