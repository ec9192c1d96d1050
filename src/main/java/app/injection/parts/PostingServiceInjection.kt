package app.injection.parts

import app.injection.AppComponent
import com.syletia.olx.posting.PostingDataProviderImpl
import com.syletia.olx.posting.PostingService
import com.syletia.posting.TempFileApi
import okhttp3.HttpUrl.Companion.toHttpUrl
import pl.velvolin.fragments.postad.viewmodel.PostAdPhotoSendViewModel

/*
 * The posting service, built as PostingModule.providePostingDataProvider
 * builds it (PostingModule is compiled but not called): the offers, category and temporary file services. The file
 * service's host is the app's host here (PostingModule's images hosts are placeholders), called
 * without the app's sign-in (its own token goes in the Authorization header).
 * Chosen: the phone is prefilled (post_ad_phone_prefilled, never given), so isPremium is false;
 * the form type is the photo limit, as PostingModule passes it (the post_ad_max_photos resource).
 */

/** The most photos an ad takes (post_ad_max_photos). */
const val POST_AD_MAX_PHOTOS = 8

fun AppComponent.tempFileApi(): TempFileApi = single("TempFileApi") {
    retrofit().newBuilder().baseUrl(apolloHost() + "/").client(okHttpClient()).build().create(TempFileApi::class.java)
}

private fun AppComponent.apolloHost(): String = baseHost().toHttpUrl().resolve("/").toString().trimEnd('/')

fun AppComponent.postingService(): PostingService = single("PostingService") {
    PostingDataProviderImpl(false, catalogueApi(), postingApi(), categoryApi(), tempFileApi(), apolloHost(), POST_AD_MAX_PHOTOS)
}

interface PostingPhotoSendViewModels : ViewModelScopeBase {
    fun viewModelsPostingPhotoSend(): ViewModelCreators = mapOf(
        PostAdPhotoSendViewModel::class.java to {
            PostAdPhotoSendViewModel(app.application, savedStateHandle, app.bugTracker(), app.postingService(), app.appCoroutineDispatchers())
        },
    )
}
