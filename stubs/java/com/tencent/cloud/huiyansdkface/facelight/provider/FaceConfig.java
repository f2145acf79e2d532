// Stand-in for the Tencent face SDK's page config (not served): the tips the will step shows.
package com.tencent.cloud.huiyansdkface.facelight.provider;

public class FaceConfig {
    public String serverErrorTip = "服务异常";
    public String networkErrorTip = "网络异常";
    public String kycCameraOpen = "请打开相机权限";
    public String kycCameraTip = "需要相机权限完成刷脸";
    public String kycCameraSetup = "去设置";
}
