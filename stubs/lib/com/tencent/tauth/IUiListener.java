/* Stand-in for the QQ sign-in SDK's listener of a sign-in's outcome (see Tencent). */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
