// Stand-in for the Tencent face SDK's video callback (not served): the recorded video file is ready.
package com.tencent.cloud.huiyansdkface.facelight.provider;

import java.io.File;

public interface FinalResultCallback {
    void onVideoFileReady(File file);
}
