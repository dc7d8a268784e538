/*
 * Drives the 设置 tab's rows through Robolectric. Each test builds MainActivity, selects tab 4, taps
 * a row, follows the activity or dialog it opens, and checks what it shows or loads.
 * WebViewActivity pages are checked through the URL the shadow WebView last loaded, the header
 * title and the web view's top margin. The feedback test stops the BackendServer and restarts it
 * on the same port to reach the failure path, then reads what the backend stored. AppDisposition's
 * settings are global, so setAdvertAppSet changes what later AboutActivity openings in the same
 * test show.
 */
package com.syberel.basedemeo

import android.app.Activity
import android.app.ActivityManager
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import cn.torretia.newmymvpkotlin.data.davertdata.AdvertAppSet
import cn.torretia.newmymvpkotlin.tool.AppDisposition
import com.nanjingwxiao.hmxq.R
import com.syberel.basedemeo.activity.AboutActivity
import com.syberel.basedemeo.activity.MainActivity
import com.syberel.basedemeo.activity.OpinionActivity
import com.syberel.basedemeo.activity.WebViewActivity
import com.syberel.basedemeo.fragment.MyFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.BackendServer
import java.io.File
import java.time.Duration

/**
 * The rows of the 设置 tab (MyFragment, reached from MainActivity's tab) and the screens
 * they open: WebViewActivity, OpinionActivity, AboutActivity, the withdraw dialogs.
 */
class SettingsTest : AppTest() {

