// Stand-in for the Umeng/agoo vendor push channel (org.android.agoo.xiaomi.MiPushRegistar), which is not served
// here: there is no Xiaomi push service on a JVM, so register only records the call in the log.
package org.android.agoo.xiaomi;

import android.content.Context;
import android.util.Log;

public class MiPushRegistar {

    public static void register(Context context, String xiaomiAppId, String xiaomiAppKey, boolean checkProcess) {
        Log.i("MiPushRegistar", "register " + xiaomiAppId + ": no xiaomi push service here");
    }
}
