/*
 * Drives MainActivity's content tabs against the backend server. ContentTabsBase supplies the
 * steps: open the main screen after a saved agreement, select a tab, read a row, compare image
 * colours and register media. ContentTabsTest uses them to check each tab's rows, the images they
 * load and the detail screen a tap starts. Images are judged by their most frequent opaque colour,
 * not pixel by pixel, so tests wait until an image view shows the expected colour. The last test
 * swaps the server for one whose lists fail, and always restores the normal server afterwards.
 */
package com.syberel.basedemeo

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.torretia.newmymvpkotlin.myinterface.DataCallCustom
import cn.torretia.newmymvpkotlin.myinterface.ItemDataOnClickCustom
import cn.torretia.newmymvpkotlin.tool.AppDisposition
import cn.torretia.newmymvpkotlin.tool.GlideLoadingTool
import com.bumptech.glide.Glide
import com.nanjingwxiao.hmxq.R
import com.syberel.basedemeo.activity.MainActivity
import com.syberel.basedemeo.activity.OperaInfoActivity
import com.syberel.basedemeo.activity.PictureInfoActivity
import com.syberel.basedemeo.activity.SinceInfoActivity
import com.syberel.basedemeo.activity.SplashActivity
import com.syberel.basedemeo.adapter.SingAdapter
import com.syberel.basedemeo.data.publicdata.SingData
import com.syberel.basedemeo.databinding.ItemOpreaBinding
import com.syberel.basedemeo.databinding.ItemSinceBinding
import com.syberel.basedemeo.databinding.ItemSingBinding
import com.syberel.basedemeo.fragment.OperaFragment
import com.syberel.basedemeo.fragment.PictureFragment
import com.syberel.basedemeo.fragment.SinceFragment
import com.syberel.basedemeo.fragment.SingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import server.BackendServer
import java.io.File
import java.nio.file.Files
import java.time.Duration

/** Steps of the main screen's content tabs, shared by ContentTabsTest and OperaPlayerTest. */
abstract class ContentTabsBase : AppTest() {

    /** Glide is one per process; each test's app gets its own, as a new start of the app would. */
    @Before
    fun newGlide() = Glide.tearDown()

    /** A later start (agreement saved): the launcher activity, then the MainActivity it opens. */
    fun openMain(): ActivityController<MainActivity> {
        // Marks the agreement as accepted in the in-memory user data before the launcher activity
        // is built.
        AppDisposition.userData.isAgreement = true
        val launch = app().packageManager.getLaunchIntentForPackage(app().packageName)
        // The splash controller is not kept; only the intent it starts is used.
        Robolectric.buildActivity(SplashActivity::class.java, launch).setup()
        var intent: Intent? = null
        // also keeps the intent while the condition tests it, since nextStartedActivity hands each
        // intent out only once.
        waitFor("MainActivity to start") { shadowOf(app()).nextStartedActivity?.also { intent = it } != null }
        assertEquals(MainActivity::class.java.name, intent!!.component!!.className)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    /** Lets time pass on the main looper (tab scrolls, player ticks). */
    fun passTime(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Selects tab i and returns its page once shown. */
    inline fun <reified F : Fragment> tab(main: MainActivity, i: Int): F {
        // select starts the page switch; the 1000 ms that follow let the scroll and the page
        // creation run.
        main.binding.tabLayout.getTabAt(i)!!.select()
        passTime(1000)
        // single fails if no fragment of type F is attached, or if more than one is.
        return main.supportFragmentManager.fragments.filterIsInstance<F>().single()
    }

    /**
     * The holder is null, and !! throws, when position i has not been laid out.
     */
    fun row(rv: RecyclerView, i: Int): View = rv.findViewHolderForAdapterPosition(i)!!.itemView

    /** The commonest opaque colour of what the image view shows (of a picture: the picture). */
    fun colorOf(v: ImageView): Int? {
        // No drawable yet gives null, so a waiting caller keeps polling.
        val d = v.drawable ?: return null
        // The bounds are saved and put back afterwards, because changing them would change how the
        // view draws the drawable.
        val bounds = d.copyBounds()
        // Drawn at its intrinsic size; a drawable without one, which reports -1, is drawn 1×1.
        val b = Bitmap.createBitmap(d.intrinsicWidth.coerceAtLeast(1), d.intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        d.setBounds(0, 0, b.width, b.height)
        d.draw(Canvas(b))
        d.bounds = bounds
        return colorOf(b)
    }

    fun colorOf(b: Bitmap): Int? {
        // getPixels fills the array with the whole bitmap, row by row.
        val px = IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) }
        // Only fully opaque pixels count, so transparent rounded corners never win. For example, a
        // 10×10 bitmap with 90 red and 10 transparent pixels gives red, and an all-transparent
        // bitmap gives null.
        return px.filter { Color.alpha(it) == 255 }.groupingBy { it }.eachCount().maxByOrNull { it.value }?.key
    }

    /** Waits until the image view shows the mipmap (the placeholder icons differ in colour). */
    fun waitIcon(v: ImageView, mipmap: Int) {
        // The wanted colour is the mipmap's own commonest colour, decoded straight from resources.
        val want = colorOf(BitmapFactory.decodeResource(app().resources, mipmap))
        waitFor("icon ${app().resources.getResourceEntryName(mipmap)}") { colorOf(v) == want }
    }

    /**
     * The match is exact, so a picture whose commonest colour has shifted even slightly never
     * satisfies it.
     */
    fun waitColor(v: ImageView, color: String) = waitFor("picture $color") { colorOf(v) == Color.parseColor(color) }

    /** Registers the placeholder track with Robolectric's media player. */
    fun track(url: String, ms: Int) = ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(ms, 0))
}

