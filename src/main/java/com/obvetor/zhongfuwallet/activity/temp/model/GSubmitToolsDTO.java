/*
 * Gson target for a submit reply: a result code, a message and a boolean data flag, which reads as
 * false when the reply leaves it out.
 */
package com.obvetor.zhongfuwallet.activity.temp.model;

import java.io.Serializable;

/**
 * Reply of a template change submit; data is the flag the success screen reads as "data".
 */
public class GSubmitToolsDTO implements Serializable {

    private Integer code;
    private boolean data;
    private String message;

    public Integer getCode() {
        return code;
    }

    public boolean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(boolean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
