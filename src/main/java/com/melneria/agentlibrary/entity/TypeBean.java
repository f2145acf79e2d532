/*
 * Holds one option's code (id) and shown text (name). PublicMethodUtils.getArrayList takes the
 * names in list order, so a picked position leads back to the same TypeBean and its id.
 */
package com.melneria.agentlibrary.entity;

import java.io.Serializable;

/**
 * One entry of an option list (merchant type, grade, job, settlement type ...): its code and the
 * text the picker shows.
 */
public class TypeBean implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
