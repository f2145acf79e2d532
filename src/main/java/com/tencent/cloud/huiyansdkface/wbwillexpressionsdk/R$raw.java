/*
 * Holds identifiers for four raw resources named for face actions: blinking, keeping the face in
 * frame, opening the mouth and shaking the head.
 */
package com.tencent.cloud.huiyansdkface.wbwillexpressionsdk;

public final class R$raw {
    public static final int wbcf_blinking = 2131689475;
    public static final int wbcf_keep_face_in = 2131689476;
    public static final int wbcf_open_mouth = 2131689477;
    public static final int wbcf_shake_head = 2131689478;

    private R$raw() {
    }
}
