// Stand-in for the QQ open SDK's com.tencent.tauth.Tencent; the real SDK is not available to this
// build. Written from the app's callers (LoginHelper, LoginActivity). Login starts the QQ app for
// a result and reads the account from the result Intent; it makes no network calls.
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

/** Entry point of QQ sign-in for one app id. */
public class Tencent {

    /** Request code of the QQ app's login screen. */
    private static final int REQUEST_LOGIN = 11101;
    /** Request code of the remote (web) login path; results are handled the same way. */
    private static final int REQUEST_REMOTE_LOGIN = 10102;

    private static final String ACTION_LOGIN = "com.tencent.open.LOGIN";
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final String KEY_RESPONSE = "key_response";

    private final String appId;
    private final QQToken qqToken;

    private Tencent(String appId) {
        this.appId = appId;
        this.qqToken = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        // context is unused and each call builds a new instance with an empty token, whereas the
        // real SDK returns one shared instance while the app id stays the same.
        return new Tencent(appId);
    }

    /**
     * Starts the QQ app's login screen for REQUEST_LOGIN; the activity hands the result to
     * onActivityResultData. When QQ is not installed the listener gets onError.
     * The real SDK can fall back to a QR-code page (qrcode); this stand-in has no such page.
     */
    public void login(Activity activity, String scope, IUiListener listener, boolean qrcode) {
        Intent intent = new Intent(ACTION_LOGIN);
        intent.setPackage(QQ_PACKAGE);
        intent.putExtra("appid", appId);
        intent.putExtra("scope", scope);
        try {
            activity.startActivityForResult(intent, REQUEST_LOGIN);
        } catch (ActivityNotFoundException e) {
            // Without the QQ app this ends in onError, while the real SDK falls back to a web
            // login page instead.
            listener.onError(new UiError(-6, "QQ is not installed", e.getMessage()));
        }
    }

    public String getOpenId() {
        return qqToken.getOpenId();
    }

    public void setOpenId(String openId) {
        qqToken.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        qqToken.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return qqToken;
    }

    /**
     * Hands a QQ login result to the listener. RESULT_OK with a "key_response" JSON gives
     * onComplete(JSONObject) and remembers the account by openid for UserInfo; a cancelled
     * result or one without a response gives onCancel; a response that is not JSON gives
     * onError. Returns false (and calls nothing) for request codes that are not QQ login's.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data,
                                               IUiListener listener) {
        if (requestCode != REQUEST_LOGIN && requestCode != REQUEST_REMOTE_LOGIN) {
            return false;
        }
        String response = data == null ? null : data.getStringExtra(KEY_RESPONSE);
        if (resultCode != Activity.RESULT_OK || response == null) {
            listener.onCancel();
            return true;
        }
        JSONObject json;
        try {
            json = new JSONObject(response);
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "bad QQ login response", response));
            return true;
        }
        QQToken.rememberAccount(json.optString("openid"), json);
        listener.onComplete(json);
        return true;
    }
}
