package app.injection.parts

import app.hilt.FragmentFieldInjector
import app.hilt.FragmentInjector
import app.hilt.PhotoChooserFragment
import pl.velvolin.activities.MultiPhotoChooseActivity
import pl.velvolin.activities.MultiPhotoChooseActivityInjector
import pl.velvolin.activities.NewAdPhotosActivity
import pl.velvolin.activities.NewAdPhotosActivityInjector
import pl.velvolin.activities.NewAdPhotosActivityMembersInjector
import pl.velvolin.activities.PhotoChooseActivity
import pl.velvolin.activities.PhotoChooseInjector
import pl.velvolin.data.MultiPhotoChooserViewModel
import pl.velvolin.fragments.GalleryCameraFragment

/*
 * What this file injects for the photo screens of posting an ad (choosing photos, the
 * photo preview).
 */

interface AdPhotosGalleryScreens :
    ScreenScope,
    PhotoChooseInjector,
    MultiPhotoChooseActivityInjector,
    NewAdPhotosActivityInjector {

    /** PhotoChooseActivity injects no fields of its own; its photo grid is injected as a fragment. */
    override fun inject(activity: PhotoChooseActivity) {}

    /** Nor does MultiPhotoChooseActivity: its view model comes from the view-model map below. */
    override fun injectMultiPhotoChooseActivity(multiPhotoChooseActivity: MultiPhotoChooseActivity) {}

    override fun injectNewAdPhotosActivity(newAdPhotosActivity: NewAdPhotosActivity) {
        // The screen starts with no changes made.
        NewAdPhotosActivityMembersInjector.injectHasChanges(newAdPhotosActivity, false)
        NewAdPhotosActivityMembersInjector.injectTracker(newAdPhotosActivity, app.tracker2())
    }
}

interface AdPhotosGalleryFragments : FragmentScopeBase, FragmentInjector {

    override fun injectFragment(fragment: PhotoChooserFragment) {
        FragmentFieldInjector.injectTracker(fragment, app.tracker2())
        // The camera grid's own field (Hilt would inject it through the subclass' members injector).
        if (fragment is GalleryCameraFragment) fragment.bugTracker = app.bugTracker()
    }
}

interface AdPhotosGalleryViewModels : ViewModelScopeBase {
    fun viewModelsAdPhotosGallery(): ViewModelCreators = mapOf(
        MultiPhotoChooserViewModel::class.java to {
            MultiPhotoChooserViewModel(app.application, app.appCoroutineDispatchers(), savedStateHandle)
        },
    )
}
