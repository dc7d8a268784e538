/*
 * Plays tracks served by the test backend in OperaInfoActivity on Robolectric's shadow media
 * player, and checks over passing time what the screens show. Helpers open the player from a list
 * row with the main screen stopped behind it, go back through the title bar, drive the seek bar
 * with raw touch events, and format milliseconds as mm:ss to compare with the labels. The player
 * is held in OperaInfoActivity.AudioPlayers, apart from any one screen, so tests check that
 * reopening the same row keeps it and that another row replaces it. Sharing is checked through the
 * chooser intent and the bytes read back through its FileProvider URI.
 */
package com.syberel.basedemeo

import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.torretia.newmymvpkotlin.tool.MyBundleData
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory
import com.nanjingwxiao.hmxq.R
import com.syberel.basedemeo.activity.MainActivity
import com.syberel.basedemeo.activity.OperaInfoActivity
import com.syberel.basedemeo.data.publicdata.OperaData
import com.syberel.basedemeo.databinding.ItemOpreaBinding
import com.syberel.basedemeo.fragment.OperaFragment
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.nio.file.Files
import java.util.TimeZone

/**
 * OperaInfoActivity opened from a 黄梅戏 row, on Robolectric's media player: playback and its
 * times, pause/resume, dragging the bar, completion, the shared player across screens, the list
 * rows while a track plays, and sharing the audio after the video.
 */
class OperaPlayerTest : ContentTabsBase() {

    /**
     * Taken when the test instance is made, before zone() replaces it, and put back after each
     * test.
     */
    private val zone = TimeZone.getDefault()

