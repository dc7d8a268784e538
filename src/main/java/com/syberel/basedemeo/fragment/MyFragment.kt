/*
 * Builds the "my" page: links to contact, feedback, about, login and two information lists, a
 * consent-withdrawal flow, and a list of account rows. initData wires the click handlers once, and
 * onResume rebuilds the account rows so they follow AppDisposition.userData.isLogin. Each link
 * opens its activity from the application context with a bundle from MyBundleData. Confirming in
 * WithdrawDialog shows a progress dialog and, one second later, wipes the app's data.
 */
package com.syberel.basedemeo.fragment

import android.app.ActivityManager
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import cn.torretia.newmymvpkotlin.base.BaseFragment
import cn.torretia.newmymvpkotlin.dialog.WithdrawDialog
import cn.torretia.newmymvpkotlin.myinterface.ItemDataOnClickCustom
import cn.torretia.newmymvpkotlin.myinterface.TFInterfaceCustom
import cn.torretia.newmymvpkotlin.tool.AppDisposition
import cn.torretia.newmymvpkotlin.tool.DialogManagerTool
import cn.torretia.newmymvpkotlin.tool.MyBundleData
import cn.torretia.newmymvpkotlin.tool.MyTimerTaskTool
import cn.torretia.newmymvpkotlin.tool.showToast
import com.nanjingwxiao.hmxq.R
import com.syberel.basedemeo.activity.AboutActivity
import com.syberel.basedemeo.activity.LoginActivity
import com.syberel.basedemeo.activity.OpinionActivity
import com.syberel.basedemeo.activity.WebViewActivity
import com.syberel.basedemeo.adapter.UserAdapter
import com.syberel.basedemeo.databinding.FragmentMyBinding
import com.syberel.basedemeo.dialog.CancelExitDialog
import com.syberel.basedemeo.tool.MyApplication
import java.util.Timer

class MyFragment: BaseFragment<FragmentMyBinding>() {
    /**
     * Created in initData. Its callback decides whether the data wipe runs.
     */
    private lateinit var withdrawDialog: WithdrawDialog
    internal lateinit var progressDialog: AlertDialog
    private var cancelExitDialog: CancelExitDialog?=null

    override fun initData() {
        // The dialog cannot be cancelled by the back key or by an outside touch, so it stays up
        // until the wipe dismisses it.
        progressDialog = AlertDialog.Builder(context).create()
        progressDialog.setMessage("清除中，请稍后。。。")
        progressDialog.setCancelable(false)
        progressDialog.setCanceledOnTouchOutside(false)
        withdrawDialog=WithdrawDialog(requireContext())
        withdrawDialog.setMyCall(TFInterfaceCustom { data ->
            if(data){
                DialogManagerTool.openDialog(progressDialog);
                // After 1000 ms the progress dialog is dismissed and clearApplicationUserData
                // erases this app's stored data.
                Timer().schedule(MyTimerTaskTool{
                    progressDialog.dismiss();
                    val am =MyApplication.application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager;
                    am.clearApplicationUserData();
                }, 1000);
            }

        })

        binding.ivMyHead.setOnClickListener {
            val  intent= Intent(AppDisposition.appContext,
                WebViewActivity::class.java).putExtras(MyBundleData.setKeyData(
                    AppDisposition.getContactUrl(),
                    "联系客服"
                ))
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            // Every link below sets it for the same reason.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            AppDisposition.appContext.startActivity(intent)
        }
        // No version check is made; the tap only shows a fixed toast.
        binding.tvUpdata.setOnClickListener {
            //检查更新
            showToast("当前已经是最新版本")
        }
        binding.tvSservice.setOnClickListener {
            val intent=Intent(AppDisposition.appContext,OpinionActivity::class.java).putExtras(
                MyBundleData.setKeyData("意见反馈")
            )
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppDisposition.appContext.startActivity(intent)
        }
        binding.tvAbout.setOnClickListener {
            var intent=Intent(AppDisposition.appContext,
                AboutActivity::class.java)    .putExtras(
                MyBundleData.setKeyData("关于我们")
            )
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppDisposition.appContext.startActivity(intent)
        }
        binding.tvIsLogin.setOnClickListener {
            val intent=Intent(AppDisposition.appContext,LoginActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            AppDisposition.appContext.startActivity(intent)
        }
        binding.tvBackAgreement.setOnClickListener {
            // The result is handled by the callback set earlier in initData.
            withdrawDialog.show()
        }
        binding.tvList.setOnClickListener {
            val  intent= Intent(AppDisposition.appContext,
                WebViewActivity::class.java).putExtras(MyBundleData.setKeyData(
                    AppDisposition.userManifestUrl,
                    "个人信息收集清单"
                ))
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            AppDisposition.appContext.startActivity(intent)
        }
        binding.tvThird.setOnClickListener {
            val  intent= Intent(AppDisposition.appContext,
                WebViewActivity::class.java).putExtras(MyBundleData.setKeyData(
                    AppDisposition.userManifestShareUrl,
                    "第三方信息共享清单"
                ))
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            AppDisposition.appContext.startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a login made in LoginActivity shows the rows on return.
        showUserRows()
    }

    /**
     * A logged-in user gets the log out and account cancel rows; each opens CancelExitDialog, and
     * the rows go once the local user is cleared.
     */
    private fun showUserRows() {
        // A logged-out user gets an empty list, so the RecyclerView shows nothing.
        val rows = if (AppDisposition.userData.isLogin) {
            listOf(getString(R.string.outLogin), getString(R.string.cancelAccount))
        } else {
            emptyList()
        }
        // Each call sets a new layout manager and adapter, replacing the previous list.
        binding.rvList.layoutManager = LinearLayoutManager(context)
        binding.rvList.adapter = UserAdapter(rows, ItemDataOnClickCustom { _, position, _ ->
            cancelExitDialog = CancelExitDialog(requireContext())
            // The callback reruns showUserRows so the rows match the login state after the
            // request.
            cancelExitDialog!!.setMyCall(TFInterfaceCustom { showUserRows() })
            // Position 0 (log out) sets isExit to true and position 1 (cancel account) sets it to
            // false. isLiYao is false, so both go to PublicUserHttpApiTool.
            cancelExitDialog!!.setExit(position == 0, false).show()
        })
    }
}
