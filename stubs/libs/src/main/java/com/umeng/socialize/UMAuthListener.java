// Stand-in for Umeng share (com.umeng.socialize.UMAuthListener, the sign-in callback), which is not served
// here. The int is the action: 0 authorize, 1 delete authorization, 2 get the user's profile.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {

    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
