/*
 * Drives SpUtils against the Robolectric application's shared preferences. One test stages a
 * leftover file and checks that clearIfRebuild wipes it once and then leaves new values alone. The
 * other checks which keys clearUserData empties.
 */
package com.obvetor.zhongfuwallet.util;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The preference rules that the start (first-run wipe) and the session interceptor (logout) rest on. */
@RunWith(RobolectricTestRunner.class)
public class SpUtilsTest {

    @Before
    public void setUp() {
        // Runs before each test, so every SpUtils call below works on the test application's
        // context.
        SpUtils.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theFirstStartWipesWhatAnEarlierInstallLeftAndLaterStartsKeepIt() {
        // MyApplication's start has run clearIfRebuild already: make the file look like an earlier install's
        SpUtils.putString("cookie", "SESSION=old");
        // Deleting the rebuild key straight from the config file makes clearIfRebuild see a file
        // without its marker, which the test expects it to wipe.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit().remove("rebuild").commit();
        SpUtils.clearIfRebuild();
        assertEquals("", SpUtils.getString("cookie"));

        SpUtils.putString("cookie", "SESSION=new");
        // The previous call left its marker behind, so this second call must keep the new cookie.
        SpUtils.clearIfRebuild();
        assertEquals("SESSION=new", SpUtils.getString("cookie"));
    }

    @Test
    public void loggingOutEmptiesTheSessionKeysAndKeepsTheOthers() {
        SpUtils.putString("cookie", "SESSION=1");
        SpUtils.putString("lastLoginTime", "2026-03-15 10:00:00");
        SpUtils.putString("BrowseTag", "42");
        SpUtils.putInt("isCertify", 1);

        SpUtils.clearUserData();

        assertEquals("", SpUtils.getString("cookie"));
        assertEquals("", SpUtils.getString("lastLoginTime"));
        assertEquals("", SpUtils.getString("BrowseTag"));
        // isCertify is not one of the session keys, so clearUserData leaves its 1 in place.
        assertEquals(1, SpUtils.getInt("isCertify"));
    }
}
