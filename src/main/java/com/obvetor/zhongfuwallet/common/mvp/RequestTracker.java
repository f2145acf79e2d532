/*
 * Collects request tags in a LinkedHashSet, so a repeated tag is cancelled once and tags are
 * cancelled in the order they were first tracked. cancelAll then clears the set, so the tracker
 * can be reused.
 */
package com.obvetor.zhongfuwallet.common.mvp;

import com.lzy.okgo.OkGo;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keeps the tags of the requests a screen sent, so they can all be cancelled when it goes away.
 */
public class RequestTracker {

    private final Set<Object> tags = new LinkedHashSet<>();

    public void track(Object tag) {
        tags.add(tag);
    }

    public void cancelAll() {
        for (Object tag : tags) {
            OkGo.getInstance().cancelTag(tag);
        }
        tags.clear();
    }
}
