// Stand-in for Umeng push (com.umeng.message.PushAgent, the push client), which is not served here in the
// version the app calls: a plain stand-in with no push service behind it. register() answers onSuccess, on the
// main thread, with a device token made once and kept in the app's preferences for the install;
// isNotificationEnabled() asks the system whether this app may post notifications.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationManagerCompat;

import com.umeng.message.api.UPushRegisterCallback;

import java.security.SecureRandom;

public class PushAgent {

    private static PushAgent instance;

    private final Context context;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent(context);
        return instance;
    }

    /** Marks the app start for push statistics; there is no push service here to tell. */
    public void onAppStart() {
    }

    public void register(UPushRegisterCallback callback) {
        String token = deviceToken();
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(token));
    }

    public boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    private synchronized String deviceToken() {
        SharedPreferences prefs = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
        String token = prefs.getString("device_token", null);
        if (token == null) {
            // 44 characters from the URL-safe base64 alphabet, like the tokens the service hands out.
            String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";
            SecureRandom random = new SecureRandom();
            StringBuilder sb = new StringBuilder(44);
            for (int i = 0; i < 44; i++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
            token = sb.toString();
            prefs.edit().putString("device_token", token).apply();
        }
        return token;
    }
}
