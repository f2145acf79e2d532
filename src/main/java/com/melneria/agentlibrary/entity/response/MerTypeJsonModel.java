/*
 * Every node has the same shape, so the tree nests through children. PublicMethodUtils reads only
 * two levels: the top categories and their direct children.
 */
package com.melneria.agentlibrary.entity.response;

import java.util.List;

/**
 * A node of the merchant category tree the server sends: a category (name, code) and its
 * sub-categories, whose code is the merchant's category code (mcc).
 */
public class MerTypeJsonModel {
    private String name;
    private String code;
    /**
     * Null or empty for a category without sub-categories; the picker then treats that category
     * itself as the choice.
     */
    private List<MerTypeJsonModel> children;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<MerTypeJsonModel> getChildren() {
        return children;
    }

    public void setChildren(List<MerTypeJsonModel> children) {
        this.children = children;
    }
}
