/*
 * Login screen with two buttons that hand the work to LoginHelper. initData installs the static
 * LoginHelper.LoginCall, which forwards each value it receives to presenter.startGetData, and then
 * creates the helper. The presenter's results come back as toasts through getMessage and
 * getSuccessful. onActivityResult passes the login SDK's replies to Tencent.onActivityResultData
 * together with the helper's listener.
 */
package com.syberel.basedemeo.activity

import android.content.Intent
import android.view.View
import cn.torretia.newmymvpkotlin.base.BaseMVPActivity
import cn.torretia.newmymvpkotlin.myinterface.BaseViewCustom
import cn.torretia.newmymvpkotlin.tool.showToast
import com.syberel.basedemeo.databinding.ActivityLoginBinding
import com.syberel.basedemeo.helper.LoginHelper
import com.syberel.basedemeo.presente.LoginPresenter
import com.tencent.tauth.Tencent

class LoginActivity : BaseMVPActivity<ActivityLoginBinding, String, LoginPresenter>() {
    private lateinit var loginHelper: LoginHelper
    override fun initData() {
        // LoginCall is a shared static slot, so each new LoginActivity replaces the previous
        // callback. The second lambda does nothing.
        LoginHelper.LoginCall =
            BaseViewCustom({ presenter.startGetData(it, false) }, { })
        loginHelper = LoginHelper(this)
        setOnClickListener(binding.tvQqLogin, binding.tvWxLogin)
    }


    override fun onMyClick(v: View) {
        super.onMyClick(v)
        if (v.id == binding.tvQqLogin.id) {
            loginHelper.loginQQ()
        } else if (v.id == binding.tvWxLogin.id) {
            loginHelper.loginWx()
        }
    }

    override fun getMessage(message: String) {
        message.showToast()
    }

    override fun getSuccessful(data: String) {
        data.showToast()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Only these two request codes are given to the Tencent SDK. super runs for every code.
        if (requestCode == 10102 || requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, loginHelper.getIUiListener())
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
