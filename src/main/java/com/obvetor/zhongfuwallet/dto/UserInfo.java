/*
 * Keeps one process-wide UserInfo object that holds the signed-in account's fields and its list of
 * authority switches. getInstance creates an empty object on first use. setInstance swaps in
 * another object, and every later getInstance call returns that replacement. The fields carry no
 * serialization annotations and are read and written only through plain getters and setters.
 */
package com.obvetor.zhongfuwallet.dto;

import java.util.ArrayList;
import java.util.List;

public class UserInfo {
    private String account;
    private List<auth> authList;
    private String createTime;
    private String id;

    private int isCertify;
    private String lastLoginTime;
    private int platformLevel;
    private String realName;
    private String recommendCode;


    /**
     * One authority entry, pairing an id with an int switch status. Its fields have package
     * access, so code in this package can also set them directly, bypassing the setters.
     */
    public static class auth {


        /**
         * switchStatus : 0
         */

        String authorityId;
        int switchStatus;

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

    private static UserInfo instance;

    public static UserInfo getInstance() {
        // The outer check skips locking once an instance exists. The inner check runs under the
        // class lock and stops two threads that both saw null from each creating an object.
        if (instance == null) {
            synchronized (UserInfo.class) {
                if (instance == null) {
                    instance = new UserInfo();
                }
            }
        }
        return instance;
    }

    /**
     * Passing null here makes the next getInstance call build a fresh empty object.
     */
    public static void setInstance(UserInfo mUser) {
        instance = mUser;
    }

    public String getAccount() {
        return account;
    }

    public List<auth> getAuthList() {
        // When no list has been set, this returns a new empty list on each call, so items added to
        // it are not stored. Call setAuthList to keep a list.
        return authList == null ? new ArrayList<>() : authList;
    }


    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }


    public int getIsCertify() {
        return isCertify;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public int getPlatformLevel() {
        return platformLevel;
    }

    public String getRealName() {
        return realName;
    }

    public String getRecommendCode() {
        return recommendCode;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAuthList(List<auth> authList) {
        this.authList = authList;
    }


    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsCertify(int isCertify) {
        this.isCertify = isCertify;
    }


    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setPlatformLevel(int platformLevel) {
        this.platformLevel = platformLevel;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRecommendCode(String recommendCode) {
        this.recommendCode = recommendCode;
    }
}
