/*
 * Request body listing the chosen member ids; addWhiteMembers posts it as JSON under the key
 * merIds.
 */
package com.obvetor.zhongfuwallet.activity.mypermission.postmodel;

import java.util.List;

//添加白名单提交数据模型
public class AddWhiteManggerModel {
    private List<?> merIds;//已选白名单merIds

    public List<?> getMerIds() {
        return merIds;
    }

    public void setMerIds(List<?> merIds) {
        this.merIds = merIds;
    }
}
