// Stand-in for the Tencent face SDK's will-resource request body (not served); the tree sends it empty.
package com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.net.model.request;

public class FaceWillResParam {
}
