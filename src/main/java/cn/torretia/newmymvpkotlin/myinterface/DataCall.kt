package cn.torretia.newmymvpkotlin.myinterface

/**
 * Hands one value back to the caller.
 */
interface DataCall<T> {
    fun postData(data: T)
}
