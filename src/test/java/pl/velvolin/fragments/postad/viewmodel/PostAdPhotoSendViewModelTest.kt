package pl.velvolin.fragments.postad.viewmodel

import androidx.lifecycle.SavedStateHandle
import app.StartApp
import app.injection.AppComponent
import app.injection.BaseApplication
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer
import stubserver.StubServerPart06P06d

/** Job 25: a photo picked for the ad is uploaded through the posting service and keeps the file service's name and link. */
@RunWith(RobolectricTestRunner::class)
class PostAdPhotoSendViewModelTest {

    @Test
    fun aPickedPhotoIsUploaded() {
        StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        val file = File(app.cacheDir, "chair.jpg")
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(400, 300, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", file)
        val component = (app as BaseApplication).generatedComponent() as AppComponent
        val viewModel = AppComponent.ViewModelScope(component, SavedStateHandle()).viewModels()[PostAdPhotoSendViewModel::class.java]!!() as PostAdPhotoSendViewModel

        viewModel.addPhotoFromGallery(file.path, 0)
        StartApp.waitUntil { viewModel.photos.singleOrNull()?.isSent == true }

        val photo = viewModel.photos.single()
        val name = StubServerPart06P06d.uploads.last().first
        assertEquals(listOf(name, "${StubServer.baseUrl}v1/files/$name/image", 400, 300, false), listOf(photo.apolloId, photo.serverPath, photo.width, photo.height, viewModel.isUploading))
    }
}
