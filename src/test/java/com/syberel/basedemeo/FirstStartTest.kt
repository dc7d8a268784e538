/*
 * Drives the app on Robolectric from its launcher intent through SplashActivity and checks the
 * first-start flow: the agreement dialog, its links and its two-panel refusal, what agreeing saves
 * and loads from the backend, and the main screen's tabs and back press. Helpers build the splash
 * from the package's launch intent, fetch the showing agreement dialog with its binding, tap text
 * spans at real touch coordinates, and start a new process by clearing the in-memory statics and
 * running a new MyApplication on the existing base context. The agreement and config live in
 * AppDisposition's statics and in shared preferences, so the tests read them there rather than
 * through the activities.
 */
package com.syberel.basedemeo

import android.app.Application
import android.content.Context
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import cn.torretia.newmymvpkotlin.advermanager.AdvertDataType
import cn.torretia.newmymvpkotlin.tool.AppDisposition
import cn.torretia.newmymvpkotlin.user.UserData
import com.syberel.basedemeo.activity.AboutActivity
import com.syberel.basedemeo.activity.MainActivity
import com.syberel.basedemeo.activity.SplashActivity
import com.syberel.basedemeo.activity.WebViewActivity
import com.syberel.basedemeo.databinding.DialogAgreementBinding
import com.syberel.basedemeo.databinding.ItemMainTabBinding
import com.syberel.basedemeo.dialog.AgreementDialog
import com.syberel.basedemeo.fragment.MyFragment
import com.syberel.basedemeo.tool.MyApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** The agreement dialog of a first start, the app config, the main screen's back press. */
class FirstStartTest : AppTest() {

    /**
     * Uses the package's launch intent, so the splash gets the same action and categories as a
     * launcher tap. The !! fails the test if no launcher activity is declared, and setup() takes
     * the activity through create, start and resume.
     */
    private fun launch(): SplashActivity {
        val intent = app().packageManager.getLaunchIntentForPackage(app().packageName)!!
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
    }

    /**
     * The newest dialog must be the AgreementDialog and still showing; a cast failure or a failed
     * assertion means the splash showed something else. It returns the dialog with its binding so
     * callers can destructure both.
     */
    private fun agreementDialog(): Pair<AgreementDialog, DialogAgreementBinding> {
        val dialog = latestDialog() as AgreementDialog
        assertTrue(dialog.isShowing)
        return dialog to dialog.binding
    }

