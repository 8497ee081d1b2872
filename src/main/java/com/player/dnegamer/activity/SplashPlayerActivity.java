/*
 * Shows a fullscreen splash that starts the Mobile Ads SDK, then checks three storage and
 * notification-policy permissions through EasyPermissions. If all are held, it opens
 * MainPlayerActivity after three seconds and finishes; otherwise it asks for them with request
 * code 100. System results are forwarded to EasyPermissions, which re-runs the check method once
 * all are granted, and any permanently denied permission sends the user to the app settings
 * dialog.
 */
package com.player.dnegamer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.player.dnegamer.R;

import java.util.Iterator;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;

public class SplashPlayerActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * EasyPermissions calls this method again when every permission for request code 100 is
     * granted, so the delayed launch also starts after a successful request.
     */
    @AfterPermissionGranted(100)
    private void methodRequiresTwoPermission() {
        String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE","android.permission.ACCESS_NOTIFICATION_POLICY"};
        if (EasyPermissions.hasPermissions(this, perms)) {

            // The 3000 ms delay holds the splash for three seconds; finish removes it so Back from
            // the main screen does not return here.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(SplashPlayerActivity.this, MainPlayerActivity.class));
                    finish();
                }
            }, 3000);

        } else {
            EasyPermissions.requestPermissions(this, "All Permissions are must Required", 100, perms);
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash_player);
        // The fullscreen window flag hides the status bar on the splash.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The listener is empty, so the splash does not wait for ad setup to finish before moving
        // on.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        methodRequiresTwoPermission();
    }

    @Override
    public void onPermissionsDenied(int i, List<String> list) {
        boolean permanentlyDenied;
        // Stops at the first permanently denied permission; an empty list leaves the flag false
        // and no dialog is shown.
        Iterator<String> it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                permanentlyDenied = false;
                break;
            } else if (PermissionHelper.newInstance(this).permissionPermanentlyDenied(it.next())) {
                permanentlyDenied = true;
                break;
            }
        }
        if (permanentlyDenied) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onPermissionsGranted(int i, List<String> list) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions route the result to onPermissionsGranted,
        // onPermissionsDenied and the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
