/*
 * Shared base of the Robolectric tests. Before each test it makes sure the backend server serving
 * stubs/server is running, clears static state the app keeps across tests, and empties
 * FileProvider's cache. Tests drive the app through the paused main looper. waitFor idles the
 * looper repeatedly until a condition holds or 10 seconds pass, and start, follow, list, click and
 * texts build on it to reach started activities, filled lists and shown texts. screenshot writes a
 * view's picture under target/screens.
 */
package com.syberel.basedemeo

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import cn.torretia.newmymvpkotlin.advermanager.AdvertDataType
import com.nanjingwxiao.hmxq.R
import com.syberel.basedemeo.activity.OperaInfoActivity
import com.syberel.basedemeo.fragment.OperaFragment
import com.syberel.basedemeo.helper.LoginHelper
import com.syberel.basedemeo.tool.MyApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.BackendServer
import java.io.File

/**
 * Base of the app's tests: the backend stand-in (stubs/server) runs on the port the app's setting
 * names, the app is the one Robolectric creates from the manifest, and activities started by the
 * app are followed the way the phone would start them.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class AppTest {

    companion object {
        /**
         * Kept in the companion so one server serves every test in the JVM; a test that stops it
         * puts a new one back here.
         */
        var server: BackendServer? = null

        /** Starts the stand-in once per test JVM on the port of R.string.api_base_url. */
        fun backend(): BackendServer {
            server?.let { return it }
            // Only the port of the configured base URL is used: a URL with :8080 gives 8080, and a
            // URL without an explicit port gives -1.
            val port = Uri.parse(app().getString(R.string.api_base_url)).port
            // also stores the new server before returning it, so the next call takes the early
            // return above.
            return BackendServer.start(port, File("stubs/server")).also { server = it }
        }

        /**
         * The cast throws if the application Robolectric created is not a MyApplication.
         */
        fun app(): MyApplication = RuntimeEnvironment.getApplication() as MyApplication
    }

    @Before
    fun resetApp() {
        backend()
        // Process-wide state that a real start would begin without.
        OperaInfoActivity.AudioPlayers.mAudioPlayer = null
        OperaFragment.MyPiosition.mypiosition = 0
        LoginHelper.LoginCall = null
        AdvertDataType.setAdvertList(emptyList())
        // FileProvider caches the folders of the first app it served; each test's app has new ones.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * Runs every task that is due now on the main looper, without advancing its clock.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until cond holds (network and Glide answer on other threads). */
    fun waitFor(what: String, cond: () -> Boolean) {
        // The deadline is 10 000 ms of wall time. The condition is checked after each idle, so one
        // that already holds returns without sleeping.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            if (cond()) return
            // fail throws, which ends the loop on timeout; otherwise the 20 ms sleep gives other
            // threads time to post their results.
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** The next activity the app started, created and shown as the phone would. */
    fun <A : Activity> follow(cls: Class<A>): A = start(cls).get()

    fun <A : Activity> start(cls: Class<A>): ActivityController<A> {
        var intent: Intent? = null
        waitFor("${cls.simpleName} to start") {
            // nextStartedActivity removes the intent it returns, so each started activity is taken
            // once.
            intent = shadowOf(app()).nextStartedActivity
            intent != null
        }
        // The first activity started must be of type cls; any other one fails the test rather than
        // being skipped.
        assertEquals(cls.name, intent!!.component!!.className)
        // Built from the intent the app sent, so its extras reach the new activity.
        return Robolectric.buildActivity(cls, intent).setup()
    }

    /** The RecyclerView with that id under view once its adapter holds rows. */
    fun list(view: View, id: Int): RecyclerView {
        var rv: RecyclerView? = null
        waitFor("the list's rows") {
            // Looked up again on each round, because the view may appear only after the data
            // arrives.
            rv = view.findViewById(id)
            (rv?.adapter?.itemCount ?: 0) > 0 && rv!!.childCount > 0
        }
        return rv!!
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /**
     * assertNotNull fails the test when no dialog has been shown yet.
     */
    fun latestDialog(): Dialog = ShadowDialog.getLatestDialog().also { assertNotNull(it) }

    /** The texts of every shown TextView under view, in layout order. */
    fun texts(view: View): List<String> {
        // A hidden view (invisible or gone) adds nothing, and the recursion stops here, so neither
        // do its children.
        if (view.visibility != View.VISIBLE) return emptyList()
        val out = mutableListOf<String>()
        // Depth-first: a view's own text comes before its children's.
        if (view is TextView && view.text.isNotEmpty()) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) out += texts(view.getChildAt(i))
        return out
    }

    /** Taps the shown view whose text is text. */
    fun click(root: View, text: String) {
        fun find(v: View): View? {
            // Uses the same visibility rule as texts, and returns the first match in depth-first
            // order.
            if (v.visibility != View.VISIBLE) return null
            if (v is TextView && v.text.toString() == text) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        (find(root) ?: throw AssertionError("no \"$text\" in ${texts(root)}")).performClick()
        // Runs what the click posted, such as a dismiss or a startActivity, before returning.
        idle()
    }

    /** Saves a picture of what view shows (Robolectric's native graphics) as target/screens/name.png. */
    fun screenshot(view: View, name: String): File {
        // coerceAtLeast(1) keeps createBitmap from throwing on a view that has not been laid out
        // and so has width or height 0.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png")
        // Creates target/screens on first use.
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
