// Stand-in for the Tencent face SDK's permission list (not served): each permission with the tips shown for it.
package com.tencent.cloud.huiyansdkface.facelight.provider;

import java.util.LinkedHashMap;
import java.util.Map;

public class PermissionList {
    public final Map<String, PermissionTip> permissions = new LinkedHashMap<>();

    public void add(String permission, PermissionTip tip) {
        permissions.put(permission, tip);
    }

    public static class PermissionTip {
        public final String open;
        public final String tip;
        public final String setup;
        public final String deniedReason;

        public PermissionTip(String open, String tip, String setup, String deniedReason) {
            this.open = open;
            this.tip = tip;
            this.setup = setup;
            this.deniedReason = deniedReason;
        }
    }
}
