// Stand-in for the Tencent QQ open SDK (com.tencent.tauth.Tencent, the QQ sign-in/share entry point), which
// is not served here: a plain stand-in that lets the app's code run. One instance per app id; an activity
// result goes back to the listener (an error before the privacy grant, cancelled without an OK result,
// otherwise complete with the result's extras as JSON); it never reaches QQ.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    private static Tencent instance;
    private static boolean permissionGranted;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    /** The instance for this app id (made once; a new app id makes a new one). */
    public static synchronized Tencent createInstance(String appId, Context context, String authorities) {
        if (instance == null || !instance.appId.equals(appId)) {
            instance = new Tencent(appId);
        }
        return instance;
    }

    /** Records that the user agreed to the privacy terms, which the SDK needs before it works. */
    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    /** Passes the result of a QQ activity to the listener; false when there is no listener to tell. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (listener == null) return false;
        if (!permissionGranted) {
            listener.onError(new UiError(-1, "setIsPermissionGranted(true) was not called", null));
            return true;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onCancel();
            return true;
        }
        JSONObject response = new JSONObject();
        Bundle extras = data.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                try {
                    response.put(key, JSONObject.wrap(extras.get(key)));
                } catch (JSONException e) {
                    listener.onError(new UiError(-4, "bad result", e.getMessage()));
                    return true;
                }
            }
        }
        listener.onComplete(response);
        return true;
    }
}