    // The times are formatted as dates ("mm:ss"), right in whole-hour zones such as the phones'.
    @Before
    fun zone() = TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))

    /**
     * Restores the zone that was the default before the test.
     */
    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    /**
     * Track 0 is opera.wav. Any other index i maps to opera_{i+1}.wav, so 1 gives opera_2.wav.
     */
    private fun url(i: Int) = server!!.baseUrl + if (i == 0) "media/opera.wav" else "media/opera_${i + 1}.wav"

    /**
     * The !! throws if no player has been created, so every call also checks that playback has
     * begun.
     */
    private fun player() = OperaInfoActivity.AudioPlayers.mAudioPlayer!!

    private fun text(v: TextView) = v.text.toString()

    /** Taps row i of the list and follows the player screen it opens, the main screen going behind it. */
    private fun open(main: ActivityController<MainActivity>, i: Int): ActivityController<OperaInfoActivity> {
        // main.pause().stop() moves the main screen through the steps it takes when another screen
        // covers it, and then the player screen is started.
        row(list(main.get().window.decorView, R.id.oprea_list), i).performClick()
        main.pause().stop()
        return start(OperaInfoActivity::class.java)
    }

    /** The title bar's back: the screen finishes and goes, the main screen is in front again. */
    private fun back(info: ActivityController<OperaInfoActivity>, main: ActivityController<MainActivity>) {
        click(info.get().binding.asCtbTitle, "返回")
        assertTrue(info.get().isFinishing)
        // The finished screen is taken on to destroy, and the main one is restarted and resumed,
        // as after a real back.
        info.pause().stop().destroy()
        main.restart().resume()
    }

    private fun touch(v: View, action: Int, x: Float) =
        v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, v.height / 2f, 0))

    /**
     * Minutes and seconds, truncated: 75_000 gives 01:15 and 61_999 gives 01:01.
     */
    private fun mmss(ms: Int) = "%02d:%02d".format(ms / 60_000, ms / 1000 % 60)

    /** A time refreshed each second: the player's position now or at most one tick ago. */
    private fun assertTick(shown: String) {
        // The label is refreshed once a second, so it may show pos or pos - 999. At pos 4500, both
        // 00:04 and mmss(3501) = 00:03 pass.
        val pos = player().currentPosition
        assertTrue("$shown at $pos", shown == mmss(pos) || shown == mmss(pos - 999))
    }

    @Test
    fun playPauseDragAndCompletion() {
        track(url(0), 75_000)
        val info = open(openMain(), 0).get()
        val b = info.binding
        val bar = b.musicPlayProgress
        assertTrue(player().isPlaying)
        assertEquals("天仙配·满工对唱", text(b.titleSub))
        waitColor(b.opreaPic, "#B55C43")
        assertNotNull("cover rotates", b.opreaPic.animation)
        waitIcon(b.ivPlayIcon, R.mipmap.cover_im_stop)
        // The bar's maximum is the track's 75_000 ms, and the total label is 01:15.
        assertEquals(75_000, bar.max)
        val start = player().currentPosition
        passTime(3000)
        // The position grows by exactly the time passed. The bar may trail it by under a second,
        // since it only moves on each tick.
        assertEquals(start + 3000, player().currentPosition)
        assertEquals(mmss(bar.progress) to "01:15", text(b.tvPalyTime) to text(b.tvAllTime))
        assertTrue(player().currentPosition - bar.progress in 0 until 1000)

        // Pause: the time stands and the cover stops; resume goes on from there.
        b.ivPlayIcon.performClick()
        assertFalse(player().isPlaying)
        waitIcon(b.ivPlayIcon, R.mipmap.cover_im_play)
        assertNull(b.opreaPic.animation)
        val paused = player().currentPosition to text(b.tvPalyTime)
        passTime(2000)
        // Paused, neither the position nor the label moves over two seconds.
        assertEquals(paused, player().currentPosition to text(b.tvPalyTime))
        b.ivPlayIcon.performClick()
        assertTrue(player().isPlaying)
        // Resuming goes on from within a second of the paused position.
        assertTrue(player().currentPosition - paused.first in 0 until 1000)
        waitIcon(b.ivPlayIcon, R.mipmap.cover_im_stop)
        assertNotNull(b.opreaPic.animation)

        // Dragging the bar pauses; letting go seeks there and plays on.
        touch(bar, MotionEvent.ACTION_DOWN, bar.width / 4f)
        touch(bar, MotionEvent.ACTION_MOVE, bar.width * 0.75f)
        assertFalse(player().isPlaying)
        touch(bar, MotionEvent.ACTION_UP, bar.width * 0.75f)
        assertTrue(player().isPlaying)
        assertTrue("${bar.progress}", bar.progress in 50_000..62_000)
        idle()
        assertTrue(player().currentPosition - bar.progress in 0 until 1000)
        assertEquals(mmss(bar.progress), text(b.tvPalyTime))
        waitIcon(b.ivPlayIcon, R.mipmap.cover_im_stop)

        // The end rewinds to 0 and shows the stopped state. (The bar and elapsed time show the
        // position read just after seekTo(0), which Robolectric's player applies only later.)
        passTime(25_000)
        // From about 56 s, 25 s more runs past the 75 s end. Completion leaves the player stopped
        // at 0, with the play icon and no cover animation.
        assertFalse(player().isPlaying)
        assertEquals(0, player().currentPosition)
        assertEquals("01:15", text(b.tvAllTime))
        waitIcon(b.ivPlayIcon, R.mipmap.cover_im_play)
        assertNull(b.opreaPic.animation)
    }

    @Test
    fun playingRowInTheListAndTheSharedPlayer() {
        (0..1).forEach { track(url(it), 75_000) }
        val main = openMain()
        // The rows checked here are those of the OperaFragment on tab 0, the same list that open
        // taps.
        val rv = list(tab<OperaFragment>(main.get(), 0).requireView(), R.id.oprea_list)
        var info = open(main, 0)
        // Kept to compare by identity when rows are opened again.
        val first = player()
        back(info, main)
        // The label of the screen that was left, read after back; it must not change afterwards.
        val left = text(info.get().binding.tvPalyTime)

        // The playing row shows its time in #B55C43 and the stop icon, refreshed each second.
        val playing = ItemOpreaBinding.bind(row(rv, 0))
        // A row that is not playing, as the contrast for the playing one.
        val other = ItemOpreaBinding.bind(row(rv, 1))
        passTime(1000)
        waitIcon(playing.ivPlayIcon, R.mipmap.hmx_ic_stop)
        assertTick(text(playing.playTime))
        assertEquals("01:15", text(playing.allTime))
        assertEquals(Color.parseColor("#B55C43"), playing.playTime.currentTextColor)
        val shown = text(playing.playTime)
        passTime(1000)
        assertTick(text(playing.playTime))
        // The label must differ two seconds apart, which proves the per-second refresh.
        assertNotEquals(shown, text(playing.playTime))
        waitIcon(other.ivPlayIcon, R.mipmap.hmx_ic_play)
        assertEquals("00:00", text(other.playTime))
        assertEquals(Color.parseColor("#999999"), other.playTime.currentTextColor)
        // The screen that was left is refreshed no more.
        assertEquals(left, text(info.get().binding.tvPalyTime))

        // Scrolled off, the playing row's view shows another row, which is not playing.
        @Suppress("UNCHECKED_CAST")
        val adapter = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val holder = rv.findViewHolderForAdapterPosition(0)!!
        // Binding position 1 into row 0's holder acts like a recycled view. The view must then
        // show row 1's idle state, so the playing style follows the position and not the view.
        adapter.bindViewHolder(holder, 1)
        assertEquals("00:00" to Color.parseColor("#999999"), text(playing.playTime) to playing.playTime.currentTextColor)
        waitIcon(playing.ivPlayIcon, R.mipmap.hmx_ic_play)
        // Binds position 0 back, so the list is as it was for the rest of the test.
        adapter.bindViewHolder(holder, 0)

        // The playing row again: the same track runs on. (Robolectric's player restarts its clock
        // from the last seek when start() meets a playing track, so the position isn't compared.)
        info = open(main, 0)
        // Reopening the playing row keeps the same player object, still playing.
        assertSame(first, player())
        assertTrue(first.isPlaying)
        assertTick(text(info.get().binding.tvPalyTime))
        back(info, main)

        // Another row: a new player for its track, the old one released.
        info = open(main, 1)
        assertNotSame(first, player())
        // The old player is in the shadow's END state, which release() sets.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first as MediaPlayer).state)
        // The new player's source is track 1's URL.
        assertEquals(DataSource.toDataSource(url(1)), shadowOf(player() as MediaPlayer).dataSource)
        assertTrue(player().isPlaying)
        assertEquals("女驸马·中状元", text(info.get().binding.titleSub))
    }

    /** The title bar's share, then the dialog's button. */
    private fun share(info: OperaInfoActivity, confirm: Boolean) {
        // Opens the share dialog from the title bar. Confirm presses the button labelled
        // watchVideo, and cancel the view with id tv_cancel.
        click(info.binding.asCtbTitle, "分享")
        val dialog = latestDialog()
        assertTrue(dialog.isShowing)
        if (confirm) click(dialog.window!!.decorView, app().getString(R.string.watchVideo))
        else dialog.findViewById<View>(R.id.tv_cancel).performClick()
        idle()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun shareSendsTheDownloadedAudioAfterTheVideo() {
        track(url(0), 75_000)
        val info = open(openMain(), 0).get()

        // Cancel: nothing is shared.
        share(info, confirm = false)
        // After a cancel, no activity is started.
        assertNull(shadowOf(app()).nextStartedActivity)

        // Confirm: the video (ad stand-in), the download through Glide, the chooser with the file.
        share(info, confirm = true)
        var chooser: Intent? = null
        // Polls until an activity is started and keeps that intent as the chooser.
        waitFor("the share chooser") { shadowOf(app()).nextStartedActivity?.also { chooser = it } != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to "audio/*", send.action to send.type)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content" to app().packageName + ".fileprovider", uri.scheme to uri.authority)
        // The bytes read through the provider must equal the served file, so the file that was
        // downloaded is the one shared.
        val sent = app().contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        assertArrayEquals(File("stubs/server/media/opera.wav").readBytes(), sent)
    }

    @Test
    fun shareThatCannotBeSentToasts() {
        // Glide keeps its downloads in a folder that the FileProvider's paths don't name.
        val outside = Files.createTempDirectory("glide").toFile()
        // Glide is started again with a 10 MB disk cache (10 shl 20 bytes) in that folder. The
        // finally tears this Glide down and deletes the folder, even if a check fails.
        Glide.init(app(), GlideBuilder().setDiskCache(DiskLruCacheFactory(outside.path, 10L shl 20)))
        try {
            track(url(0), 75_000)
            val info = open(openMain(), 0).get()
            share(info, confirm = true)
            waitFor("the toast") { toast() == "该歌曲暂不支持分享！" }
            assertNull(shadowOf(app()).nextStartedActivity)
        } finally {
            Glide.tearDown()
            outside.deleteRecursively()
        }
        // A track whose download fails.
        ShadowToast.reset()
        val missing = server!!.baseUrl + "media/missing.wav"
        track(missing, 75_000)
        // Built by hand with the missing URL among its fields, and handed to the screen through
        // MyBundleData with no list row involved.
        val item = OperaData(null, 75, url(0), "天仙配", missing, "01:15", "k", null, null)
        val info = Robolectric.buildActivity(OperaInfoActivity::class.java, Intent(app(), OperaInfoActivity::class.java)
            .putExtras(MyBundleData.setKeyData(item, "", 0))).setup().get()
        share(info, confirm = true)
        waitFor("the toast") { toast() == "该歌曲暂不支持分享！" }
        assertNull(shadowOf(app()).nextStartedActivity)
    }
}
