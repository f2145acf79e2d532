/*
 * Holds one choosable template with its id, its name and a flag for whether it is ticked; a plain
 * Serializable bean.
 */
package com.obvetor.zhongfuwallet.activity.earnings.model;

import java.io.Serializable;

/**
 * One selectable template row: its id, its name and whether the row is ticked.
 */
public class TemplatMdoel implements Serializable {

    private String id;
    private String name;
    /**
     * False for every new object; only setCheck changes it.
     */
    private boolean check;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
