// Stand-in for the Tencent face SDK's verify status (not served): only the verification modes.
package com.tencent.cloud.huiyansdkface.facelight.process;

public final class FaceVerifyStatus {
    private FaceVerifyStatus() {
    }

    public enum Mode {
        GRADE
    }
}
