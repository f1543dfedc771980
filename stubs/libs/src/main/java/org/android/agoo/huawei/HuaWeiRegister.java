// Stand-in for the Umeng/agoo vendor push channel (org.android.agoo.huawei.HuaWeiRegister), which is not served here:
// there is no vendor push service on a JVM, so register only records the call in the log.
package org.android.agoo.huawei;

import android.app.Application;
import android.util.Log;

public class HuaWeiRegister {

    public static void register(Application application) {
        Log.i("HuaWeiRegister", "register: no huawei push service here");
    }
}
