package pl.velvolin.fragments.postad.viewmodel

import androidx.lifecycle.SavedStateHandle
import app.StartApp
import app.injection.AppComponent
import app.injection.BaseApplication
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import pl.velvolin.data.AdPhoto
import pl.velvolin.data.NewAdvertPhoto
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer
import stubserver.StubServerPhotoUploads

/** A photo picked for the ad is uploaded through the posting service and keeps the file service's name and link. */
@RunWith(RobolectricTestRunner::class)
class PostAdPhotoSendViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    private val file = File(app.cacheDir, "chair.jpg")

    private fun viewModel(handle: SavedStateHandle = SavedStateHandle()): PostAdPhotoSendViewModel {
        StubServer.start()
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(400, 300, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", file)
        val component = (app as BaseApplication).generatedComponent() as AppComponent
        return AppComponent.ViewModelScope(component, handle).viewModels()[PostAdPhotoSendViewModel::class.java]!!() as PostAdPhotoSendViewModel
    }

    @Test
    fun aPickedPhotoIsUploaded() {
        val handle = SavedStateHandle()
        val viewModel = viewModel(handle)
        viewModel.addPhotoFromGallery(file.path, 0)
        StartApp.waitUntil { viewModel.photos.singleOrNull()?.isSent == true }
        // Kept in the saved state, so the picked photo outlives the process.
        assertEquals(listOf(file.path), handle.get<List<NewAdvertPhoto>>("key_advert_photos")?.map { it.localFilePath })

        val photo = viewModel.photos.single()
        val name = StubServerPhotoUploads.uploads.last().first
        assertEquals(listOf(name, "${StubServer.baseUrl}v1/files/$name/image", 400, 300, false), listOf(photo.apolloId, photo.serverPath, photo.width, photo.height, viewModel.isUploading))
    }

    /** The service is tried three times; then the photo shows as failed, and a restart sends it. */
    @Test
    fun aPhotoTheServiceKeepsRefusingFailsUntilRestarted() {
        val viewModel = viewModel()
        StubServerPhotoUploads.unavailable.set(4)
        viewModel.addPhotoFromGallery(file.path, 0)
        StartApp.waitUntil { viewModel.photos.singleOrNull()?.isErrorOccurred == true && !viewModel.isUploading }
        assertEquals(listOf(1, false), listOf(StubServerPhotoUploads.unavailable.get(), viewModel.photos.single().isSent))

        StubServerPhotoUploads.unavailable.set(0)
        viewModel.restartUploads()
        StartApp.waitUntil { viewModel.photos.single().isSent }
        assertEquals(false, viewModel.photos.single().isErrorOccurred)
    }

    /** An edited ad's photo that the server doesn't have is a download error, not a photo. */
    @Test
    fun aPhotoTheServerDoesNotHaveIsADownloadError() {
        val viewModel = viewModel()
        viewModel.setPhotosFromDetails(null, "5", listOf(AdPhoto("5", "${StubServer.baseUrl}v1/no-such-photo")))
        assertTrue(StartApp.waitUntil { viewModel.hasDownloadError() })
        assertEquals(2, viewModel.downloadStatus)
    }
}
