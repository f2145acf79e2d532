// Stand-in for the Tencent face SDK's event reporter, an analytics service (not served, not rebuilt):
// events and fields only go to the log.
package com.tencent.cloud.huiyansdkface.base.tools;

import android.content.Context;

import com.tencent.cloud.huiyansdkface.tools.log.Logger;

import java.util.Properties;

public final class DataReporter {
    private static final DataReporter INSTANCE = new DataReporter();

    public static DataReporter getInstance() {
        return INSTANCE;
    }

    public void reportEvent(Context context, String event, String detail, Properties properties) {
        Logger.info("DataReporter", event + ":" + detail + (properties == null ? "" : " " + properties));
    }

    public void setField(String name, String value) {
        Logger.debug("DataReporter", name + "=" + value);
    }
}
