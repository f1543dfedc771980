// Stand-in for the MSA OAID SDK (com.bun.miitmdid.interfaces.IIdentifierListener, the identifier callback),
// which is not served here.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {

    void onSupport(IdSupplier idSupplier);
}
