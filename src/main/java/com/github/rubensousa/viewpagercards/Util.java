/*
 * Lets callers request a permission on every start without tracking what was granted. The result
 * reaches the activity's onRequestPermissionsResult with request code 0, one permission per
 * request.
 */
package com.github.rubensousa.viewpagercards;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public final class Util {

    private Util() {
    }

    /**
     * Asks for the permission only when it is not granted yet.
     */
    public static void requestPermission(Activity activity, String permission) {
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, 0);
        }
    }
}
