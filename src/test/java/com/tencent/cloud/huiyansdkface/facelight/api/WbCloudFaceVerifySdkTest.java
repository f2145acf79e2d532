package com.tencent.cloud.huiyansdkface.facelight.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.tencent.cloud.huiyansdkface.core.model.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** The licence check the onboarding's face step hands its keyLicence to. */
@RunWith(RobolectricTestRunner.class)
public class WbCloudFaceVerifySdkTest {
    private WbFaceError failure;
    private boolean loggedIn;

    private void login(String keyLicence) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putSerializable("inputData", new WbCloudFaceVerifySdk.InputData("faceId", "order1", "appId", "1.0.0",
                "nonce", "user1", "sign", FaceVerifyStatus.Mode.GRADE, keyLicence));
        WbCloudFaceVerifySdk.getInstance().initSdk(activity, bundle, new WbCloudFaceVerifyLoginListener() {
            @Override
            public void onLoginSuccess() {
                loggedIn = true;
            }

            @Override
            public void onLoginFailed(WbFaceError error) {
                failure = error;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anyLicenceIsRefusedWithTheLoginFailedError() {
        login("A-LICENCE-KEY");
        assertFalse(loggedIn);
        assertNotNull(failure);
        assertEquals("WBFaceErrorDomainLoginServer", failure.getDomain());
        assertNotNull(failure.getReason());
    }

    @Test
    public void verifyingWithoutALoginFails() {
        WbFaceVerifyResult[] result = new WbFaceVerifyResult[1];
        WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(null, r -> result[0] = r);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(result[0].isSuccess());
        assertEquals("WBFaceErrorDomainLoginServer", result[0].getError().getDomain());
    }
}
