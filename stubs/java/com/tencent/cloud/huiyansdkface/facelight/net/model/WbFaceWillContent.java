// Stand-in for the Tencent face SDK's will content (not served): the question audio of the will step.
package com.tencent.cloud.huiyansdkface.facelight.net.model;

public class WbFaceWillContent {
    public String questionAudio;
}
