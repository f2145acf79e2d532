// Plain stand-in for the ACCS SDK's configuration (com.taobao.accs.AccsConfig): one config per tag, registered
// under an environment (online, pre-release, test); lookups read the environment registered last.
package com.taobao.accs;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AccsConfig {
    private static final Map<String, AccsConfig> CONFIGS = new ConcurrentHashMap<>();
    private static int env;

    private final String tag;
    private final int configEnv;
    private final String appSecret;
    private final String storeId;

    public AccsConfig(String tag, int configEnv, String appSecret, String storeId) {
        this.tag = tag;
        this.configEnv = configEnv;
        this.appSecret = appSecret;
        this.storeId = storeId;
    }

    public static void setAccsConfig(int configEnv, AccsConfig config) {
        env = configEnv;
        CONFIGS.put(configEnv + "/" + config.tag, config);
    }

    public static AccsConfig getConfigByTag(String tag) {
        return CONFIGS.get(env + "/" + tag);
    }

    public String getTag() {
        return tag;
    }

    public int getConfigEnv() {
        return configEnv;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getStoreId() {
        return storeId;
    }
}
