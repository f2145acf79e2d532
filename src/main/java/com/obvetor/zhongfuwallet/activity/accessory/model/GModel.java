package com.obvetor.zhongfuwallet.activity.accessory.model;

import java.io.Serializable;

/**
 * Reply of a request that only reports how it went: code 1 means success, any other code comes
 * with a message to show.
 */
public class GModel implements Serializable {

    private Integer code;
    private String message;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
