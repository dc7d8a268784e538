/*
 * Plain mutable holder of the current account, with getters and setters in JavaBean form. Every
 * field starts at its logged-out default, so a new instance is already a valid logged-out user.
 */
package cn.torretia.newmymvpkotlin.user;

/**
 * The signed-in user, saved as JSON by AppDisposition.saveUserData. userid and token are "0" while
 * nobody is logged in. Written in Java so Kotlin sees both userData.isLogin and userData.isLogin().
 */
public class UserData {
    /**
     * PublicUserHttpApiTool.clearUser relies on these defaults. It builds a new instance and
     * copies only the agreement flag and the device id into it.
     */
    private String userid = "0";
    private String token = "0";
    /**
     * Empty until set elsewhere. PublicApiConst sends it as device_id with every backend call.
     */
    private String my_device_id = "";
    private String avatar = "";
    private String userName = "";
    /**
     * setLogin(true) alone does not fill userid or token. PublicUserHttpApiTool.saveUser sets all
     * of them together.
     */
    private boolean isLogin = false;
    // Set once the user accepted the agreement dialog.
    private boolean isAgreement = false;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMy_device_id() {
        return my_device_id;
    }

    public void setMy_device_id(String my_device_id) {
        this.my_device_id = my_device_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isLogin() {
        return isLogin;
    }

    /**
     * The setter is setLogin, which Kotlin pairs with isLogin() as the property isLogin, so
     * userData.isLogin = true calls this method. setAgreement works the same way for isAgreement.
     */
    public void setLogin(boolean login) {
        isLogin = login;
    }

    public boolean isAgreement() {
        return isAgreement;
    }

    public void setAgreement(boolean agreement) {
        isAgreement = agreement;
    }
}
