package cn.torretia.newmymvpkotlin.myinterface

/**
 * Yes/no callback: true when the user or the operation said yes.
 */
interface TFInterface {
    fun tfChoose(tf: Boolean)
}
