/*
 * Checks each listed permission against the activity and sends one system request for those still
 * denied. The answer comes back to the activity's onRequestPermissionsResult under REQUEST_CODE;
 * this class has no handler for it.
 */
package com.pridatec.mclibrary.utils.function;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks once for the runtime permissions the app needs (storage, camera, microphone, phone state)
 * that are not yet granted.
 */
public class RuntimePermissionsManager {
    /**
     * The activity receives this code with the answer, so another request using 1101 could not be
     * told apart from this one.
     */
    private static final int REQUEST_CODE = 1101;
    private static final String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE};
    private final Activity activity;

    public RuntimePermissionsManager(Activity activity) {
        this.activity = activity;
    }

    public void requestPermissions() {
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Nothing is requested when every permission is already granted, so repeated calls cost
        // only the checks.
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }
}
