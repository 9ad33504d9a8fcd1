/*
 * Launcher screen that shows one of two panels depending on whether the package named by the
 * package_tcw string resource is installed. The info panel's link opens the url_tcw address in a
 * viewer app, and the delete button asks for confirmation before disabling this activity's own
 * component. Clicks from both controls go through one onClick switch on view id. The activity
 * finishes whenever it is paused, so each launch runs onCreate again and repeats the install
 * check.
 */
package com.zalrotra.weather.icons.pack02;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class MainActivity extends Activity implements Button.OnClickListener {

	/**
	 * Combined with this class's name in performDeleteIcon to build the component that gets
	 * disabled.
	 */
	private static final String PACKAGE_NAME = "com.zalrotra.weather.icons.pack02";
	
	/**
	 * Assigned in onCreate before bindControls, so the dialog builder in deleteAppIcon never sees
	 * it unset when a click arrives.
	 */
	Context context;
	
    public void onCreate(Bundle savedInstanceState) {    
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.main);
    	
    	LinearLayout usageLayout = findViewById(R.id.usageLayout);
    	LinearLayout infoLayout = findViewById(R.id.infoLayout);
    	
    	// Both panels start hidden so that exactly one is made visible by the check below.
    	usageLayout.setVisibility(View.GONE);
    	infoLayout.setVisibility(View.GONE);
    	
    	if (tcwApplicationIsInstalled()) {		
    		usageLayout.setVisibility(View.VISIBLE);
    	} else {
    		infoLayout.setVisibility(View.VISIBLE);
    	}
    	
    	context = this;
    	
    	bindControls();
    }
    
    /**
     * Linear scan of every installed application, with flag 0 so no extra metadata is requested;
     * returns false when the list is empty or has no exact name match.
     */
    public static boolean packageExists(Context context, String targetPackage){
    	for (ApplicationInfo packageInfo : context.getPackageManager().getInstalledApplications(0)) {
            if (packageInfo.packageName.equals(targetPackage)) 
    	    	return true;
    	}
    	return false;
    }

    private boolean tcwApplicationIsInstalled() {
		return packageExists(this, getResources().getString(R.string.package_tcw));

    }

    private void bindControls() {
    	TextView tv = findViewById(R.id.downloadLinkTCW);
    	tv.setOnClickListener(this);

        Button btnDeleteIcon = findViewById(R.id.btnDeleteIcon);
        btnDeleteIcon.setOnClickListener(this);
    }

    /**
     * Closing on pause means leaving the screen, including via the browser link, discards it
     * rather than keeping it in the back stack.
     */
    @Override
    public void onPause() {
      super.onPause();
      finish();
    }
    
	public static void msg(Context context, String str) {
		Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
	}

    public void onClick(View view) {
        switch (view.getId()) {

            // Opens the url_tcw resource with ACTION_VIEW, then finishes this screen.
            case R.id.downloadLinkTCW:
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(getResources().getString(R.string.url_tcw)));
                startActivity(i);
                this.finish();
                break;
            case R.id.btnDeleteIcon:
                deleteAppIcon();
                break;
        }
    }

    /**
     * Both dialog buttons share one listener that switches on which button fired; only the
     * positive button acts.
     */
    private void deleteAppIcon() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:
                        performDeleteIcon();
                        break;

                    // Nothing to do here, since the dialog dismisses itself.
                    case DialogInterface.BUTTON_NEGATIVE:
                        //No button clicked
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(getResources().getString(R.string.msg_confirm_delete_icon))
                .setPositiveButton(getResources().getString(R.string.msg_yes), dialogClickListener)
                .setNegativeButton(getResources().getString(R.string.msg_no), dialogClickListener).show();
    }

    /**
     * Disabling this activity's component removes its launcher entry, and DONT_KILL_APP keeps the
     * running process alive so the toast and layout change below still happen.
     */
    private void performDeleteIcon() {
        try {
            getPackageManager().setComponentEnabledSetting(
                    new ComponentName(PACKAGE_NAME, MainActivity.class.getName()),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
            Toast.makeText(this, this.getResources().getString(R.string.msg_icon_deleted), Toast.LENGTH_LONG).show();
            LinearLayout deleteIconLayout = findViewById(R.id.deleteIconLayout);
            deleteIconLayout.setVisibility(View.GONE);
        } catch (Resources.NotFoundException e) {
            Toast.makeText(this, getResources().getString(R.string.msg_error_deleting_icon), Toast.LENGTH_LONG).show();
        }
    }
}
