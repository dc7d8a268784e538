package cn.torretia.newmymvpkotlin.myinterface

/**
 * The view side of a presenter: one success value or one message text.
 */
interface BaseView<T> {
    fun getMessage(message: String)

    fun getSuccessful(data: T)
}
