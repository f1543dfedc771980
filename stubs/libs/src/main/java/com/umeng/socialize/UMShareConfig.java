// Stand-in for Umeng share (com.umeng.socialize.UMShareConfig, sign-in/share options), which is not served
// here: keeps whether getting the user's profile should authorize first.
package com.umeng.socialize;

public class UMShareConfig {

    boolean needAuthOnGetUserInfo;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
        return this;
    }
}
