/*
 * Serializable holder of two strings, mcid and msgTime, with plain getters and setters and no
 * validation; both stay null until set.
 */
package com.obvetor.zhongfuwallet.activity.msgcenter.model;

import java.io.Serializable;

public class PostReadMsg implements Serializable {
    private String mcid;
    private String msgTime;

    public String getMcid() {
        return mcid;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public void setMcid(String mcid) {
        this.mcid = mcid;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }
}