/**
 * The four content tabs of MainActivity as the app joins them: the tab asks the backend stand-in
 * (stubs/server/data.json) for its group, the rows show the items, and a tap opens the detail
 * screen with that item.
 */
class ContentTabsTest : ContentTabsBase() {

    /**
     * Drops the two fixed labels listed here and keeps the title bar's other texts.
     */
    private fun title(bar: View) = texts(bar).filter { it != "返回" && it != "分享" }

    @Test
    fun operaTabRowsOpenThePlayerWithTheirItem() {
        val main = openMain().get()
        // Tab 0 is the opera page; list waits until its rows are bound.
        val rv = list(tab<OperaFragment>(main, 0).requireView(), R.id.oprea_list)
        assertEquals(4, rv.adapter!!.itemCount)
        val row = ItemOpreaBinding.bind(row(rv, 1))
        // Visible texts in layout order: the title, then 00:00, the separator and 00:02.
        assertEquals(listOf("女驸马·中状元", "00:00", " / ", "00:02"), texts(row.root))
        waitColor(row.tvPicture, "#CC9933")
        val cover = (row.tvPicture.drawable as BitmapDrawable).bitmap
        // Pixel (0, 0) of the cover bitmap is fully transparent only if the corner was cut away.
        assertEquals("rounded corner", 0, Color.alpha(cover.getPixel(0, 0)))
        // The app config names an "activemulti" ad slot, so the rows show the lock.
        waitIcon(row.adLock, R.mipmap.hmx_ic_lock)
        waitIcon(row.ivPlayIcon, R.mipmap.hmx_ic_play)

        // The row's file on the server. Registering it for 2000 ms gives the media player a known
        // track to prepare once the detail screen opens.
        val url = server!!.baseUrl + "media/opera_2.wav"
        track(url, 2000)
        row.root.performClick()
        val info = follow(OperaInfoActivity::class.java)
        val item = info.operaData!!
        // Comparing pairs checks the name and the url in one assertion, and a failure shows both.
        assertEquals("女驸马·中状元" to url, item.name to item.fileUrl)
        assertEquals("女驸马·中状元", info.binding.titleSub.text.toString())
    }

    @Test
    fun singTabRowsOpenTheScore() {
        val main = openMain().get()
        // Tab 1 holds SingFragment, whose list has the id sing_list.
        val rv = list(tab<SingFragment>(main, 1).requireView(), R.id.sing_list)
        assertEquals(4, rv.adapter!!.itemCount)
        val row = ItemSingBinding.bind(row(rv, 1))
        assertEquals(listOf("中状元", "《女驸马》"), texts(row.root))
        // The score (600 px tall) is cut to its top 460 px.
        waitFor("the score") { row.tvPicture.drawable != null }
        assertEquals(460, (row.tvPicture.drawable as BitmapDrawable).bitmap.height)

        row.root.performClick()
        val info = follow(PictureInfoActivity::class.java)
        // The detail screen keeps the item the row passed, as a SingData.
        assertEquals("中状元", (info.data as SingData).name)
        assertEquals(listOf("唱谱"), title(info.binding.asCtbTitle))
        assertEquals("中状元" to "《女驸马》", info.binding.titleBar.text.toString() to info.binding.titleSub.text.toString())
        // The detail's picture is recognised by its commonest colour.
        waitColor(info.binding.pictureInfo, "#FAF6EB")
    }

