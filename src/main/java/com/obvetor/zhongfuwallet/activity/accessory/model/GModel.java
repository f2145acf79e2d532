/*
 * A plain Serializable bean filled from the reply. code is an Integer, so a reply without it
 * leaves null, which callers must test before comparing with 1.
 */
package com.obvetor.zhongfuwallet.activity.accessory.model;

import java.io.Serializable;

/**
 * Reply of the submit endpoints that return no data: code 1 is success, otherwise message says why.
 */
public class GModel implements Serializable {
    private Integer code;
    private String message;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
