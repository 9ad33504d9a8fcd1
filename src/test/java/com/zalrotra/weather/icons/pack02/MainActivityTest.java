/*
 * Robolectric tests for MainActivity, each building a fresh activity through open() and checking
 * its screen state or the side effects of a click. Visibility of the info, usage and delete-icon
 * rows depends on whether the package named by R.string.package_tcw is registered in the shadow
 * PackageManager held in pm. Other tests check that pausing finishes the screen, that the download
 * link starts a VIEW intent, and that removing the icon goes through a confirmation dialog driven
 * by answer().
 */
package com.zalrotra.weather.icons.pack02;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The tests register packages on this PackageManager and read component enabled states back
     * from it.
     */
    private final PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();

    private ActivityController<MainActivity> open() {
        // setup() drives create, start, resume and visible, so layouts are inflated and row
        // visibility is settled before any assertion.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * A missing view id makes this throw NullPointerException rather than fail an assertion.
     */
    private static int visibility(MainActivity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void withoutCompanionShowsInfoAndLeavingClosesTheScreen() {
        ActivityController<MainActivity> controller = open();
        MainActivity activity = controller.get();
        assertEquals(View.VISIBLE, visibility(activity, R.id.infoLayout));
        assertEquals(View.GONE, visibility(activity, R.id.usageLayout));
        assertEquals(View.VISIBLE, visibility(activity, R.id.deleteIconLayout));

        // Only pause is driven, so finishing must already be requested by that point; stop and
        // destroy are not involved.
        controller.pause();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withCompanionInstalledShowsUsage() {
        // Taking the name from the app's own resource keeps the registered package and the one the
        // activity looks for identical.
        String companion = RuntimeEnvironment.getApplication().getString(R.string.package_tcw);
        shadowOf(pm).addPackage(companion);
        MainActivity activity = open().get();
        assertEquals(View.VISIBLE, visibility(activity, R.id.usageLayout));
        assertEquals(View.GONE, visibility(activity, R.id.infoLayout));
        assertEquals(View.VISIBLE, visibility(activity, R.id.deleteIconLayout));
    }

    @Test
    public void downloadLinkOpensTheStorePageAndCloses() {
        MainActivity activity = open().get();
        activity.findViewById(R.id.downloadLinkTCW).performClick();

        // Returns and consumes the first recorded start; if nothing was started it is null and the
        // next line throws.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(activity.getString(R.string.url_tcw), started.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void removeIconAsksFirstAndDisablesTheLauncherEntryOnYes() {
        MainActivity activity = open().get();
        ComponentName component = new ComponentName(activity, MainActivity.class);

        // Answering negative first proves a cancel changes nothing: the component stays enabled
        // and the row stays visible.
        AlertDialog dialog = answer(activity, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(activity.getString(R.string.msg_confirm_delete_icon), shadowOf(dialog).getMessage().toString());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(component));
        assertEquals(View.VISIBLE, visibility(activity, R.id.deleteIconLayout));

        // This clicks the delete button again, so a fresh dialog is opened and answered
        // positively.
        answer(activity, DialogInterface.BUTTON_POSITIVE);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(component));
        assertEquals(activity.getString(R.string.msg_icon_deleted), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, visibility(activity, R.id.deleteIconLayout));
    }

    /**
     * Clicks the delete button, takes the latest AlertDialog Robolectric recorded, presses the
     * button given by a DialogInterface constant, and idles the main looper so work posted by the
     * click runs before the caller asserts.
     */
    private static AlertDialog answer(MainActivity activity, int which) {
        activity.findViewById(R.id.btnDeleteIcon).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }
}
