/*
 * Checks one code from each StatusTexts lookup, plus one code that has no entry of its own.
 */
package com.obvetor.zhongfuwallet.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StatusTextsTest {

    @Test
    public void codesMapToTheirTextsAndUnknownOnesToTheDefault() {
        assertEquals("已入账", StatusTexts.getAccountStatusText(1));
        // Code 9 has no entry in the account-status table, so the test expects the default text.
        assertEquals("全部", StatusTexts.getAccountStatusText(9));
        assertEquals("EPOS", StatusTexts.getTerminalModel(4));
        assertEquals("电签机", StatusTexts.getTerminalTypeText(4));
        assertEquals("月结", StatusTexts.getSettlementCycleText(1));
        assertEquals("到期激活", StatusTexts.getActivationStatusText(2));
    }
}
