// Stand-in for the Tencent face SDK's native MP4 wrapper (a JNI library, not served and not rebuilt): the
// tree's MediaEncoder only creates it.
package com.tencent.cloud.huiyansdkface.record;

public class WeWrapMp4Jni {
}
