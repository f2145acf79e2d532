// Plain stand-in for the ACCS SDK's protocol frame (com.taobao.accs.data.Frame): a kind and a value, no wire format.
package com.taobao.accs.data;

public class Frame {
    public static final int FOREGROUND = 1;
    public static final int BACKGROUND = 2;

    public final int kind;
    public final String value;

    private Frame(int kind, String value) {
        this.kind = kind;
        this.value = value;
    }

    public static Frame buildForeground(String value) {
        return new Frame(FOREGROUND, value);
    }

    public static Frame buildBackground(String value) {
        return new Frame(BACKGROUND, value);
    }
}
