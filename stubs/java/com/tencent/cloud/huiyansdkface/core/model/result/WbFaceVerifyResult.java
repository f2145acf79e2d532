// Stand-in for the Tencent face SDK's verification result handed to the app (not served).
package com.tencent.cloud.huiyansdkface.core.model.result;

import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;

public class WbFaceVerifyResult {
    private final boolean success;
    private final WbFaceError error;
    private final String videoPath;
    private String extraInfo;
    private String userImageString;

    public WbFaceVerifyResult(boolean success, WbFaceError error, String videoPath) {
        this.success = success;
        this.error = error;
        this.videoPath = videoPath;
    }

    public boolean isSuccess() {
        return success;
    }

    public WbFaceError getError() {
        return error;
    }

    /** The recorded will video of a passed verification. */
    public String getVideoPath() {
        return videoPath;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getUserImageString() {
        return userImageString;
    }

    public void setUserImageString(String userImageString) {
        this.userImageString = userImageString;
    }
}
