// Stand-in for the Umeng/agoo vendor push channel (org.android.agoo.vivo.VivoRegister), which is not served here:
// there is no vendor push service on a JVM, so register only records the call in the log.
package org.android.agoo.vivo;

import android.content.Context;
import android.util.Log;

public class VivoRegister {

    public static void register(Context context) {
        Log.i("VivoRegister", "register: no vivo push service here");
    }
}
