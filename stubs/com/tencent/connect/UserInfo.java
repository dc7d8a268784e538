// Stand-in for the QQ open SDK's com.tencent.connect.UserInfo; the real SDK is not available to
// this build. Written from the app's callers (LoginHelper). It makes no network calls: the profile
// comes from the account the QQ app's login result carried.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads the QQ profile (nickname, avatar) of the token's account. */
public class UserInfo {

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    /**
     * Answers onComplete with {"nickname", "figureurl_qq_2"} of the account signed in as the
     * token's openid, or onError when no login result carried that account.
     */
    public void getUserInfo(IUiListener listener) {
        String openId = token == null ? null : token.getOpenId();
        JSONObject account = QQToken.findAccount(openId);
        if (account == null) {
            listener.onError(new UiError(100030, "no QQ account signed in for this token",
                    "openid=" + openId));
            return;
        }
        try {
            // Only these two keys are sent, while the real SDK's get_user_info answer also carries
            // ret, msg and other profile fields such as gender.
            JSONObject info = new JSONObject();
            info.put("nickname", account.optString("nickname"));
            info.put("figureurl_qq_2", account.optString("figureurl_qq_2"));
            listener.onComplete(info);
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "bad QQ profile", e.getMessage()));
        }
    }
}
