// Stand-in for the Umeng/agoo vendor push channel (org.android.agoo.honor.HonorRegister), which is not served here:
// there is no vendor push service on a JVM, so register only records the call in the log.
package org.android.agoo.honor;

import android.content.Context;
import android.util.Log;

public class HonorRegister {

    public static void register(Context context) {
        Log.i("HonorRegister", "register: no honor push service here");
    }
}
