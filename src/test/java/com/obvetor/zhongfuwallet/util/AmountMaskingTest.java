package com.obvetor.zhongfuwallet.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AmountMaskingTest {

    @Test
    public void hiddenBalanceShowsFixedStarsAndHiddenRateKeepsItsLength() {
        TextView balance = new TextView(RuntimeEnvironment.getApplication());
        StarTransformationMethod star = new StarTransformationMethod();
        assertEquals("****", star.getTransformation("123456.78", balance).toString());
        assertEquals("****", star.getTransformation("1", balance).toString());

        MaskedPasswordTransformationMethod masked = new MaskedPasswordTransformationMethod();
        assertEquals("*****", masked.getTransformation("0.625", balance).toString());
    }

    @Test
    public void aSecondClickWithinASecondIsFast() {
        assertFalse(ClickDebounce.isFastClick());
        assertTrue(ClickDebounce.isFastClick());
    }
}
