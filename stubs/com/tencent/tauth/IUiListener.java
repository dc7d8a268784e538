// Stand-in for the QQ open SDK's com.tencent.tauth.IUiListener; the real SDK is not available to
// this build. Written from the app's callers (LoginHelper).
package com.tencent.tauth;

/** Receives the outcome of a QQ SDK call. */
public interface IUiListener {

    /** The call succeeded; the response is a JSONObject. */
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
