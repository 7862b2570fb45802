/* Stand-in for the QQ sign-in SDK's error of a failed sign-in (see Tencent). */
package com.tencent.tauth;

public class UiError {
}
