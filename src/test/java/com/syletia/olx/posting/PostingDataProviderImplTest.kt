/*
 * Writes a 1600 × 1200 JPEG to the cache directory and submits it through the app's posting
 * service. The test then checks the response against the last upload StubServerPhotoUploads
 * recorded, and the byte counts against what the progress listener received.
 */
package com.syletia.olx.posting

import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.postingService
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer
import stubserver.StubServerPhotoUploads
import upload.UploadProgressListener

/** A photo of the form goes to the temporary file service, scaled to at most 1000 px a side. */
@RunWith(RobolectricTestRunner::class)
class PostingDataProviderImplTest {

    @Test
    fun aLargePhotoIsScaledAndUploadedWithTheToken() {
        StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        val file = File(app.cacheDir, "big.jpg")
        // Scaling to at most 1000 px a side keeps the 4:3 ratio: 1600 × 1200 times 1000 / 1600
        // gives 1000 × 750, the size asserted below.
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(1600, 1200, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", file)
        val progress = mutableListOf<Long>()
        val listener = object : UploadProgressListener {
            // Only bytesSent is kept; its last value must equal the file's length as read after
            // the upload.
            override fun transferredPercentage(totalSize: Long, bytesSent: Long) { progress += bytesSent }
        }

        val service = ((app as BaseApplication).generatedComponent() as AppComponent).postingService()
        val response = runBlocking { service.submitAd(file.path, false, null, null, null, listener) }

        val (name, _) = StubServerPhotoUploads.uploads.last()
        assertEquals(listOf(name, "${StubServer.baseUrl}v1/files/$name/image", 1000, 750), listOf(response.apolloId, response.url, response.width, response.height))
        assertEquals(file.length(), progress.last())
    }
}
