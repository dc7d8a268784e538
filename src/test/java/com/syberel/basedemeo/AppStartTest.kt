/*
 * Runs the app's first start under Robolectric. It resolves the launcher intent from the manifest,
 * builds that activity, checks the agreement dialog it shows, taps the text 同意 and follows the
 * activity started in response. It then waits for the main list to fill and checks the five tabs:
 * titles, text colours and the bottom view's visibility, with only the first tab selected. show
 * prints each screen's texts and saves its picture through AppTest's helpers.
 */
package com.syberel.basedemeo

import android.graphics.Color
import android.view.View
import com.syberel.basedemeo.activity.MainActivity
import com.syberel.basedemeo.activity.SplashActivity
import com.syberel.basedemeo.databinding.ItemMainTabBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/**
 * The app's start as the phone does it (README: the start command runs this class): the launcher
 * activity of the manifest, the agreement dialog of a first start, 同意, then the main screen the app
 * opens. Each screen's texts are printed and its picture saved under target/screens/.
 */
class AppStartTest : AppTest() {

    private fun show(name: String, view: View) {
        println("== $name (target/screens/$name.png)")
        texts(view).forEach { println("   $it") }
        screenshot(view, name)
    }

    @Test
    fun firstStartShowsAgreementThenMainTabs() {
        val launch = app().packageManager.getLaunchIntentForPackage(app().packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        // setup runs the activity through create, start and resume and makes it visible, so a
        // dialog opened during startup is already showing.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        val dialog = latestDialog()
        assertTrue(dialog.isShowing)
        show("1-SplashActivity-agreement", dialog.window!!.decorView)
        assertTrue(texts(dialog.window!!.decorView).any { it.contains("《用户协议》《隐私政策》") })

        click(dialog.window!!.decorView, "同意")
        // follow waits until the tap has started MainActivity, so the splash screen's finishing
        // state is checked only after that.
        val main = follow(MainActivity::class.java)
        assertTrue(splash.isFinishing)
        // Waits for bound rows, so that the printed texts and the picture show loaded content.
        list(main.window.decorView, R.id.oprea_list)
        show("2-MainActivity", main.window.decorView)

        val tabs = main.binding.tabLayout
        assertEquals(5, tabs.tabCount)
        assertEquals(0, tabs.selectedTabPosition)
        listOf("黄梅戏", "唱谱", "起源", "素材", "设置").forEachIndexed { i, title ->
            val tab = ItemMainTabBinding.bind(tabs.getTabAt(i)!!.customView!!)
            assertEquals(title, tab.itemHomeText.text.toString())
            // Index 0 is the selected tab, with #111111 text and a visible bottom view; the other
            // four have #999999 text and an invisible one.
            assertEquals(Color.parseColor(if (i == 0) "#111111" else "#999999"), tab.itemHomeText.currentTextColor)
            assertEquals(if (i == 0) View.VISIBLE else View.INVISIBLE, tab.bottomView.visibility)
        }
    }
}
