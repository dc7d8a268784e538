package cn.torretia.newmymvpkotlin.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import cn.torretia.newmymvpkotlin.myinterface.DataCall
import cn.torretia.newmymvpkotlin.myinterface.TFInterface
import cn.torretia.newmymvpkotlin.tool.GenericTypeTool

/**
 * Base dialog: onCreate inflates the VB binding from the type argument, sets it as content, then
 * runs initDate and initListener. Results go out through dataCall or tfInterface, whichever the
 * caller set.
 */
abstract class BaseDialog<VB : ViewBinding> : Dialog {

    constructor(context: Context) : super(context)

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    lateinit var binding: VB
        private set

    var dataCall: DataCall<Any>? = null

    var tfInterface: TFInterface? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GenericTypeTool.inflateBinding(this, layoutInflater)
        setContentView(binding.root)
        initDate()
        initListener()
    }

    abstract fun initDate()

    abstract fun initListener()

    /**
     * Receives the clicks of every view passed to setOnClickListener.
     */
    open fun onMyClick(v: View) {
    }

    fun setOnClickListener(vararg views: View) {
        for (view in views) {
            view.setOnClickListener { onMyClick(it) }
        }
    }

    /**
     * Returns the dialog so show() can follow.
     */
    fun setMyCall(dataCall: DataCall<Any>): BaseDialog<VB> {
        this.dataCall = dataCall
        return this
    }

    fun setMyCall(tfInterface: TFInterface): BaseDialog<VB> {
        this.tfInterface = tfInterface
        return this
    }

    /**
     * Sizes the window (pixels or WindowManager.LayoutParams.MATCH_PARENT / WRAP_CONTENT) and
     * places it by gravity. Call it once the content is set, e.g. in initDate.
     */
    fun setWindowSize(gravity: Int, width: Int, height: Int) {
        window?.let {
            it.setGravity(gravity)
            it.setLayout(width, height)
        }
    }
}
