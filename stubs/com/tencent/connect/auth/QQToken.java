// Stand-in for the QQ open SDK's com.tencent.connect.auth.QQToken; the real SDK is not available
// to this build. Written from the app's callers (Tencent.getQQToken feeds UserInfo).
package com.tencent.connect.auth;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in QQ identity of a Tencent instance: app id, openid and access token.
 * <p>
 * It also keeps, by openid, the accounts that QQ login results have carried, so that
 * UserInfo can answer with the profile of the account a token belongs to.
 */
public class QQToken {

    private static final Map<String, JSONObject> ACCOUNTS = new HashMap<>();

    private final String appId;
    private String openId;
    private String accessToken;
    private String expiresIn;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        // expiresIn is stored but never read, so nothing expires here, while the real QQToken
        // turns these seconds into an expiry time.
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
    }

    /** Remembers the account a login result carried, keyed by its openid. */
    public static synchronized void rememberAccount(String openId, JSONObject account) {
        ACCOUNTS.put(openId, account);
    }

    /** The remembered account of this openid, or null. */
    public static synchronized JSONObject findAccount(String openId) {
        return openId == null ? null : ACCOUNTS.get(openId);
    }
}
