// Stand-in for the Tencent face SDK's inner error (not served): what failed, shown on the result page and
// turned into the app's failed result.
package com.tencent.cloud.huiyansdkface.facelight.provider;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.cloud.huiyansdkface.core.model.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.net.model.FaceWillResult;

public class WbFaceInnerError implements Parcelable {
    public String domain;
    public String code;
    public String desc;
    public String reason;
    /** "1" when the result page may offer a retry. */
    public String needRetry;

    public WbFaceInnerError() {
    }

    public static WbFaceInnerError create(String domain, String code, String desc, String reason) {
        WbFaceInnerError error = new WbFaceInnerError();
        error.domain = domain;
        error.code = code;
        error.desc = desc;
        error.reason = reason;
        return error;
    }

    public static WbFaceInnerError fromResult(FaceWillResult result) {
        return create(null, result.code, result.msg, result.msg);
    }

    public WbFaceVerifyResult toVerifyResult() {
        return new WbFaceVerifyResult(false, new WbFaceError(domain, code, desc, reason), null);
    }

    @Override
    public String toString() {
        return "WbFaceInnerError{" + domain + "," + code + "," + desc + "," + reason + ",needRetry=" + needRetry + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(domain);
        dest.writeString(code);
        dest.writeString(desc);
        dest.writeString(reason);
        dest.writeString(needRetry);
    }

    public static final Creator<WbFaceInnerError> CREATOR = new Creator<WbFaceInnerError>() {
        @Override
        public WbFaceInnerError createFromParcel(Parcel in) {
            WbFaceInnerError error = create(in.readString(), in.readString(), in.readString(), in.readString());
            error.needRetry = in.readString();
            return error;
        }

        @Override
        public WbFaceInnerError[] newArray(int size) {
            return new WbFaceInnerError[size];
        }
    };
}
