/*
 * Supplies the posting service and the coroutine dispatchers to the single and multiple photo
 * delete dialogs, injects the photo row fragment, and registers the add-photo sheet's view model.
 * The dialog dependencies are getters, so each read goes back to app rather than holding a copy.
 */
package app.injection.parts

import com.fixeads.olxportugal.R
import com.norravia.category.Categories
import com.norravia.common.util.FileHelper
import com.syletia.olx.posting.PostingService
import com.syletia.posting.viewmodels.PhotoBottomSheetViewModel
import dispatchers.AppCoroutineDispatchers
import pl.velvolin.fragments.postad.PostAdPhotoFragment
import pl.velvolin.fragments.postad.PostAdPhotoFragmentInjector
import pl.velvolin.fragments.postad.dialogs.DeleteMultiplePhotoDialogFragmentStyled
import pl.velvolin.fragments.postad.dialogs.DeletePhotoDialogFragmentStyled

/*
 * The posting form's photo row, PostAdPhotoFragment, with its add-photo
 * sheet's view model and the photo-removal dialogs' dependencies (the posting service).
 */

interface PostingPhotoRowSingletons : SingletonScope, DeletePhotoDialogFragmentStyled.PhotoDependencies,
    DeleteMultiplePhotoDialogFragmentStyled.MultiplePhotoDependencies {
    override val postingDependency: PostingService get() = app.postingService()
    /**
     * photoDependency holds the dispatchers object; the property name is fixed by the dialog's
     * interface that it overrides.
     */
    override val photoDependency: AppCoroutineDispatchers get() = app.appCoroutineDispatchers()
}

interface PostingPhotoRowFragments : FragmentScopeBase, PostAdPhotoFragmentInjector {
    override fun inject(fragment: PostAdPhotoFragment) {
        fragment.dispatchers = app.appCoroutineDispatchers()
        fragment.bugTracker = app.bugTracker()
        fragment.categories = app.categoriesProvider() as Categories
        fragment.tracker = app.tracker2()
        fragment.experimentHelper = app.experimentHelper()
        // The country code is read from the string resource through the application context on
        // each injection.
        fragment.countryCode = app.application.getString(R.string.country_code)
    }
}

interface PostingPhotoRowViewModels : ViewModelScopeBase {
    /**
     * A new FileHelper over the application context is made for each sheet view model.
     */
    fun viewModelsPostingPhotoRow(): ViewModelCreators = mapOf(
        PhotoBottomSheetViewModel::class.java to { PhotoBottomSheetViewModel(FileHelper(app.application)) },
    )
}
