/*
 * Exposes RSA routines implemented in native code; the static block loads the encrypt library when
 * the class first initializes.
 */
package com.aldavan.copywriting.net;

import android.util.Base64;

public abstract class EncryptUtils {


    static {
        System.loadLibrary("encrypt");
    }

    public static boolean verifySignature(String signature, String data) {
        // The signature is Base64 text; data is turned into bytes with the platform's default
        // charset.
        return verifyByRSAPublicKey(Base64.decode(signature, Base64.NO_WRAP),
                data.getBytes());
    }

    public native static byte[] decodeByRSAPrivateKey(byte[] content);

    public native static boolean verifyByRSAPublicKey(byte[] content, byte[] data);

}
