/*
 * Groups attribute ids into arrays, one per custom view, with index constants that give each
 * attribute's position in its array. Code that reads styled attributes through these arrays
 * depends on the index constants matching the array order exactly.
 */
package com.tencent.cloud.huiyansdkface.wbwillexpressionsdk;

public final class R$styleable {
    /**
     * The entries equal the R$attr wv values in order. For example, WaveView_wvLineSpace is 3, and
     * WaveView[3] is 2130904278, which is R$attr.wvLineSpace.
     */
    public static final int[] WaveView = {2130904275, 2130904276, 2130904277, 2130904278, 2130904279, 2130904280};
    public static final int WaveView_wvCenterLineColor = 0;
    public static final int WaveView_wvCenterLineWidth = 1;
    public static final int WaveView_wvLineColor = 2;
    public static final int WaveView_wvLineSpace = 3;
    public static final int WaveView_wvLineWidth = 4;
    public static final int WaveView_wvType = 5;
    /**
     * The entries equal R$attr.wbcf_bar_title through wbcf_right_text. For example, index 2,
     * WbcfTitleBarAttr_wbcf_left_image_visible, selects 2130904253, which is
     * R$attr.wbcf_left_image_visible. Reordering the array without renumbering these indexes
     * mismatches every lookup.
     */
    public static final int[] WbcfTitleBarAttr = {2130904251, 2130904252, 2130904253, 2130904254, 2130904255, 2130904256};
    public static final int WbcfTitleBarAttr_wbcf_bar_title = 0;
    public static final int WbcfTitleBarAttr_wbcf_left_image = 1;
    public static final int WbcfTitleBarAttr_wbcf_left_image_visible = 2;
    public static final int WbcfTitleBarAttr_wbcf_left_text = 3;
    public static final int WbcfTitleBarAttr_wbcf_right_image_visible = 4;
    public static final int WbcfTitleBarAttr_wbcf_right_text = 5;

    private R$styleable() {
    }
}
