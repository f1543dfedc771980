// Stand-in for the MSA OAID SDK (com.bun.miitmdid.core.MdidSdkHelper, the OAID entry point), which is not
// served here and whose native library (msaoaidsec) cannot load on a JVM: there is no real OAID here, so the
// identifier is an id made once and kept in the app's preferences for the install. InitCert accepts a PEM
// certificate; InitSdk then answers the listener at once and returns 1008610 (result OK), or 1008616 (cert
// error) without calling it when no certificate was accepted.
package com.bun.miitmdid.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.util.UUID;

public class MdidSdkHelper {

    private static final int INIT_INFO_RESULT_OK = 1008610;
    private static final int INIT_ERROR_CERT_ERROR = 1008616;

    private static boolean certAccepted;

    public static boolean InitCert(Context context, String certPem) {
        certAccepted = certPem != null && certPem.contains("-----BEGIN CERTIFICATE-----")
                && certPem.contains("-----END CERTIFICATE-----");
        return certAccepted;
    }

    public static int InitSdk(Context context, boolean isSDKLogOn, boolean isGetOAID, boolean isGetVAID,
                              boolean isGetAAID, IIdentifierListener listener) {
        if (!certAccepted) return INIT_ERROR_CERT_ERROR;
        String oaid = isGetOAID ? installId(context) : "";
        listener.onSupport(new IdSupplier() {
            @Override public boolean isSupported() { return true; }
            @Override public boolean isLimited() { return false; }
            @Override public String getOAID() { return oaid; }
        });
        return INIT_INFO_RESULT_OK;
    }

    private static synchronized String installId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("msa_oaid", Context.MODE_PRIVATE);
        String id = prefs.getString("oaid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("oaid", id).apply();
        }
        return id;
    }
}
