// Stand-in for Umeng share (com.umeng.socialize.ShareAction, sharing a link to QQ/WeChat), which is not served
// here: a plain stand-in; there is no QQ or WeChat to share to, so share() only logs what would be shared.
package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private SHARE_MEDIA platform;
    private UMWeb web;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public void share() {
        Log.i("ShareAction", "share to " + platform + ": " + web);
    }
}
