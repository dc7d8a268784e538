package cn.torretia.newmymvpkotlin.myinterface

/**
 * DataCall backed by a lambda.
 */
class DataCallCustom<T>(private val block: (T) -> Unit) : DataCall<T> {
    override fun postData(data: T) {
        block(data)
    }
}
