/*
 * Immutable: type is set once in the constructor and has no setter, so listeners compare the
 * string exactly as given.
 */
package com.obvetor.zhongfuwallet.dto;

/**
 * EventBus message telling the screens that listen what to reload; type names it, e.g.
 * "updateUser" or "updateAll".
 */
public class EventMessage {

    private String type;

    public EventMessage(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
