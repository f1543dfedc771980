// Stand-in for Umeng share (com.umeng.socialize.UMShareAPI, third-party sign-in through QQ/WeChat), which is
// not served here: a plain stand-in that lets the app's sign-in run without QQ or WeChat. getPlatformInfo
// answers as the sign-in service would, on the main thread: the user of this install on that platform, with
// an openid (and a unionid for WeChat) made once and kept in the app's preferences, a nickname built from
// them and no avatar. A platform whose app id was never set in PlatformConfig gets onError.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {

    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private UMShareConfig config = new UMShareConfig();

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI(context);
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        if (PlatformConfig.appIdOf(platform) == null) {
            main.post(() -> listener.onError(platform, ACTION_GET_PROFILE,
                    new IllegalStateException("No app id set for " + platform + " in PlatformConfig")));
            return;
        }
        Map<String, String> user = userOf(platform);
        main.post(() -> listener.onComplete(platform, ACTION_GET_PROFILE, user));
    }

    private Map<String, String> userOf(SHARE_MEDIA platform) {
        boolean weixin = platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE;
        String vendor = weixin ? "WEIXIN" : "QQ";
        SharedPreferences prefs = context.getSharedPreferences("umeng_socialize_users", Context.MODE_PRIVATE);
        String openid = prefs.getString(vendor + "_openid", null);
        String unionid = prefs.getString(vendor + "_unionid", null);
        if (openid == null) {
            openid = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            unionid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(vendor + "_openid", openid).putString(vendor + "_unionid", unionid).apply();
        }
        Map<String, String> user = new HashMap<>();
        user.put("openid", openid);
        if (weixin) user.put("unionid", unionid);
        user.put("uid", weixin ? unionid : openid);
        user.put("name", (weixin ? "微信用户" : "QQ用户") + openid.substring(openid.length() - 6));
        user.put("iconurl", "");
        return user;
    }
}
