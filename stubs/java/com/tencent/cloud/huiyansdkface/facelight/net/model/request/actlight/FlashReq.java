// Stand-in for the Tencent face SDK's flash-light request part (not served); the tree only passes it on.
package com.tencent.cloud.huiyansdkface.facelight.net.model.request.actlight;

public class FlashReq {
}
