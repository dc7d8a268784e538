/*
 * Drives the picture pages through Robolectric from the first tap to the saved file: it opens a
 * row from MainActivity's tabs, taps 下载至图库 or 分享, and answers the dialogs and the runtime request
 * that follow. The helpers run in the order the app asks: confirmPermissionDialog for the app's
 * own dialog, answerRequest for the system request, then assertSaved, which waits for the
 * media-scan broadcast and the toast. Saved files and scan broadcasts pile up within one test, so
 * assertSaved takes the running total. Downloaded bytes are compared with the files under
 * stubs/server/media that share the URL's last path segment.
 */
package com.syberel.basedemeo

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.nanjingwxiao.hmxq.R
import com.syberel.basedemeo.activity.MainActivity
import com.syberel.basedemeo.activity.PictureInfoActivity
import com.syberel.basedemeo.activity.SingInfoActivity
import com.syberel.basedemeo.data.publicdata.SingData
import com.syberel.basedemeo.tool.FileUtils
import cn.torretia.newmymvpkotlin.tool.MyBundleData
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * The picture pages of the 唱谱 and 素材 tabs download (after the permission dialog and
 * the runtime request) and share; SingInfoActivity downloads after the video dialog.
 */
class PictureTest : AppTest() {

    /**
     * These are the permissions the runtime request must name, compared as a set so their order
     * does not matter. Tests that skip the request grant them up front.
     */
    private val storage = arrayOf(
        Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO
    )

    /** A phone has shared storage; all-files access is allowed (app op default of Robolectric). */
    @Before
    fun sharedStorage() {
        // Registers emulated/0 as an external storage directory before each test, so code that
        // looks up shared storage finds one.
        ShadowEnvironment.addExternalDir("emulated/0")
    }

    /** MainActivity as the splash opens it, tab [tab] tapped, its first row tapped. */
    private fun openRow(tab: Int, listId: Int): PictureInfoActivity {
        // setup() runs create, start and resume, so the tab layout and the lists exist before the
        // tap.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.tabLayout.getTabAt(tab)!!.view.performClick()
        // Advancing the main looper by one second lets posted or delayed work from the tab switch
        // run before the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // getChildAt(0) needs the list to have laid out at least one row; otherwise it returns
        // null and the click throws.
        list(main.window.decorView, listId).getChildAt(0).performClick()
        return follow(PictureInfoActivity::class.java)
    }

    /**
     * listFiles()!! throws if the picture folder is missing. Only digit-only .jpg names count as
     * downloads, so a name such as compress_123.jpg is not counted.
     */
    private fun saved() = File(FileUtils.getCachePicPath(app())).listFiles()!!.filter { it.name.matches(Regex("\\d+\\.jpg")) }

    /**
     * The shadow Application records every broadcast sent during the test, so this list grows with
     * each save.
     */
    private fun scans() = shadowOf(app()).broadcastIntents.filter { it.action == Intent.ACTION_MEDIA_SCANNER_SCAN_FILE }

    /**
     * The path is relative to the working directory. For example, …/media/score_2.png reads
     * stubs/server/media/score_2.png.
     */
    private fun media(url: String) = File("stubs/server/media/" + Uri.parse(url).lastPathSegment).readBytes()

    /** The PermissionsManager dialog shows text; its 确定 is tapped. */
    private fun confirmPermissionDialog() {
        // The dialog read is the newest one, so this helper must run right after the tap that
        // opens the permission dialog.
        val root = latestDialog().window!!.decorView
        assertTrue(texts(root).contains("存储权限：用于本机存储图片文件。"))
        click(root, "确定")
    }

    /** Answers the runtime request RxPermissions made, as the user would. */
    private fun answerRequest(activity: Activity, grant: Boolean) {
        val request = shadowOf(activity).lastRequestedPermission
        // The set comparison fails if the request asks for more or fewer than the three READ_MEDIA
        // permissions.
        assertEquals(storage.toSet(), request.requestedPermissions.toSet())
        // On a grant, the permissions are granted in the shadow app before the callback runs, so
        // any permission check the app makes inside the callback agrees with the result.
        if (grant) shadowOf(app()).grantPermissions(*request.requestedPermissions)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // Every requested permission receives the same result, so the test never exercises a
        // partial grant.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { result })
        // Idling runs the main-looper work that the result callback posted, such as starting the
        // download.
        idle()
    }

