/*
 * Holds one permission entry: an id, an integer type, a display name and description, and an
 * on/off flag. Each field has a plain getter and setter, with no checks.
 */
package com.obvetor.zhongfuwallet.activity.mypermission.model;

//权限数据实体
public class MyPermissionModel {
    private String id;//权限ID
    private int type;//权限类型 标识权限
    private String permissionName;//权限名称
    private String permissionDescribe;//权限描述
    /**
     * Starts false until setCheck is called. Because the accessors are named isCheck/setCheck,
     * bean tools see the property as check.
     */
    private boolean isCheck;//权限状态 开启/关闭

    public String getId() {
        return id;
    }

    public String getPermissionDescribe() {
        return permissionDescribe;
    }

    public String getPermissionName() {
        return permissionName;
    }

    public int getType() {
        return type;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPermissionDescribe(String permissionDescribe) {
        this.permissionDescribe = permissionDescribe;
    }

    public void setPermissionName(String permissionName) {
        this.permissionName = permissionName;
    }

    public void setType(int type) {
        this.type = type;
    }
}
