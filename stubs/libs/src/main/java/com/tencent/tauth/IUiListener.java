// Stand-in for the Tencent QQ open SDK (com.tencent.tauth.IUiListener, the result callback of QQ calls),
// which is not served here.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