    /** The image at url ends in the picture folder as <millis>.jpg and is scanned into the gallery. */
    private fun assertSaved(url: String, count: Int, start: Long) {
        // Both conditions must hold together. count is the total for the whole test, so a second
        // save waits for a second scan.
        waitFor("the media scan and the toast") { scans().size == count && toast() == "下载至图库成功" }
        // The scan intent carries a file URI, and its path is the saved file.
        val file = File(scans().last().data!!.path!!)
        assertEquals(File(FileUtils.getCachePicPath(app())), file.parentFile)
        // The name is the save time in milliseconds. It must lie between the test's start and now;
        // for example, 1700000000123.jpg passes when start ≤ 1700000000123.
        assertTrue(file.nameWithoutExtension.toLong() in start..System.currentTimeMillis())
        // The bytes match the served file exactly, so the image is stored as downloaded. A .png
        // source still ends up under a .jpg name.
        assertArrayEquals(media(url), file.readBytes())
        // The folder count equal to the scan count shows that no save was written twice.
        assertEquals(count, saved().size)
    }

    @Test
    fun downloadGrantedSavesIntoGallery() {
        // 唱谱 row: a SingData, whose imgUrl is saved; the permission is asked for at runtime.
        val sing = openRow(1, R.id.sing_list)
        // start is taken before the click so that it is a lower bound for the file's timestamp.
        val start = System.currentTimeMillis()
        click(sing.window.decorView, "下载至图库")
        confirmPermissionDialog()
        answerRequest(sing, true)
        // A 唱谱 row opens the page with a SingData, so its imgUrl is the URL the saved bytes must
        // match.
        assertSaved(sing.singData!!.imgUrl, 1, start)

        // 素材 row: a plain URL; the permission is held now, so no new request is made.
        val picture = openRow(3, R.id.picture_list)
        click(picture.window.decorView, "下载至图库")
        confirmPermissionDialog()
        // Null means no request was made: answerRequest already granted the permissions in the
        // shadow app.
        assertNull(shadowOf(picture).lastRequestedPermission)
        // The expected count is 2 because the first save still sits in the folder and in the
        // broadcast list.
        assertSaved(picture.pcurl, 2, start)
    }

