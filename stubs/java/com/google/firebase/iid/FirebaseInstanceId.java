// Stand-in for Firebase instance id (not served here): id and token are made on the device and kept in SharedPreferences;
// a newly made token is announced to the app's INSTANCE_ID_EVENT service, as Firebase calls onTokenRefresh.
package com.google.firebase.iid;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import java.io.IOException;
import java.util.UUID;

public class FirebaseInstanceId {

    private static final String PREFS = "com.google.firebase.iid";

    private final Context context;
    private final SharedPreferences prefs;

    private FirebaseInstanceId(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** State lives in the preferences of the current application, so a new object per call is fine. */
    public static FirebaseInstanceId getInstance() {
        return new FirebaseInstanceId(ActivityThread.currentApplication());
    }

    public String getId() {
        synchronized (FirebaseInstanceId.class) {
            String id = prefs.getString("id", null);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "").substring(0, 11);
                prefs.edit().putString("id", id).putLong("created", System.currentTimeMillis()).commit();
            }
            return id;
        }
    }

    public long getCreationTime() {
        getId();
        return prefs.getLong("created", 0);
    }

    public String getToken() {
        synchronized (FirebaseInstanceId.class) {
            String token = prefs.getString("token", null);
            if (token == null) {
                token = getId() + ":" + UUID.randomUUID();
                prefs.edit().putString("token", token).commit();
                Intent refresh = new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(context.getPackageName());
                ResolveInfo service = context.getPackageManager().resolveService(refresh, 0);
                if (service != null) {
                    context.startService(refresh.setClassName(service.serviceInfo.packageName, service.serviceInfo.name));
                }
            }
            return token;
        }
    }

    /** Drops id and token; the next getId/getToken makes new ones. */
    public void deleteInstanceId() throws IOException {
        synchronized (FirebaseInstanceId.class) {
            prefs.edit().clear().commit();
        }
    }
}
