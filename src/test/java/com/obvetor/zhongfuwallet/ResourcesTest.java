package com.obvetor.zhongfuwallet;

import static org.junit.Assert.*;

import android.content.Context;
import android.util.TypedValue;
import android.view.animation.AnimationUtils;
import androidx.appcompat.view.ContextThemeWrapper;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The resource table keeps the code's numeric ids, anim at type 0x01 and attr at 0x03 (swaptypes.py). */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void numericIdsResolveToTheirTypes() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("anim", context.getResources().getResourceTypeName(2130772014));
        assertNotNull(AnimationUtils.loadAnimation(context, 2130772014));
        assertEquals("layout", context.getResources().getResourceTypeName(2131427544));
        assertEquals("attr", context.getResources().getResourceTypeName(R.attr.wvType));
        assertEquals(0x7f0304d8, R.attr.wvType);
    }

    @Test
    public void themeAttributesOfTheAppResolve() {
        Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        TypedValue value = new TypedValue();
        assertTrue(themed.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true));
        assertEquals(themed.getResources().getColor(R.color.colorPrimary), value.data);
    }
}
