/*
 * Plain holder for a version name and a list of message lines. getMsg returns null until setMsg is
 * called.
 */
package com.obvetor.zhongfuwallet.dto;

import java.util.List;

public class VersonDTO {

    private String versonName;
    private List<String> msg;

    public List<String> getMsg() {
        return msg;
    }

    public String getVersonName() {
        return versonName;
    }

    public void setMsg(List<String> msg) {
        this.msg = msg;
    }

    public void setVersonName(String versonName) {
        this.versonName = versonName;
    }
}
