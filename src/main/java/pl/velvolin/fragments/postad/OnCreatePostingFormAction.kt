/*
 * Waits for the posting form; if awaitFormReady returns false it stops, otherwise it launches the
 * photo picker with params true and "posting_form".
 */
package pl.velvolin.fragments.postad

import contracts.IntroActivityContract.Params as IntroParams
import kotlinx.coroutines.CoroutineScope

internal class OnCreatePostingFormAction(
    private val fragment: PostAdFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!fragment.awaitFormReady()) return
        fragment.getPhotoPickerLauncher().launch(IntroParams(true, "posting_form"))
    }
}