    @Test
    fun singRowsCutOnlyTallPicturesAndKeepTheirOwn() {
        val main = openMain().get()
        // A SingData whose picture url is the named file under the server's media path.
        fun sing(img: String) = SingData(null, server!!.baseUrl + "media/" + img, img, "", "HUANGMEIXI_IMG", img, null, null)
        val adapter = SingAdapter(listOf(sing("score_4.png"), sing("cover_3.png")), ItemDataOnClickCustom<SingData> { _, _, _ -> })
        // The holder comes straight from the adapter, outside any RecyclerView, so binds happen
        // only when the test calls them.
        val holder = adapter.createViewHolder(FrameLayout(main), 0)
        fun height() = ((holder.binding.tvPicture.drawable as? BitmapDrawable)?.bitmap?.height)
        adapter.bindViewHolder(holder, 0)
        // Position 0 is the 600 px score, so its bitmap is cut to 460.
        waitFor("the score") { height() == 460 }
        // The view is bound to the short cover, then (scrolled on) to the score again before the
        // cover came: the cover's late answer leaves the score in place.
        adapter.bindViewHolder(holder, 1)
        adapter.bindViewHolder(holder, 0)
        var coverLoaded = false
        // A separate load of the cover through the same tool; its callback marks the point where
        // the cover has been fetched.
        GlideLoadingTool.getUriBitmap(main, server!!.baseUrl + "media/cover_3.png", DataCallCustom<Bitmap> { coverLoaded = true })
        waitFor("the cover") { coverLoaded }
        // Still 460: the holder kept the score even after the cover arrived.
        assertEquals(460, height())
        // A picture under 460 px (the 120 px cover) is shown whole.
        adapter.bindViewHolder(holder, 1)
        // The cover is 120 px tall, under the 460 px cut, so it is shown as loaded.
        waitFor("the cover") { height() == 120 }
    }

    @Test
    fun sinceTabRowsOpenTheirArticle() {
        val main = openMain().get()
        // The article page reuses the sing_list id for its list.
        val rv = list(tab<SinceFragment>(main, 2).requireView(), R.id.sing_list)
        assertEquals(4, rv.adapter!!.itemCount)
        // Row 3 is the last of the four.
        val row = ItemSinceBinding.bind(row(rv, 3))
        assertEquals("黄梅戏的代表剧目", row.tvTitle.text.toString())
        // Checks only the start here; the detail check below compares the whole text with the
        // row's.
        assertTrue(row.tvContent.text.startsWith("《天仙配》《女驸马》《牛郎织女》"))
        waitColor(row.tvPicture, "#8B4564")

        row.root.performClick()
        val info = follow(SinceInfoActivity::class.java)
        assertEquals(listOf("黄梅戏的代表剧目"), title(info.binding.asCtbTitle))
        assertEquals(row.tvContent.text.toString(), info.binding.tvContent.text.toString())
    }

    @Test
    fun pictureTabGridOpensTheFirstImage() {
        val main = openMain().get()
        val rv = list(tab<PictureFragment>(main, 3).requireView(), R.id.picture_list)
        assertEquals(4, rv.adapter!!.itemCount)
        // Two columns, so position 2 starts the second line of the grid.
        assertEquals(2, (rv.layoutManager as GridLayoutManager).spanCount)
        // Item 3 holds content_3 and content_4; the grid and the detail show the first.
        val cell = row(rv, 2).findViewById<ImageView>(R.id.tv_picture)
        waitColor(cell, "#B0C4DE")

        row(rv, 2).performClick()
        val info = follow(PictureInfoActivity::class.java)
        // pcurl holds the first of the item's two images.
        assertEquals(server!!.baseUrl + "media/content_3.png", info.pcurl)
        assertEquals(listOf("查看大图"), title(info.binding.asCtbTitle))
        // Unlike the sing detail, this picture detail hides the title and the subtitle.
        assertEquals(View.GONE, info.binding.titleBar.visibility)
        assertEquals(View.GONE, info.binding.titleSub.visibility)
        waitColor(info.binding.pictureInfo, "#B0C4DE")
    }

    @Test
    fun backendDownOrErrorAnswerToastsOnEachTab() {
        // The port is kept so the replacement servers listen where the app's base url points.
        val port = server!!.port
        val dir = Files.createTempDirectory("backend").toFile()
        // A data file without the lists: every list request is answered 404.
        File(dir, "data.json").writeText("""{"lists": {}, "config": {}}""")
        // Stopping the shared server means the first start finds no backend at all.
        server!!.stop()
        var errors: BackendServer? = null
        try {
            // With nothing listening, the first tab's request fails and the toast awaited below
            // appears.
            var main = openMain().get()
            waitFor("the toast") { toast() == "网络不稳定请稍后再试" }
            main.finish()

            // Same port, with data from the temp folder, so requests now get error answers instead
            // of a refused connection.
            errors = BackendServer.start(port, dir)
            // Clears the earlier toast, so the count below covers only this start.
            ShadowToast.reset()
            main = openMain().get()
            // Each page asks once, when it is first made.
            (1..3).forEach { main.binding.tabLayout.getTabAt(it)!!.select(); passTime(1000) }
            // Four toasts: one from tab 0 when the screen opens, and one from each of tabs 1 to 3
            // as it is selected.
            waitFor("a toast from each tab") { ShadowToast.shownToastCount() == 4 }
            assertEquals("网络不稳定请稍后再试", toast())
            // An error answer shows a toast but leaves the screen open.
            assertTrue(!main.isFinishing)
        } finally {
            errors?.stop()
            // Runs in finally, so even after a failed assertion the normal server is back on the
            // same port in AppTest.server for later tests.
            AppTest.server = BackendServer.start(port, File("stubs/server"))
            dir.deleteRecursively()
        }
    }
}
