package cn.torretia.newmymvpkotlin.myinterface

/**
 * BaseView backed by two lambdas: the first gets the success value, the second the message.
 */
class BaseViewCustom<T>(
    private val onSuccess: (T) -> Unit,
    private val onMessage: (String) -> Unit
) : BaseView<T> {
    override fun getMessage(message: String) {
        onMessage(message)
    }

    override fun getSuccessful(data: T) {
        onSuccess(data)
    }
}