    @Test
    fun downloadRefusedSavesNothing() {
        val picture = openRow(3, R.id.picture_list)
        // 取消 in the PermissionsManager dialog: no request at all.
        click(picture.window.decorView, "下载至图库")
        // Cancelling the app's own dialog ends the flow before any system request.
        click(latestDialog().window!!.decorView, "取消")
        assertNull(shadowOf(picture).lastRequestedPermission)
        // No all-files access: PermissionsTool sends the user to that setting instead.
        val appOps = app().getSystemService(AppOpsManager::class.java)
        // Setting the manage_external_storage app op to MODE_ERRORED makes the app see no
        // all-files access.
        shadowOf(appOps).setMode("android:manage_external_storage", app().applicationInfo.uid, app().packageName, AppOpsManager.MODE_ERRORED)
        click(picture.window.decorView, "下载至图库")
        confirmPermissionDialog()
        // The newest dialog at this point is the one offering 设置, not the permission dialog.
        click(latestDialog().window!!.decorView, "设置")
        val settings = shadowOf(app()).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.action)
        // The settings intent targets this package through a package: URI.
        assertEquals(Uri.parse("package:" + app().packageName), settings.data)
        assertNull(shadowOf(picture).lastRequestedPermission)
        // The op is restored to MODE_ALLOWED so the last step reaches the runtime request.
        shadowOf(appOps).setMode("android:manage_external_storage", app().applicationInfo.uid, app().packageName, AppOpsManager.MODE_ALLOWED)
        // 确定, then the user refuses the runtime request.
        click(picture.window.decorView, "下载至图库")
        confirmPermissionDialog()
        answerRequest(picture, false)
        // After the refusal there is no file, no scan and no toast at all.
        assertEquals(emptyList<File>(), saved())
        assertEquals(emptyList<Intent>(), scans())
        assertNull(toast())
    }

    @Test
    fun downloadThatFailsSavesNothingAndSaysSo() {
        // Pre-granting the permissions means no runtime request comes between 确定 and the download.
        shadowOf(app()).grantPermissions(*storage)
        // The server has no missing.png, so the download fails. The page is started directly with
        // that URL in its extras.
        val missing = MyBundleData.setKeyData(server!!.baseUrl + "media/missing.png")
        val picture = Robolectric.buildActivity(PictureInfoActivity::class.java,
            Intent(app(), PictureInfoActivity::class.java).putExtras(missing)).setup().get()
        click(picture.window.decorView, "下载至图库")
        confirmPermissionDialog()
        waitFor("the toast") { toast() != null }
        assertEquals("下载失败", toast())
        // The score page, after the video.
        ShadowToast.reset()
        val sing = Robolectric.buildActivity(SingInfoActivity::class.java,
            Intent(app(), SingInfoActivity::class.java).putExtras(missing)).setup().get()
        click(sing.window.decorView, "下载至图库")
        // SingInfoActivity shows the video dialog first; its 观看视频解锁 leads on to the permission
        // dialog.
        click(latestDialog().window!!.decorView, "观看视频解锁")
        confirmPermissionDialog()
        waitFor("the toast") { toast() != null }
        assertEquals("下载失败", toast())
        // Neither failed attempt left a file or a scan broadcast.
        assertEquals(emptyList<File>(), saved())
        assertEquals(emptyList<Intent>(), scans())
    }

    @Test
    fun shareSendsCompressedSnapshotThroughFileProvider() {
        val picture = openRow(1, R.id.sing_list)
        // Sharing snapshots the view as drawn, so the test waits until the image is set.
        waitFor("the picture") { picture.binding.pictureInfo.drawable != null }
        click(picture.binding.asCtbTitle, "分享")
        // The helper is kept so the second share can be checked against the same instance.
        val helper = picture.shareHelper
        val chooser = shadowOf(app()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/*", send.type)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("content", uri.scheme)
        assertEquals("com.nanjingwxiao.hmxq.fileprovider", uri.authority)
        // The provider serves the compressed JPEG of the view as drawn.
        val bytes = app().contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        assertTrue(uri.lastPathSegment!!.matches(Regex("compress_\\d+\\.jpg")))
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the served file is a JPEG whatever the
        // source format.
        assertEquals(0xFF.toByte(), bytes[0]); assertEquals(0xD8.toByte(), bytes[1])
        // A second share makes no new helper.
        click(picture.binding.asCtbTitle, "分享")
        // assertSame shows the first share's helper was reused.
        assertSame(helper, picture.shareHelper)
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app()).nextStartedActivity.action)
    }

    @Test
    fun singInfoDownloadsOnlyAfterVideoDialog() {
        val url = server!!.baseUrl + "media/score_2.png"
        val intent = Intent(app(), SingInfoActivity::class.java).putExtras(MyBundleData.setKeyData(url))
        val sing = Robolectric.buildActivity(SingInfoActivity::class.java, intent).setup().get()
        waitFor("the picture") { sing.binding.pictureInfo.drawable != null }
        // The permissions are granted after the picture loads, so no runtime request appears in
        // this test.
        shadowOf(app()).grantPermissions(*storage)
        val start = System.currentTimeMillis()

        // Video dialog closed: nothing asked, nothing saved.
        click(sing.window.decorView, "下载至图库")
        // The 下载至图库 tap on this page opens the video dialog, not the permission dialog.
        val video = latestDialog()
        // The dialog keeps its layout's 280dp width, its text on one line.
        val confirm = video.findViewById<TextView>(R.id.tv_confirm)
        // The width is 280dp in pixels; at density 2.0 that is 560 px.
        assertEquals((280 * app().resources.displayMetrics.density).toInt(), (confirm.parent as View).width)
        assertEquals(1, confirm.lineCount)
        // tv_cancel closes the dialog with no request and no save.
        video.findViewById<View>(R.id.tv_cancel).performClick()
        idle()
        assertFalse(video.isShowing)
        // No other dialog appeared after cancelling, so nothing went on to the permission step.
        assertSame(video, latestDialog())

        // Confirmed: the video reports true, then the permission dialog and the download.
        click(sing.window.decorView, "下载至图库")
        click(latestDialog().window!!.decorView, "观看视频解锁")
        confirmPermissionDialog()
        // The count is 1 because the cancelled attempt saved nothing.
        assertSaved(url, 1, start)

        // Share also waits for the dialog.
        click(sing.binding.asCtbTitle, "分享")
        // Null shows the share waits for the video dialog's confirm before starting the chooser.
        assertNull(shadowOf(app()).nextStartedActivity)
        click(latestDialog().window!!.decorView, "观看视频解锁")
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app()).nextStartedActivity.action)

        // Opened with a SingData, the download saves that score's picture.
        val score = server!!.baseUrl + "media/score_3.png"
        // The second argument is the URL that the download below must save.
        val data = SingData(null, score, "观灯", "《夫妻观灯》", "HUANGMEIXI_IMG", "img_003", null, null)
        val bySing = Robolectric.buildActivity(SingInfoActivity::class.java, Intent(app(), SingInfoActivity::class.java)
            .putExtras(MyBundleData.setKeyData(data))).setup().get()
        click(bySing.window.decorView, "下载至图库")
        click(latestDialog().window!!.decorView, "观看视频解锁")
        confirmPermissionDialog()
        // The count of 2 includes the earlier save from this test.
        assertSaved(score, 2, start)
    }
}
