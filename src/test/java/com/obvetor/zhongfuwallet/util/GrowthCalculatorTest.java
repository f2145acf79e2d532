/*
 * Runs GrowthCalculator.percentageChange over BigDecimal pairs built from strings and expects
 * whole-percent doubles, including the cases where the start or end value is zero.
 */
package com.obvetor.zhongfuwallet.util;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import org.junit.Test;

public class GrowthCalculatorTest {

    private static double change(String from, String to) {
        return GrowthCalculator.percentageChange(new BigDecimal(from), new BigDecimal(to));
    }

    @Test
    public void percentageChangeRoundsToWholePercentsAndHandlesZeros() {
        // From 3 to 4 is a one-third rise, 33.33 percent; the test expects exactly 33.0 because
        // the delta is 0.
        assertEquals(33.0, change("3", "4"), 0);
        assertEquals(-50.0, change("200", "100"), 0);
        assertEquals(0.0, change("5.00", "5"), 0);
        assertEquals(100.0, change("0", "7"), 0);
        assertEquals(-100.0, change("7", "0"), 0);
    }
}