    /** A finger tap on the middle of mark in tv, through its movement method as on a phone. */
    private fun tap(tv: TextView, mark: String) {
        // Offset of the middle character of the first occurrence of mark. The assert names the
        // mark instead of letting -1 become a bogus offset: for a 6-character mark at index 10,
        // mid is 10 + 3 = 13.
        val mid = tv.text.indexOf(mark).also { assertTrue("$mark shown", it >= 0) } + mark.length / 2
        val layout = tv.layout
        val line = layout.getLineForOffset(mid)
        // Layout coordinates start at the text area, so the total padding is added. x is one pixel
        // past the character's leading edge, so the touch lands inside that glyph, and y is the
        // middle of its line.
        val x = tv.totalPaddingLeft + layout.getPrimaryHorizontal(mid) + 1
        val y = tv.totalPaddingTop + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f
        // DOWN and UP share one timestamp, so the pair is a plain tap with no long-press delay. A
        // link movement method acts on the UP.
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            tv.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
        }
        // Lets work posted by the span's click run before the caller checks its result, such as a
        // started activity.
        idle()
    }

    /** A new start of the process: memory is gone, a new MyApplication reads what was saved. */
    private fun restart() {
        // Resets each static that the application fills on start, so anything seen afterwards must
        // come from what the new MyApplication reads from storage, not from memory.
        AppDisposition.userData = UserData()
        AppDisposition.dataAdvertAppSet = null
        AdvertDataType.setAdvertList(emptyList())
        // Application.attach is not public, so it is called by reflection. It hands the new
        // instance the existing base context, and with it the same shared preferences, before
        // onCreate runs.
        val fresh = MyApplication()
        ReflectionHelpers.callInstanceMethod<Any>(Application::class.java, fresh, "attach",
            ClassParameter.from(Context::class.java, app().baseContext))
        fresh.onCreate()
    }

    /**
     * The raw JSON of the saved user, checked by substring. Mode 0 is MODE_PRIVATE; an absent key
     * gives "", on which every contains check is false.
     */
    private fun savedUser() = app().getSharedPreferences("MySharedPreferences", 0).getString("userdata", "")!!

    @Test
    fun agreementLinksOpenTheirPagesAndKeepTheDialog() {
        launch()
        val (dialog, b) = agreementDialog()
        // The shown text is the agreement resource with the app name in both placeholders, so a
        // change to the string or to its arguments breaks this check.
        assertEquals(app().getString(com.nanjingwxiao.hmxq.R.string.agreement, "黄梅戏", "黄梅戏"),
            b.tvAgreementContent.text.toString())
        // Each bracketed title is tapped in turn. It must open WebViewActivity with its own URL,
        // both as bundle item 0 and as the WebView's last loaded URL, and the dialog must stay up
        // behind it.
        mapOf("《用户协议》" to AppDisposition.userUrl, "《隐私政策》" to AppDisposition.privateUrl,
            "《个人信息清单》" to AppDisposition.userManifestUrl,
            "《第三方共享个人信息清单》" to AppDisposition.userManifestShareUrl).forEach { (mark, url) ->
            tap(b.tvAgreementContent, mark)
            val page = follow(WebViewActivity::class.java)
            assertEquals(url, page.getBundleData(0))
            assertEquals(url, shadowOf(page.binding.wvAgreement).lastLoadedUrl)
            assertTrue(dialog.isShowing)
        }
    }

    @Test
    fun refusingShowsTheSecondPanelThenClosesTheSplash() {
        // 不同意 → second panel → 退出
        var splash = launch()
        var (dialog, b) = agreementDialog()
        // The second panel starts hidden. 不同意 swaps the panels, and the splash stays open until
        // 退出.
        assertEquals(View.GONE, b.llTwo.visibility)
        click(b.root, "不同意")
        assertEquals(View.GONE, b.llOne.visibility)
        assertEquals(View.VISIBLE, b.llTwo.visibility)
        assertFalse(splash.isFinishing)
        click(b.root, "退出")
        assertFalse(dialog.isShowing)
        assertTrue(splash.isFinishing)

        // 不同意 → 查看 (first panel again) → 不同意 now closes
        splash = launch()
        // A destructuring declaration cannot assign to existing vars, so the pair from the second
        // launch is unpacked by hand.
        agreementDialog().let { dialog = it.first; b = it.second }
        click(b.root, "不同意")
        // 查看 brings the first panel back, and from there 不同意 closes at once instead of showing the
        // second panel again.
        click(b.root, "查看")
        assertEquals(View.VISIBLE, b.llOne.visibility)
        assertEquals(View.GONE, b.llTwo.visibility)
        assertFalse(splash.isFinishing)
        click(b.root, "不同意")
        assertFalse(dialog.isShowing)
        assertTrue(splash.isFinishing)

        // After either refusal route the agreement is unset in memory and in storage, and no
        // activity is started.
        assertFalse(AppDisposition.userData.isAgreement)
        assertFalse(savedUser().contains("\"isAgreement\":true"))
        assertNull(shadowOf(app()).nextStartedActivity)
    }

    @Test
    fun agreementLoadsTheConfigAndASecondStartSkipsTheDialog() {
        val splash = launch()
        click(agreementDialog().second.root, "同意")
        val main = follow(MainActivity::class.java)
        assertTrue(splash.isFinishing)
        assertTrue(savedUser().contains("\"isAgreement\":true"))
        // Agreeing loads the ad slots from the backend: known slot names return their data, and an
        // unknown name returns null.
        assertEquals("900000001", AdvertDataType.getAdvertData("open")!!.codeId)
        assertEquals("interstitial", AdvertDataType.getAdvertData("quitmulti")!!.type)
        assertNull(AdvertDataType.getAdvertData("nosuchslot"))
        assertEquals("ICP备案号:皖ICP备00000000号-1", about(main).binding.tvBeiAnCode.text.toString())

        // Second start, backend down: no dialog, the config from the last start is kept.
        val shown = ShadowDialog.getLatestDialog()
        // With the backend stopped and server cleared, every request of the second start fails.
        // The finally calls backend() again however the checks end.
        backend().stop()
        server = null
        try {
            restart()
            val again = launch()
            val main2 = follow(MainActivity::class.java)
            assertSame(shown, ShadowDialog.getLatestDialog())
            assertTrue(again.isFinishing)
            assertTrue(AppDisposition.userData.isAgreement)
            // The ad slots are not restored from storage, so with the backend down "open" has no
            // data. The about page still shows the record number from the first start.
            assertNull(AdvertDataType.getAdvertData("open"))
            assertEquals("ICP备案号:皖ICP备00000000号-1", about(main2).binding.tvBeiAnCode.text.toString())
        } finally {
            backend()
        }
    }

    /** 设置 tab → 关于我们, as the user reaches it. */
    private fun about(main: MainActivity): AboutActivity {
        // Tab 4 is the settings tab, and performClick on the tab's view selects it as a touch
        // does.
        main.binding.tabLayout.getTabAt(4)!!.view.performClick()
        var my: MyFragment? = null
        // The fragment and its view may appear only after the tab switch is processed, so this
        // polls until a MyFragment with a view is attached.
        waitFor("the settings tab") {
            my = main.supportFragmentManager.fragments.filterIsInstance<MyFragment>().firstOrNull()
            my?.view != null
        }
        my!!.binding.tvAbout.performClick()
        return follow(AboutActivity::class.java)
    }

    @Test
    fun mainScreenRestylesSelectedTabAndBackClosesTheApp() {
        // With the agreement already saved, the splash skips the dialog and goes straight to
        // MainActivity.
        AppDisposition.userData.isAgreement = true
        AppDisposition.saveUserData()
        launch()
        val main = follow(MainActivity::class.java)
        val tabs = main.binding.tabLayout
        tabs.getTabAt(2)!!.view.performClick()
        idle()
        assertEquals(2, main.binding.viewPager.currentItem)
        // Only the selected tab, index 2, gets dark text and a visible underline. The others are
        // grey, with the underline INVISIBLE so it keeps its space.
        for (i in 0 until tabs.tabCount) {
            val tab = ItemMainTabBinding.bind(tabs.getTabAt(i)!!.customView!!)
            assertEquals(Color.parseColor(if (i == 2) "#111111" else "#999999"), tab.itemHomeText.currentTextColor)
            assertEquals(if (i == 2) View.VISIBLE else View.INVISIBLE, tab.bottomView.visibility)
        }

        assertFalse(main.isFinishing)
        // A single back press finishes the main screen; no confirmation or second press is
        // involved.
        main.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(main.isFinishing)
    }
}
