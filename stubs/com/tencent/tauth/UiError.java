// Stand-in for the QQ open SDK's com.tencent.tauth.UiError; the real SDK is not available to this
// build. Written from the app's callers (LoginHelper reads errorMessage).
package com.tencent.tauth;

/** An error reported to IUiListener.onError. */
public class UiError {

    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
