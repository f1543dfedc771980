// Stand-in for the MSA OAID SDK (com.bun.miitmdid.interfaces.IdSupplier, the device identifiers), which is not
// served here.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {

    boolean isSupported();

    /** true when the user has limited ad tracking. */
    boolean isLimited();

    String getOAID();
}
