// Stand-in for the Tencent face SDK's base view contract (not served); the tree's ResultView extends it.
package com.tencent.cloud.huiyansdkface.facelight.provider;

public interface BaseView {
}
