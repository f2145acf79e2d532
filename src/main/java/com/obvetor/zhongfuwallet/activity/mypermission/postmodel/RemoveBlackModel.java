/*
 * Request body of a permission id and partner ids, posted as JSON by both the add-to and the
 * remove-from black list requests. Unlike the other request bodies, it is Serializable.
 */
package com.obvetor.zhongfuwallet.activity.mypermission.postmodel;

import java.io.Serializable;
import java.util.List;

//黑名单提交的数据模型
public class RemoveBlackModel implements Serializable {
    private String authId;//权限ID
    private List<String> copartnerIds;//合伙人ID集合
    public String getAuthId() {
        return authId;
    }

    public List<String> getCopartnerIds() {
        return copartnerIds;
    }

    public void setAuthId(String authId) {
        this.authId = authId;
    }

    public void setCopartnerIds(List<String> copartnerIds) {
        this.copartnerIds = copartnerIds;
    }
}
