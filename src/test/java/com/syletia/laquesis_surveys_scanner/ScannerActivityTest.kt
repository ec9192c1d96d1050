/*
 * Gives the Robolectric device camera permission, the camera features and one back-facing camera
 * so the scanner activity can set up its preview. A scan is then fed in directly through
 * onQRCodeRead. The survey fetch finishes off the main thread, so idleUntil polls until its result
 * shows. A known survey gives one notification whose first action opens SurveyActivity with that
 * survey and clears the notification, while an unknown id finishes the scanner with no
 * notification.
 */
package com.syletia.laquesis_surveys_scanner

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.PointF
import android.hardware.Camera
import android.os.Looper
import app.StartApp
import com.syletia.laquesis.domain.entities.SurveyData
import com.syletia.laquesis.surveys.SurveyActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import stubserver.StubServer

/**
 * The QR survey scanner. A scanned survey address is read from the stand-in server and
 * offered in a notification whose "Sure" action opens the survey.
 */
@RunWith(RobolectricTestRunner::class)
class ScannerActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The permission, features and camera info are all set before either test builds the
        // activity.
        StubServer.start()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The device has a back camera.
        listOf(PackageManager.FEATURE_CAMERA, PackageManager.FEATURE_CAMERA_ANY).forEach {
            shadowOf(app.packageManager).setSystemFeature(it, true)
        }
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
    }

    @Test
    fun scannedSurveyIsOfferedAndOpened() {
        val activity = Robolectric.buildActivity(ScannerActivity::class.java).setup().get()
        assertNotNull("the camera preview is set up", activity.qrCodeReaderView)

        // The scan result is delivered directly, without the camera, as the full survey URL on the
        // stub server with a single point.
        activity.onQRCodeRead(StubServer.baseUrl + "laquesis/prod/surveys/1", arrayOf(PointF(1f, 1f)))
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        idleUntil { shadowOf(manager).allNotifications.isNotEmpty() }

        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("We want to know your opinion", shadowOf(notification).contentTitle)
        assertTrue(activity.isFinishing)

        // Sending the first action's pending intent and idling the looper starts the survey
        // screen, which is then read from the app's started activities.
        notification.actions[0].actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(SurveyActivity::class.java.name, opened.component!!.className)
        assertEquals(1, opened.getParcelableExtra<SurveyData>(SurveyData::class.java.simpleName)!!.id)
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
    }

    @Test
    fun anUnknownSurveyEndsTheScannerWithoutNotification() {
        val activity = Robolectric.buildActivity(ScannerActivity::class.java).setup().get()
        // The test treats id 404 as a survey the stub server does not know.
        activity.onQRCodeRead(StubServer.baseUrl + "laquesis/prod/surveys/404", arrayOf(PointF(1f, 1f)))
        idleUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
    }

    /** The survey is read on OkHttp's threads and handed to the main thread: wait for it. */
    private fun idleUntil(done: () -> Boolean) {
        // Passes Duration.ZERO to StartApp.waitUntil and ignores its result, so each caller
        // asserts its condition afterwards.
        StartApp.waitUntil(Duration.ZERO, done)
    }
}
