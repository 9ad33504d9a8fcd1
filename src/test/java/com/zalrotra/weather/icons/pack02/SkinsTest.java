/*
 * Checks that the pack exposes numSkins skins from startId onward, each found by name as array
 * skin_N through the PackageManager, the way an outside app would. Each array must hold 31 icons
 * in CODES order, with entry names wi_<code>_<N>; for example index 2 of skin 3 must be wi_03_3.
 * Each icon must also load as a drawable.
 */
package com.zalrotra.weather.icons.pack02;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;
import android.content.res.TypedArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SkinsTest {

    /**
     * The position of each code is checked, so reordering these breaks every skin.
     */
    private static final String[] CODES = ("00 01 03 05 06 11 12 13 14 19 20 21 22 23 25 26 27 28 29 30 31 32 33 "
            + "34 38 39 41 45 46 47 na").split(" ");

    @Test
    public void everySkinResolvesByNameToItsThirtyOneIcons() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Resources pack = RuntimeEnvironment.getApplication().getPackageManager().getResourcesForApplication(pkg);
        int startId = Integer.parseInt(pack.getString(R.string.startId));
        int numSkins = Integer.parseInt(pack.getString(R.string.numSkins));
        assertEquals(9, numSkins);
        for (int skin = startId; skin < startId + numSkins; skin++) {
            // getIdentifier yields 0 for an unknown name, and obtainTypedArray then throws
            // Resources.NotFoundException.
            TypedArray icons = pack.obtainTypedArray(pack.getIdentifier("skin_" + skin, "array", pkg));
            assertEquals(CODES.length, icons.length());
            for (int i = 0; i < CODES.length; i++) {
                assertEquals("wi_" + CODES[i] + "_" + skin, pack.getResourceEntryName(icons.getResourceId(i, 0)));
                assertNotNull(icons.getDrawable(i));
            }
            icons.recycle();
        }
    }
}
