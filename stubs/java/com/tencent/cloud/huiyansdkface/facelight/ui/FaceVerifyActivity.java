// Stand-in for the Tencent face SDK's verify activity (not served). Its live page drives the camera, a device
// that is not rebuilt: switching pages has no page to show.
package com.tencent.cloud.huiyansdkface.facelight.ui;

import android.app.Activity;
import android.os.Bundle;

public class FaceVerifyActivity extends Activity {
    public enum FragmentType {
        FaceLiveFragment
    }

    public void switchFragment(FragmentType type, Bundle arguments) {
    }
}
