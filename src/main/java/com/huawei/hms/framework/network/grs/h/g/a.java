/*
 * Gives network code the platform default HTTPS hostname verifier and a TLS socket factory. The
 * factory trusts the certificates in a keystore asset chosen by the app's brand.
 */
package com.huawei.hms.framework.network.grs.h.g;

import android.content.Context;
import android.content.res.AssetManager;

import com.huawei.hms.framework.network.grs.GrsApp;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;

import unnamed.TlsSocketFactory;
import unnamed.TrustKeyStore;

public class a {
    
    private static final javax.net.ssl.HostnameVerifier a;
    
    static {
        // Captured once when the class loads, so later changes to the global default do not reach
        // callers of a().
        a = HttpsURLConnection.getDefaultHostnameVerifier();
    }
    
    public static javax.net.ssl.HostnameVerifier a() {
        return a;
    }
    
    public static javax.net.ssl.SSLSocketFactory a(Context context){
        try{
            AssetManager assetManager = context.getAssets();
            String brand = GrsApp.getInstance().getBrand("/");
            // The asset name is the brand string, obtained with "/" as its argument, followed by
            // "grs_sp.bks".
            InputStream ins = assetManager.open(brand + "grs_sp.bks");
            TrustKeyStore trustKeyStore = new TrustKeyStore(ins,"");
            return new TlsSocketFactory(trustKeyStore);
        }catch (IOException | NoSuchAlgorithmException | KeyManagementException e){
            // A missing asset, an unsupported algorithm or a key failure all become an unchecked
            // AssertionError, so callers have no checked exception to handle.
            throw new AssertionError(e);
        }
    }
}
