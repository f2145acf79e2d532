/*
 * Holds six integer identifiers for dimension resources: four named for protocol text sizes and
 * margins, plus wbcf_size1 and wbcf_size2.
 */
package com.tencent.cloud.huiyansdkface.wbwillexpressionsdk;

public final class R$dimen {
    public static final int wbcf_protocol_bottom_text_margin = 2131100075;
    public static final int wbcf_protocol_text_b_size = 2131100076;
    public static final int wbcf_protocol_title_size = 2131100077;
    public static final int wbcf_protocol_txt_size = 2131100078;
    public static final int wbcf_size1 = 2131100079;
    public static final int wbcf_size2 = 2131100080;

    private R$dimen() {
    }
}
