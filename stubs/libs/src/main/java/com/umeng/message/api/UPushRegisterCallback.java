// Stand-in for Umeng push (com.umeng.message.api.UPushRegisterCallback, the push registration result), which
// is not served here (the served push 6.0.1 lacks it).
package com.umeng.message.api;

public interface UPushRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
