/*
 * Holds only the code and message of a reply and converts them into an LzyResponse.
 */
package com.obvetor.zhongfuwallet.common.okhttp.model;

import java.io.Serializable;

/**
 * A reply without data, read when the expected type is LzyResponse&lt;Void&gt;.
 */
public class SimpleResponse implements Serializable {
    private static final long serialVersionUID = -1477609349345966116L;

    public int code;
    public String message;

    /**
     * Copies code and message into a new, raw LzyResponse; its other fields keep whatever the
     * LzyResponse constructor gives them.
     */
    public LzyResponse toLzyResponse() {
        LzyResponse lzyResponse = new LzyResponse();
        lzyResponse.code = code;
        lzyResponse.message = message;
        return lzyResponse;
    }
}
