package cn.torretia.newmymvpkotlin.myinterface

/**
 * TFInterface backed by a lambda, so Kotlin callers can write TFInterfaceCustom { ok -> ... }.
 */
class TFInterfaceCustom(private val block: (Boolean) -> Unit) : TFInterface {
    override fun tfChoose(tf: Boolean) {
        block(tf)
    }
}
