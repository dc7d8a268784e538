/*
 * A one-shot permission flow. A full-screen explanation dialog appears, and its OK button hands
 * either the storage set or the caller's list to PermissionsTool. The other button reports
 * refusal. The dialog text is read when request builds the dialog. isSdList and the permission
 * list are read only when OK is tapped, so setter calls made before that tap still take effect.
 */
package cn.torretia.permissions.manager

import android.app.Activity
import android.app.Dialog
import android.view.ViewGroup
import android.widget.TextView
import cn.torretia.newmymvpkotlin.myinterface.TFInterfaceCustom
import cn.torretia.newmymvpkotlin.tool.PermissionsTool
import cn.torretia.permissions.R

/**
 * Explains in a dialog why permissions are needed, then asks for them through PermissionsTool.
 * Built with init(), configured by the setters, started by request().
 */
class PermissionsManager private constructor() {

    /**
     * Default false, so without setPermissionsSdList the list from setPermissionsData is used.
     * That list starts out empty.
     */
    private var isSdList = false
    private var text = ""
    private var permissions: List<String> = emptyList()

    /**
     * true asks for the storage permissions of this Android version (all-files access first on
     * API 30+); the list given to setPermissionsData is then not used.
     */
    fun setPermissionsSdList(isSdList: Boolean): PermissionsManager {
        this.isSdList = isSdList
        return this
    }

    /**
     * text is the explanation shown in the dialog; list holds the permissions asked for when
     * setPermissionsSdList is false.
     */
    fun setPermissionsData(text: String, list: List<String>): PermissionsManager {
        this.text = text
        this.permissions = list
        return this
    }

    /**
     * Shows the dialog. OK asks for the permissions and calls back true once they are granted
     * (PermissionsTool never calls back on a refusal); the cancel button calls back false.
     */
    fun request(activity: Activity, callback: (Boolean) -> Unit) {
        // The Dialog_Fullscreen style, together with the MATCH_PARENT window layout set below,
        // makes the explanation cover the whole screen.
        val dialog = Dialog(activity, R.style.Dialog_Fullscreen)
        dialog.setContentView(R.layout.permanager_dialog_permissions)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Only the two buttons close the dialog.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.findViewById<TextView>(R.id.tvContent).text = text
        dialog.findViewById<TextView>(R.id.tvOk).setOnClickListener {
            dialog.dismiss()
            // The result goes straight to callback. A new PermissionsTool bound to this activity
            // is made on each OK tap.
            val tfInterface = TFInterfaceCustom { callback(it) }
            val tool = PermissionsTool(activity)
            // Takes precedence over any list given to setPermissionsData.
            if (isSdList) {
                tool.getNewSdPermissions(tfInterface)
            } else {
                tool.getPermission(permissions.toTypedArray(), tfInterface)
            }
        }
        dialog.findViewById<TextView>(R.id.tvBreak).setOnClickListener {
            dialog.dismiss()
            // Cancelling never reaches PermissionsTool, so no system permission prompt appears.
            callback(false)
        }
        dialog.show()
    }

    companion object {
        @JvmStatic
        fun init(): PermissionsManager = PermissionsManager()
    }
}