    /** MainActivity as the splash opens it, with its 设置 tab tapped. */
    private fun settings(): MyFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.tabLayout.getTabAt(4)!!.view.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // single() fails on zero or several MyFragments. isResumed shows the tab is actually
        // showing.
        return main.supportFragmentManager.fragments.filterIsInstance<MyFragment>().single().also { assertTrue(it.isResumed) }
    }

    /** Taps row and follows the WebViewActivity it opens. */
    private fun web(row: View): WebViewActivity {
        row.performClick()
        return follow(WebViewActivity::class.java)
    }

    /**
     * This is the URL most recently passed to the WebView's load call, as recorded by
     * ShadowWebView.
     */
    private fun loaded(page: WebViewActivity) = shadowOf(page.binding.wvAgreement).lastLoadedUrl

    private fun title(page: WebViewActivity) = page.binding.tvTitle.text.toString()

    /**
     * The cast throws if the web view's layout params are not margin params.
     */
    private fun topMargin(page: WebViewActivity) = (page.binding.wvAgreement.layoutParams as ViewGroup.MarginLayoutParams).topMargin

    @Test
    fun webRowsAndUpdateCheck() {
        val my = settings()
        // Head image: the customer-service page for a guest, under a header cleared of its title.
        val contact = web(my.binding.ivMyHead)
        // The row hands 联系客服 to the page in its bundle, yet the header title checked below is
        // empty.
        assertEquals("联系客服", contact.getBundleData(1))
        val guest = AppDisposition.mySharedPreferences.getDataString("newUserid")
        // A guest id must already exist in the preferences under newUserid for the URL to carry
        // it.
        assertTrue(guest.isNotEmpty())
        // The prefix check ends at the & after device_id, so any further query parameters may
        // vary.
        assertTrue(loaded(contact).startsWith("https://oss.chat-host.example/chat-client/index.html?user_id=$guest" +
                "&device_id=${AppDisposition.userData.my_device_id}&"))
        assertEquals("", title(contact))
        // The customer-service page gets a top margin of 20, while the list pages below get 0.
        assertEquals(20, topMargin(contact))
        // A later call keeps the guest's id.
        assertEquals(loaded(contact), loaded(web(my.binding.ivMyHead)))

        // The two info lists.
        for ((row, url, name) in listOf(
            Triple(my.binding.tvList, app().getString(R.string.userManifestUrl), "个人信息收集清单"),
            Triple(my.binding.tvThird, app().getString(R.string.userManifestShareUrl), "第三方信息共享清单")
        )) {
            val page = web(row)
            assertEquals(url, loaded(page))
            assertEquals(name, title(page))
            // The list pages keep their title and use no top margin.
            assertEquals(0, topMargin(page))
        }

        my.binding.tvUpdata.performClick()
        // The update row shows this toast without opening another screen.
        assertEquals("当前已经是最新版本", toast())
    }

    @Test
    fun feedbackRefusesEmptyThenSends() {
        settings().binding.tvSservice.performClick()
        val opinion = follow(OpinionActivity::class.java)
        val send = opinion.getString(R.string.postOpinion)
        // The stored count is taken before the test, so the check below counts only this test's
        // entry.
        val kept = server!!.feedback().size
        // Blank content: refused on the phone.
        opinion.binding.tvOpinionContent.setText("   ")
        click(opinion.window.decorView, send)
        assertEquals(opinion.getString(R.string.pleaseEnterIdea), toast())
        // The padding is trimmed before sending: the backend stores 希望多些唱段.
        opinion.binding.tvOpinionContent.setText(" 希望多些唱段 ")
        opinion.binding.tvOpinionPhone.setText("13800000000")
        // Backend down: its message, and the screen stays.
        val port = server!!.port
        // Stopping the server makes the send fail. The wait ends on any toast other than the
        // blank-content warning.
        server!!.stop()
        try {
            click(opinion.window.decorView, send)
            waitFor("the failure") { toast() != opinion.getString(R.string.pleaseEnterIdea) }
        } finally {
            // The restart in finally uses the same port and folder, so later steps and tests reach
            // the backend even if the wait throws.
            server = BackendServer.start(port, File("stubs/server"))
        }
        // On failure the screen stays open.
        assertFalse(opinion.isFinishing)
        // Sent: the backend keeps content and phone, then the screen closes.
        click(opinion.window.decorView, send)
        // The page finishes only after a successful send.
        waitFor("the feedback to be kept") { opinion.isFinishing }
        assertEquals("提交成功", toast())
        val feedback = server!!.feedback()
        assertEquals(kept + 1, feedback.size)
        assertEquals("希望多些唱段", feedback.last().content)
        assertEquals("13800000000", feedback.last().phone)
    }

    @Test
    fun aboutShowsVersionFilingNumberAndLinks() {
        val my = settings()
        // The About page must show the installed versionName.
        val version = app().packageManager.getPackageInfo(app().packageName, 0).versionName
        // No filing number in the app config: the label keeps its layout text and opens nothing.
        my.binding.tvAbout.performClick()
        val plain = follow(AboutActivity::class.java)
        assertEquals("版本号:$version", plain.binding.tvServerCode.text.toString())
        // Without a filing number, the label keeps its layout text, which lacks the ICP prefix.
        assertFalse(plain.binding.tvBeiAnCode.text.startsWith("ICP备案号:"))
        plain.binding.tvBeiAnCode.performClick()
        // Null means tapping the plain label started no activity.
        assertNull(shadowOf(app()).nextStartedActivity)
        click(plain.binding.llAboutTitle, "返回")
        assertTrue(plain.isFinishing)

        // The fourth argument is the filing number that AboutActivity reads. It stays set for the
        // rest of the test.
        AppDisposition.setAdvertAppSet(AdvertAppSet("kf10001", "黄梅戏客服", null, "皖ICP备00000000号-1"))
        my.binding.tvAbout.performClick()
        val about = follow(AboutActivity::class.java)
        assertEquals("ICP备案号:皖ICP备00000000号-1", about.binding.tvBeiAnCode.text.toString())
        for ((link, url, name) in listOf(
            Triple(about.binding.tvBeiAnCode, "https://beian.miit.gov.cn", "ICP备案号查询"),
            Triple(about.binding.tvUserUrl, app().getString(R.string.UserUrl), ""),
            Triple(about.binding.tvPrivateUrl, app().getString(R.string.PrivateUrl), "")
        )) {
            val page = web(link)
            assertEquals(url, loaded(page))
            // Only the filing lookup page gets a title; the user and privacy pages open with an
            // empty one.
            assertEquals(name, title(page))
        }
    }

    @Test
    fun withdrawConfirmClearsAppDataCancelDoesNothing() {
        val my = settings()
        val am = shadowOf(app().getSystemService(ActivityManager::class.java))
        my.binding.tvBackAgreement.performClick()
        val withdraw = latestDialog()
        // 取消 closes the dialog and leaves the app data untouched.
        click(withdraw.window!!.decorView, "取消")
        assertFalse(withdraw.isShowing)
        // No new dialog appeared after cancelling.
        assertSame(withdraw, latestDialog())

        my.binding.tvBackAgreement.performClick()
        click(latestDialog().window!!.decorView, "撤回并清除")
        // start is taken once 撤回并清除 is tapped, as the base for the delay check.
        val start = System.currentTimeMillis()
        val progress = latestDialog()
        assertNotEquals(withdraw, progress)
        assertTrue(progress.isShowing)
        // The clear has not happened at the moment of confirming; a progress dialog shows first.
        assertFalse(am.isApplicationUserDataCleared)
        // The data is cleared and the progress dialog closed together.
        waitFor("the app's data to be cleared") { am.isApplicationUserDataCleared && !progress.isShowing }
        // At least 900 ms pass before clearing, so the wait lasts roughly a second.
        assertTrue(System.currentTimeMillis() - start >= 900)
    }

    @Test
    fun webPageStepsBackAndHandsPickedFiles() {
        val page = web(settings().binding.tvList)
        val view = page.binding.wvAgreement
        val shadow = shadowOf(view)
        // A progress below 100 shows the bar with that value; 100 hides it.
        shadow.webChromeClient.onProgressChanged(view, 40)
        assertEquals(40, page.binding.pbNumber.progress)
        assertEquals(View.VISIBLE, page.binding.pbNumber.visibility)
        shadow.webChromeClient.onProgressChanged(view, 100)
        assertEquals(View.GONE, page.binding.pbNumber.visibility)

        // A file input: the chooser is started for request 1, its result goes to the page.
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT)
        }
        // The array starts non-null, so the final assertNull shows a null was actually delivered
        // to the callback.
        var picked: Array<Uri>? = emptyArray()
        // choose requires onShowFileChooser to return true and a chooser started for result with
        // request code 1. It returns that intent for receiveResult.
        val choose = {
            assertTrue(shadow.webChromeClient.onShowFileChooser(view, ValueCallback { picked = it }, params))
            shadowOf(page).nextStartedActivityForResult.also { assertEquals(1, it.requestCode) }.intent
        }
        val one = Uri.parse("content://media/external/images/1")
        val two = Uri.parse("content://media/external/images/2")
        // A result carrying only data gives a one-element array.
        shadowOf(page).receiveResult(choose(), Activity.RESULT_OK, Intent().setData(one))
        assertArrayEquals(arrayOf(one), picked)
        val both = ClipData.newRawUri("", one).apply { addItem(ClipData.Item(two)) }
        // A result carrying ClipData gives every item in order, here [one, two].
        shadowOf(page).receiveResult(choose(), Activity.RESULT_OK, Intent().apply { clipData = both })
        assertArrayEquals(arrayOf(one, two), picked)
        // A cancelled result hands null to the page's callback.
        shadowOf(page).receiveResult(choose(), Activity.RESULT_CANCELED, null)
        assertNull(picked)

        // Back (press or the header's 返回) steps back through the page's history, then closes.
        val link = server!!.baseUrl + "pages/user.html"
        // Two history entries give the page something to go back to.
        shadow.pushEntryToHistory(loaded(page))
        shadow.pushEntryToHistory(link)
        // Back goes back in the WebView once and leaves the page open.
        page.onBackPressed()
        assertEquals(1, shadow.goBackInvocations)
        assertFalse(page.isFinishing)
        // The link is pushed again so the history once more has an entry to go back to.
        shadow.pushEntryToHistory(link)
        page.binding.ivBreak.performClick()
        assertEquals(2, shadow.goBackInvocations)
        assertFalse(page.isFinishing)
        // With no earlier entry left, 返回 finishes the page instead of going back.
        page.binding.ivBreak.performClick()
        assertTrue(page.isFinishing)
    }
}
