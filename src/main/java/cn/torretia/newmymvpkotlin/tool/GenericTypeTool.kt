package cn.torretia.newmymvpkotlin.tool

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType

/**
 * Reads the classes a subclass passed as type arguments to a generic base class, so the bases can
 * build the view binding and the presenter on their own.
 */
object GenericTypeTool {

    /**
     * Walks up from start and returns the first type argument that is a bound (or a subclass of
     * it). Arguments that are themselves generic count by their raw class.
     */
    @JvmStatic
    fun <T> findTypeClass(start: Class<*>, bound: Class<T>): Class<out T> {
        var cls: Class<*>? = start
        while (cls != null && cls != Any::class.java) {
            val type = cls.genericSuperclass
            if (type is ParameterizedType) {
                for (arg in type.actualTypeArguments) {
                    val raw = when (arg) {
                        is Class<*> -> arg
                        is ParameterizedType -> arg.rawType as? Class<*>
                        else -> null
                    }
                    if (raw != null && bound.isAssignableFrom(raw)) {
                        return raw.asSubclass(bound)
                    }
                }
            }
            cls = cls.superclass
        }
        throw IllegalStateException("${start.name} gives no ${bound.simpleName} type argument")
    }

    /**
     * Calls the binding's static inflate(LayoutInflater).
     */
    @JvmStatic
    fun <VB : ViewBinding> inflateBinding(owner: Any, inflater: LayoutInflater): VB {
        val cls = findTypeClass(owner.javaClass, ViewBinding::class.java)
        return invoke(cls.getMethod("inflate", LayoutInflater::class.java), inflater)
    }

    /**
     * Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean); the parent supplies
     * layout params.
     */
    @JvmStatic
    fun <VB : ViewBinding> inflateBinding(
        owner: Any,
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): VB {
        val cls = findTypeClass(owner.javaClass, ViewBinding::class.java)
        val method = cls.getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        )
        return invoke(method, inflater, parent, attachToParent)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <VB> invoke(method: java.lang.reflect.Method, vararg args: Any?): VB {
        try {
            return method.invoke(null, *args) as VB
        } catch (e: InvocationTargetException) {
            // Rethrows what inflate itself threw, e.g. a missing view id.
            throw e.targetException
        }
    }
}
