package app.injection.parts

import com.norravia.chat.attachments.AttachmentPreviewViewModel
import com.norravia.chat.attachments.AttachmentsGalleryActivity
import com.norravia.chat.attachments.AttachmentsGalleryComponent
import download.ConnectionHelper
import download.Downloader
import download.RequestFactory

/* The screens the conversation opens: the attachments gallery. */

interface AttachmentsGalleryScreens : ScreenScope, AttachmentsGalleryComponent {

    // The gallery has no injected fields; its view model comes from the view-model creators.
    override fun inject(activity: AttachmentsGalleryActivity) {}
}

interface AttachmentsGalleryViewModels : ViewModelScopeBase {
    fun viewModelsAttachmentsGallery(): ViewModelCreators = mapOf(
        AttachmentPreviewViewModel::class.java to {
            AttachmentPreviewViewModel(
                savedStateHandle,
                Downloader(app.application, RequestFactory(), ConnectionHelper(app.application)),
            )
        },
    )
}
