/*
 * Checks that DeepLinkingActivity, given a link that the stub server resolves to the employer
 * panel's ad target, starts the screen that matches the ad id in the link's data. Each test
 * registers its link with the stub server, builds the link screen through setup and reads the
 * first intent that screen starts. Frames stay paused from setUp until tearDown has closed every
 * controller that open built.
 */
package pl.velvolin.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.StartApp
import com.syletia.jobs.belnevex.applications.ui.JobApplicationsActivity
import com.syletia.jobs.belnevex.shared.offers.domain.model.JobOffer
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import stubserver.StubServer
import stubserver.StubServerDeepLinksAndPages

/** The employer panel's links (employerPanelRegistries) open an ad's applications, or the panel when the ad is unknown. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkingEmpPanelTest {

    /**
     * Holds every controller built by open so that tearDown can close each one; JUnit makes a new
     * instance for each test, so the list never carries screens from an earlier test.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        ShadowChoreographer.setPaused(true)
    }

    @After
    fun tearDown() {
        // The link screen's loading animation always has a frame pending (as in DeepLinkingDeliveryDac7Test):
        // close it while frames are paused, then let the frames asked for while closing come.
        shadowOf(Looper.getMainLooper()).idle()
        opened.forEach { it.close() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Registers path under the stub server's base URL with the fixed ad target and the given data,
     * then asks StartApp.waitUntil with 100 ms to watch for a started intent; returns null when
     * none has been started by the time waitUntil returns.
     */
    private fun open(path: String, data: String): Intent? {
        val link = StubServer.start().baseUrl + path
        StubServerDeepLinksAndPages.deepLinks[link] = StubServerDeepLinksAndPages.DeepLink("jobs:belnevex:ad", data)
        val activity: Activity = Robolectric.buildActivity(
            DeepLinkingActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))
        ).setup().also { opened += it }.get()
        var next: Intent? = null
        StartApp.waitUntil(Duration.ofMillis(100)) { next = shadowOf(activity).nextStartedActivity; next != null }
        return next
    }

    @Test
    fun adApplicationsLinkOpensThatOffersApplications() {
        val next = open("employer/ad/7001", """{"adId":"7001"}""")
        assertEquals(JobApplicationsActivity::class.java.name, next?.component?.className)
        // The offer travels as a Parcelable under the key JobOffer, and its title is compared, so
        // the intent must carry a loaded offer and not only the ad id.
        assertEquals("Warehouse operator", next?.getParcelableExtra("JobOffer", JobOffer::class.java)?.title)
    }

    @Test
    fun adApplicationsLinkOfAnUnknownAdOpensThePanel() {
        // An ad id with no offer behind it still yields an intent; only its action is compared,
        // with no component check.
        assertEquals("com.syletia.jobs.belnevex.open", open("employer/ad/9999", """{"adId":"9999"}""")?.action)
    }
}
