// Stand-in for the Tencent face SDK's timer (not served): a java.util.Timer.
package com.tencent.cloud.huiyansdkface.common.timer;

import java.util.Timer;

public class WbTimer extends Timer {
}
