/*
 * Requests runtime permissions for one activity and reports success through
 * TFInterface.tfChoose(true). getNewSdPermissions checks all-files access on Android R and later.
 * Without that access it only opens the system settings screen and requests nothing, so the caller
 * must call again later. With access, or on older versions, it requests media permissions chosen
 * by SDK level: 33 and above use READ_MEDIA_*, and lower levels use the external storage pair.
 * getPermission is the only method that reacts to a refusal, by showing guide.
 */
package cn.torretia.newmymvpkotlin.tool

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import cn.torretia.newmymvpkotlin.myinterface.TFInterface
import com.tbruyelle.rxpermissions2.RxPermissions

class PermissionsTool(private val activity: Activity) {

    fun getNewSdPermissions( tfInterface: TFInterface){
        if (isAllSdPermissions()){
            getSdPermissions(tfInterface)
        }else{
            val dialog = AlertDialog.Builder(activity)
                .setMessage("我们需要获取您的所有文件访问权限,才能保证该功能正常使用")
                .setPositiveButton("设置") { dialog, _ ->
                    val intent =
                        Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                    // The package URI opens the all-files access page for this app instead of the
                    // general list.
                    intent.data =Uri.parse("package:" + activity.packageName)
                    activity.startActivity(intent)
                    dialog.dismiss()
                }
                .setNegativeButton("取消") { dialog: DialogInterface?, which: Int ->  dialog?.dismiss() }.create()

            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }


    }

    /**
     * Versions before R have no all-files access setting, so it counts as granted there.
     */
    private fun isAllSdPermissions(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            true
        }
    }




   private  fun getSdPermissions( tfInterface: TFInterface){
// android 13 ;才能使用最新的   这个注解
        if (Build.VERSION.SDK_INT >= 33) {

            // RxPermissions emits true only when every listed permission is granted; on false this
            // method does nothing, so the callback simply never fires.
            RxPermissions(activity)
                .request( Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO
                )
                .subscribe { ok ->
                    if (ok) {
                        tfInterface.tfChoose(true)
                    }
                }
        }else {
            RxPermissions(activity)
                .request(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .subscribe { ok ->
                    if (ok) {
                        tfInterface.tfChoose(true)
                    }
                }
        }

    }

   /**
    * Requests the same version-dependent sets as getSdPermissions with CAMERA added, so refusing
    * the camera alone also blocks the callback.
    */
   fun getSdPermissionsCAMERA(tfInterface: TFInterface) {
       // android 13 ;才能使用最新的   这个注解
       if (Build.VERSION.SDK_INT >= 33) {
           RxPermissions(activity).request(
               Manifest.permission.CAMERA,
               Manifest.permission.READ_MEDIA_IMAGES,
               Manifest.permission.READ_MEDIA_VIDEO,
               Manifest.permission.READ_MEDIA_AUDIO
           ).subscribe { ok ->
               if (ok) {
                   tfInterface.tfChoose(true)
               }
           }
       } else {
           RxPermissions(activity).request(
               Manifest.permission.CAMERA,
               Manifest.permission.WRITE_EXTERNAL_STORAGE,
               Manifest.permission.READ_EXTERNAL_STORAGE,

               )
               .subscribe { ok ->
                   if (ok) {

                       tfInterface.tfChoose(true)
                   }
               }
       }
   }



   /**
    * The array is spread into varargs. Unlike the other requests, a refusal opens guide so the
    * user can grant access from the app settings.
    */
   fun getPermission(permissions: Array<String>, tfInterface: TFInterface) {//权限申请
        RxPermissions(activity)
            .request(*permissions)
            .subscribe { ok: Boolean -> if (ok) tfInterface.tfChoose(true) else guide() }
    }

    /**
     * Opens this app's details page in system settings. The dialog cannot be dismissed by back or
     * outside taps, so the user must choose a button; the result is not re-checked here.
     */
    internal fun guide() {
        val dialog = AlertDialog.Builder(activity)
            .setMessage("需要开启权限才能使用此功能,设置权限之后需要重启当前界面即可使用哦！")
            .setPositiveButton("设置") { dialog, _ ->
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                val uri = Uri.fromParts("package", activity.packageName, null)
                intent.data = uri
                activity.startActivity(intent)
                dialog.dismiss()
            }
            .setNegativeButton("取消") { dialog: DialogInterface?, which: Int -> dialog?.dismiss() }.create()

        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }
}
