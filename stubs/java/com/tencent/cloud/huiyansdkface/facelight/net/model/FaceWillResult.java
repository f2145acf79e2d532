// Stand-in for the Tencent face SDK's decrypted will-verification reply (not served).
package com.tencent.cloud.huiyansdkface.facelight.net.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.cloud.huiyansdkface.core.model.result.WbFaceVerifyResult;

public class FaceWillResult implements Parcelable {
    public String code;
    public String msg;

    public FaceWillResult() {
    }

    /** The passed verification, with its recorded will video. */
    public WbFaceVerifyResult toWbFaceVerifyResult(String videoPath) {
        return new WbFaceVerifyResult(true, null, videoPath);
    }

    @Override
    public String toString() {
        return "FaceWillResult{code=" + code + ",msg=" + msg + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(msg);
    }

    public static final Creator<FaceWillResult> CREATOR = new Creator<FaceWillResult>() {
        @Override
        public FaceWillResult createFromParcel(Parcel in) {
            FaceWillResult result = new FaceWillResult();
            result.code = in.readString();
            result.msg = in.readString();
            return result;
        }

        @Override
        public FaceWillResult[] newArray(int size) {
            return new FaceWillResult[size];
        }
    };
}
