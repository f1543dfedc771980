// Stand-in for Umeng share (com.umeng.socialize.PlatformConfig, the per-platform app ids), which is not
// served here: keeps the WeChat and QQ app ids/keys and file-provider authorities; UMShareAPI refuses a
// platform whose app id was never set, as the real SDK does.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class PlatformConfig {

    private static String weixinId, weixinSecret, wxFileProvider;
    private static String qqId, qqKey, qqFileProvider;

    public static void setWeixin(String appId, String appSecret) {
        weixinId = appId;
        weixinSecret = appSecret;
    }

    public static void setWXFileProvider(String authority) {
        wxFileProvider = authority;
    }

    public static void setQQZone(String appId, String appKey) {
        qqId = appId;
        qqKey = appKey;
    }

    public static void setQQFileProvider(String authority) {
        qqFileProvider = authority;
    }

    /** The app id set for the platform's vendor, or null. */
    static String appIdOf(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return weixinId;
            default:
                return qqId;
        }
    }
}
