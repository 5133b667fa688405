/*
 * Reports whether the app currently holds the write-external-storage permission; it only checks
 * and never requests it.
 */
package com.talvabex.chargeandfuel.managers;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionManager {
    
    public static boolean externalStorage(Context context)
    {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
