package pl.velvolin.activities

import android.app.Activity
import android.content.Intent
import android.database.MatrixCursor
import android.os.Looper
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.loader.content.CursorLoader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.velvolin.data.GalleryPhoto
import pl.velvolin.data.NewAdvertPhoto
import pl.velvolin.fragments.GalleryCameraFragment

/**
 * The photos of an ad: the screens the posting form opens (their start(), from a fragment,
 * as PostAdPhotoFragment does) pick photos from the device's gallery within the limit, and return
 * what the form reads back.
 */
@RunWith(RobolectricTestRunner::class)
class PostAdPhotoScreensTest {

    private val a = GalleryPhoto(1, "/sdcard/DCIM/a.jpg")
    private val b = GalleryPhoto(2, "/sdcard/DCIM/b.jpg")
    private val c = GalleryPhoto(3, "/sdcard/DCIM/c.jpg")

    @After
    fun tearDown() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The intent that [start] sends from a fragment of a plain host activity. */
    private fun sent(start: (Fragment) -> Unit): Intent {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        host.supportFragmentManager.beginTransaction().add(fragment, "form").commitNow()
        start(fragment)
        return shadowOf(host).nextStartedActivityForResult.intent
    }

    /** Shows the device's photos [a], [b], [c] in the screen's grid (after its camera tile) and returns it. */
    private fun grid(activity: FragmentActivity): GalleryCameraFragment {
        val grid = activity.supportFragmentManager.findFragmentById(resources.R.id.container) as GalleryCameraFragment
        val rows = MatrixCursor(arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA))
        listOf(a, b, c).forEach { rows.addRow(arrayOf(it.imageId, it.path)) }
        grid.onLoadFinished(CursorLoader(activity), rows)
        return grid
    }

    private fun GalleryCameraFragment.tap(row: Int) = grid.performItemClick(null, row, 0)

    @Test
    fun multiPhotoChooserKeepsToTheLimitAndReturnsTheChoice() {
        val intent = sent { MultiPhotoChooseActivity.start(it, arrayListOf(a), 2) }
        val activity = Robolectric.buildActivity(MultiPhotoChooseActivity::class.java, intent).setup().get()
        val grid = grid(activity)

        grid.tap(2) // b: a (already on the ad) and b make the limit of 2
        grid.tap(3) // c: over the limit, refused
        grid.tap(1) // a: unselected
        grid.tap(3) // c: room again
        shadowOf(activity).clickMenuItem(1)

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        assertEquals(arrayListOf(b.path, c.path), result.getStringArrayListExtra("imagePath"))
        assertEquals(listOf(b, c), result.getParcelableArrayListExtra<GalleryPhoto>("imageObject"))
    }

    @Test
    fun singlePhotoChooserReturnsTheTappedPhoto() {
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), PhotoChooseActivity::class.java)
        val activity = Robolectric.buildActivity(PhotoChooseActivity::class.java, intent).setup().get()
        grid(activity).tap(2)

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(b.path, shadowOf(activity).resultIntent.getStringExtra("imagePath"))
        assertEquals(true, activity.isFinishing)
    }

    @Test
    fun photoPreviewMakesTheMainPhotoAndRemovesOne() {
        val photos = listOf("a", "b", "c").map { NewAdvertPhoto(localPath = "/sdcard/DCIM/$it.jpg") }
        val intent = sent { NewAdPhotosActivity.start(it, photos, 2, null, false) }
        val activity = Robolectric.buildActivity(NewAdPhotosActivity::class.java, intent).setup().get()

        activity.findViewById<android.view.View>(com.fixeads.olxportugal.R.id.setMainPhoto).performClick()
        activity.findViewById<android.view.View>(com.fixeads.olxportugal.R.id.deletePhoto).performClick()
        activity.finish()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent.getParcelableArrayListExtra<NewAdvertPhoto>("extras_key_advert_photos")!!
        assertEquals(listOf("/sdcard/DCIM/a.jpg", "/sdcard/DCIM/b.jpg"), result.map { it.localPath })
    }
}
