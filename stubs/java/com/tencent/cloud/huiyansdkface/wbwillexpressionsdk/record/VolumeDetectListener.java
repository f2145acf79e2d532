// Stand-in for the Tencent face SDK's voice-detection listener (not served).
package com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.record;

public interface VolumeDetectListener {
    /** quiet: true while the voice stays under the threshold. */
    void onVolumeChanged(boolean quiet);

    void onVolume(double volume);

    void onVadFinished(int result);
}
