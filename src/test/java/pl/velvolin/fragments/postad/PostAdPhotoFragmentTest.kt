package pl.velvolin.fragments.postad

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.StartApp
import app.auth.credentials.saveSignedIn
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.credentialsManager
import app.navigation.IntentFactory
import com.fixeads.olxportugal.R
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.velvolin.activities.PostAdActivity
import pl.velvolin.activities.closeForms
import pl.velvolin.activities.fillDescriptionAndContact
import pl.velvolin.activities.openForm
import pl.velvolin.activities.tapText
import pl.velvolin.activities.typeInto
import stubserver.StubServer
import stubserver.StubServerPhotoUploads
import stubserver.StubServerPostedOffers

/** A photo picked on the posting form is uploaded by the form's photo row and sent with the ad. */
@RunWith(RobolectricTestRunner::class)
class PostAdPhotoFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component get() = (app as BaseApplication).generatedComponent() as AppComponent

    @After
    fun signOut() {
        closeForms()
        component.credentialsManager().clearCredentials()
    }

    private fun pickPhoto(): Pair<FragmentActivity, PostAdPhotoFragment> {
        StubServer.start()
        component.credentialsManager().saveSignedIn("poster")
        val activity = openForm(PostAdActivity::class.java, IntentFactory.createPostAdIntent(app, null, "1")) as FragmentActivity
        StartApp.waitUntil { activity.findViewById<View>(R.id.photoBottomSheet).isAttachedToWindow } // the screen has drawn
        activity.pick("lamp.jpg")
        return activity to activity.supportFragmentManager.fragments.filterIsInstance<PostAdFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<PostAdPhotoFragment>().single()
    }

    /**
     * The photo row's add box opens the add-photo sheet, whose gallery choice opens the system's photo picker; once the
     * row has photos, its header opens the picker.
     */
    private fun FragmentActivity.pick(name: String) {
        val picked = File(app.cacheDir, name)
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(400, 300, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", picked)
        if (findViewById<View>(R.id.photos_add_box).visibility == View.VISIBLE) {
            findViewById<View>(R.id.photos_add_box).performClick()
            tapText(app.getString(R.string.photos_choose_photo))
        } else findViewById<View>(R.id.photoAddedHeader).performClick()
        StartApp.waitUntil { shadowOf(this).peekNextStartedActivityForResult() != null }
        val picker = shadowOf(this).nextStartedActivityForResult
        shadowOf(this).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
    }

    private fun FragmentActivity.post() {
        typeInto(R.id.titleView, "Old brass table lamp")
        fillDescriptionAndContact()
        findViewById<View>(R.id.postAdBtn).performClick()
    }

    @Test
    fun aPickedPhotoIsUploadedAndPostedWithTheAd() {
        val (activity, photos) = pickPhoto()
        StartApp.waitUntil { photos.photoList.singleOrNull()?.isSent == true }
        activity.post()
        StartApp.waitUntil { "Your ad was posted." in StartApp.texts(activity.window.decorView) }

        assertEquals("${StubServerPhotoUploads.uploads.last().first},0,400,300", StubServerPostedOffers.postedAds.last().fields["photos"])
    }

    /** Of two photos, only the first carries the "Main photo" label, also while the second waits for its upload. */
    @Test
    fun onlyTheFirstPhotoIsTheMainPhoto() {
        val (activity, photos) = pickPhoto()
        StartApp.waitUntil { photos.photoList.singleOrNull()?.isSent == true }
        activity.pick("shade.jpg")
        // One main-thread task at a time, so the second photo is looked at as it joins the row, before its upload ends.
        repeat(2000) { if (photos.photoList.size < 2) shadowOf(Looper.getMainLooper()).runOneTask().also { Thread.sleep(5) } }
        val row = photos.requireView().findViewById<android.view.ViewGroup>(R.id.photos_container)
        assertEquals(listOf(View.VISIBLE, View.GONE), (0 until row.childCount).map { row.getChildAt(it).findViewById<View>(R.id.mainPhotoLabel).visibility })
    }

    /** A photo the file service kept refusing is not posted (as an empty name): the ad waits until it is sent. */
    @Test
    fun anAdWithAFailedPhotoIsNotPosted() {
        StubServerPhotoUploads.unavailable.set(4)
        val (activity, photos) = pickPhoto()
        StartApp.waitUntil { photos.photoList.singleOrNull()?.isErrorOccurred == true }
        val before = StubServerPostedOffers.postedAds.size
        activity.post()

        assertTrue(StartApp.waitUntil { app.getString(R.string.postad_photos_not_sent) in StartApp.texts(activity.window.decorView) })
        assertEquals(before, StubServerPostedOffers.postedAds.size)
        StubServerPhotoUploads.unavailable.set(0)
    }
}
