/*
 * The start: launches the pack's screen in Robolectric, which stands in for the device, as the
 * launcher does, and prints the screen's visible texts in order. With -Dinstalled=<package> that
 * package is first marked installed on the stand-in device (the companion app itself is not here).
 * Run: mvn -q test -Dtest=PackStart [-Dinstalled=<package>]
 */
package com.zalrotra.weather.icons.pack02;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PackStart {

    @Test
    public void start() {
        // The empty default means no extra package is marked installed.
        String installed = System.getProperty("installed", "");
        if (!installed.isEmpty()) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPackage(installed);
        }
        // Built like the launcher's own intent, so the activity starts as it would from the home
        // screen.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A view that is not VISIBLE is skipped together with all its children, so hidden layouts
        // print nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews too, so their labels are printed alongside plain texts.
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
