package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Permission checks that work on every Android version the app supports. */
public final class PermissionCompat {

    private PermissionCompat() {
    }

    /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for this permission. */
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
