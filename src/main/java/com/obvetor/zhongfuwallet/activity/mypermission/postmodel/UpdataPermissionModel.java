/*
 * Request body pairing a permission id with a switch state. The state is an int rather than a
 * boolean, and it is 0 until set.
 */
package com.obvetor.zhongfuwallet.activity.mypermission.postmodel;

//更新权限状态提交数据模型
public class UpdataPermissionModel {
    private String authorityId;//权限种类标识
    private int switchStatus;//权限开关状态

    public String getAuthorityId() {
        return authorityId;
    }

    public int getSwitchStatus() {
        return switchStatus;
    }

    public void setAuthorityId(String authorityId) {
        this.authorityId = authorityId;
    }

    public void setSwitchStatus(int switchStatus) {
        this.switchStatus = switchStatus;
    }
}
