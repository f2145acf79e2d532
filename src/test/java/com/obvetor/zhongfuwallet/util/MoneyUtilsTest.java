package com.obvetor.zhongfuwallet.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

// NumberUtils logs through android.util.Log, hence Robolectric.
@RunWith(RobolectricTestRunner.class)
public class MoneyUtilsTest {

    @Test
    public void listAmountsShowTwoDecimalsRoundedHalfUp() {
        assertEquals("1234.50", MoneyUtils.format(1234.5));
        assertEquals("0.01", MoneyUtils.format("0.005"));
        assertEquals("2.68", MoneyUtils.format(new BigDecimal("2.675")));
        assertEquals("-3.00", MoneyUtils.format(-3));
        assertEquals("12.35%", MoneyUtils.formatRate(12.345));
    }

    @Test
    public void missingOrBrokenAmountsShowZero() {
        assertEquals("0.00", MoneyUtils.format(null));
        assertEquals("0.00", MoneyUtils.format("abc"));
    }

    @Test
    public void wholeAmountsLoseTheirZeroFraction() {
        assertEquals("100", MoneyUtils.formatMoney(100.0));
        assertEquals("12.34", MoneyUtils.formatAmount("12.34"));
        assertEquals("0", MoneyUtils.formatAmount(null));
    }

    @Test
    public void chartUnitFollowsTheTotalAndPointsAreScaledToIt() {
        assertEquals("元", MoneyUtils.formatDisplay(99.99));
        assertEquals("百元", MoneyUtils.formatDisplay(100));
        assertEquals("万元", MoneyUtils.formatDisplay(25000));
        assertEquals("千万元", MoneyUtils.formatDisplay(3e9));
        assertEquals("1.23", MoneyUtils.share(25000, 12345));
        assertEquals("45.60", MoneyUtils.share(80, 45.6));
        assertEquals("300.00", MoneyUtils.share(3e9, 3e9));
    }
}
