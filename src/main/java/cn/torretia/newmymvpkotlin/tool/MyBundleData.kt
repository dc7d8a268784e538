package cn.torretia.newmymvpkotlin.tool

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * Packs values into intent extras under the keys "0", "1", ... in argument order;
 * BaseActivity.getBundleData(i) reads slot i back.
 */
object MyBundleData {

    /**
     * A null value leaves its slot empty. Values must be primitives, Strings, Parcelable or
     * Serializable.
     */
    fun setKeyData(vararg values: Any?): Bundle {
        val bundle = Bundle()
        values.forEachIndexed { index, value ->
            val key = index.toString()
            when (value) {
                null -> {}
                is String -> bundle.putString(key, value)
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Boolean -> bundle.putBoolean(key, value)
                is Float -> bundle.putFloat(key, value)
                is Double -> bundle.putDouble(key, value)
                is Parcelable -> bundle.putParcelable(key, value)
                is Serializable -> bundle.putSerializable(key, value)
                else -> throw IllegalArgumentException(
                    "Slot $key: ${value.javaClass.name} is neither Parcelable nor Serializable"
                )
            }
        }
        return bundle
    }
}
