package cn.torretia.newmymvpkotlin.myinterface

import cn.torretia.newmymvpkotlin.tool.showToast

/**
 * BaseView backed by two lambdas: the first gets the success value, the second the message. The
 * message is also shown as a toast, since callers (LoginActivity) may pass a lambda that ignores it.
 */
class BaseViewCustom<T>(
    private val onSuccess: (T) -> Unit,
    private val onMessage: (String) -> Unit
) : BaseView<T> {
    override fun getMessage(message: String) {
        message.showToast()
        onMessage(message)
    }

    override fun getSuccessful(data: T) {
        onSuccess(data)
    }
}
