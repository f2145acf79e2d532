/*
 * Maps integer status, terminal, settlement and activation codes to fixed Chinese display labels,
 * plus a null-or-empty text check.
 */
package com.obvetor.zhongfuwallet.util;

/**
 * 状态文字处理工具类
 */
public class StatusTexts {

    /**
     * Whitespace-only text counts as non-empty; only null or zero length returns true.
     */
    public static boolean isTextEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * 获取入账状态文字
     *
     * @param status
     * @return
     */
    public static String getAccountStatusText(int status) {
        // Codes other than 0, 1 and 2 keep the default "全部".
        String text = "全部";
        switch (status) {
            case 0:
                text = "待入账";
                break;
            case 1:
                text = "已入账";
                break;
            case 2:
                text = "已冲正";
                break;
        }
        return text;
    }

    /**
     * 获取终端型号
     *
     * @param termType
     * @return
     */
    public static String getTerminalModel(int termType) {
        // Unknown terminal types yield an empty string; type 3 has the same label here and in
        // getTerminalTypeText.
        String text = "";
        switch (termType) {

            case 1:
                text = "MPOS";
                break;
            case 2:
                text = "TPOS";
                break;
            case 3:
                text = "自备机";
                break;
            case 4:
                text = "EPOS";
                break;
        }
        return text;
    }

    /**
     * 获取终端类型文字
     *
     * @param termType
     * @return
     */
    public static String getTerminalTypeText(int termType) {
        // Uses the same codes 1 to 4 as getTerminalModel but returns descriptive names instead of
        // model codes; unknown types give an empty string.
        String text = "";
        switch (termType) {

            case 1:
                text = "蓝牙机";
                break;
            case 2:
                text = "传统机";
                break;
            case 3:
                text = "自备机";
                break;
            case 4:
                text = "电签机";
                break;
        }
        return text;
    }

    /**
     * 获取结算周期文字
     *
     * @param mode
     * @return
     */
    public static String getSettlementCycleText(int mode) {
        // Only 0 and 1 have labels; any other mode returns "全部".
        String text = "全部";
        switch (mode) {
            case 0:
                text = "日结";
                break;
            case 1:
                text = "月结";
                break;
        }
        return text;
    }

    /**
     * 获取激活类型文字
     *
     * @param type
     * @return
     */
    public static String getActivationStatusText(int type) {
        // The default equals the label for 0, so any unknown type also reads "首次激活".
        String text = "首次激活";
        switch (type) {
            case 0:
                text = "首次激活";
                break;
            case 1:
                text = "重复激活";
                break;
            case 2:
                text = "到期激活";
                break;
        }
        return text;
    }


}
