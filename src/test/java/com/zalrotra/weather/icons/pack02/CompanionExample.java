/*
 * Stands in for the companion weather widget app, which is not here: it opens this pack by its
 * package name through the PackageManager, as that app does, and reads the skins from it by name.
 * Runs in Robolectric. Run: mvn -q test -Dtest=CompanionExample
 */
package com.zalrotra.weather.icons.pack02;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CompanionExample {

    private static final String PACK = "com.zalrotra.weather.icons.pack02";

    @Test
    public void readSkins() throws Exception {
        // The companion cannot see this pack's R class, so every resource is looked up by name and
        // package.
        Resources pack = RuntimeEnvironment.getApplication().getPackageManager().getResourcesForApplication(PACK);
        // Both counts are stored as strings, so a non-numeric value fails here with
        // NumberFormatException.
        int numSkins = Integer.parseInt(pack.getString(pack.getIdentifier("numSkins", "string", PACK)));
        int startId = Integer.parseInt(pack.getString(pack.getIdentifier("startId", "string", PACK)));
        System.out.println(pack.getString(pack.getIdentifier("theme_pack_title", "string", PACK))
                + ": " + numSkins + " skins");
        // Skins are numbered consecutively, e.g. startId 1 and numSkins 9 give skin_1 to skin_9.
        for (int skin = startId; skin < startId + numSkins; skin++) {
            TypedArray icons = pack.obtainTypedArray(pack.getIdentifier("skin_" + skin, "array", PACK));
            System.out.println("skin_" + skin + ": " + icons.length() + " icons");
            for (int i = 0; i < icons.length(); i++) {
                Drawable icon = icons.getDrawable(i);
                System.out.println("  " + pack.getResourceEntryName(icons.getResourceId(i, 0)) + " "
                        + icon.getIntrinsicWidth() + "x" + icon.getIntrinsicHeight());
            }
            // Recycle only after every entry has been read; the array must not be used afterwards.
            icons.recycle();
        }
    }
}
