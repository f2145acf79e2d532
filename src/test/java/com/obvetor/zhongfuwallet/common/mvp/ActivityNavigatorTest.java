package com.obvetor.zhongfuwallet.common.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The navigator's extras, put before or after the target, reach the started screen. */
@RunWith(RobolectricTestRunner.class)
public class ActivityNavigatorTest {

    public static class Started extends Activity {
    }

    @Test
    public void extrasPutBeforeAndAfterTheTargetReachTheScreenStartedForAResult() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<String> sns = new ArrayList<>(Arrays.asList("SN1", "SN2"));

        ActivityNavigator.with(from).putString("id", "c-17").putBoolean("isSelf", true)
                .to(Started.class)
                .putInt("isUse", 2).putExtra("deletehis", 2).putExtra("title", "合伙人信息搜索").putExtra("data", sns)
                .requestCode(101).start();

        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(101, started.requestCode);
        Intent intent = started.intent;
        assertEquals(Started.class.getName(), intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(Started.class, intent).create().get();
        assertEquals("c-17", screen.getIntent().getStringExtra("id"));
        assertTrue(screen.getIntent().getBooleanExtra("isSelf", false));
        assertEquals(2, screen.getIntent().getIntExtra("isUse", 0));
        assertEquals(2, screen.getIntent().getIntExtra("deletehis", 0));
        assertEquals("合伙人信息搜索", screen.getIntent().getStringExtra("title"));
        assertEquals(sns, screen.getIntent().getSerializableExtra("data"));
    }

    @Test
    public void withoutARequestCodeTheScreenIsStartedWithoutWaitingForAResult() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.with(from).to(Started.class).putString("machinetype", "4").start();

        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(-1, started.requestCode);
        assertEquals("4", started.intent.getStringExtra("machinetype"));
    }
}
