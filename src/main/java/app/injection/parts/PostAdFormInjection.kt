/*
 * Injects the post-ad activity, its form fragment and its success screens, defines categoryApi()
 * on the app's Retrofit instance, and registers the screen's two view models. The activity and the
 * form get their shared objects from app when inject runs, the form mostly by direct property
 * assignment. Three places cast categoriesProvider() to Categories, so that provider must be a
 * Categories or the injection throws a ClassCastException.
 */
package app.injection.parts

import com.norravia.category.Categories
import app.injection.AppComponent
import app.jobs.JobPostingController
import com.syletia.posting.CategoryApi
import java.util.Optional
import pl.velvolin.activities.PostAdActivity
import pl.velvolin.activities.PostAdActivityInjector
import pl.velvolin.activities.PostAdInjector
import pl.velvolin.activities.PostAdViewModel
import pl.velvolin.fragments.postad.EditAdSuccessFragment
import pl.velvolin.fragments.postad.EditAdSuccessFragmentCallback
import pl.velvolin.fragments.postad.PostAdFragment
import pl.velvolin.fragments.postad.PostAdFragmentInjector
import pl.velvolin.fragments.postad.PostAdSuccessFragment
import pl.velvolin.fragments.postad.PostAdSuccessFragmentInjector
import pl.velvolin.fragments.postad.viewmodel.PostJobAdWithGdprViewModel

/*
 * The post-ad screen: PostAdActivity's injector, its form (PostAdFragment, posting
 * through the posting service, catalogueApi()) and its success screens, and the screen's view model.
 */

/** The posting service's category parameters (its path is absolute, so only the host counts). */
fun AppComponent.categoryApi(): CategoryApi = single("CategoryApi") { retrofit().create(CategoryApi::class.java) }

interface PostAdFormScreens : ScreenScope, PostAdInjector {

    override fun inject(activity: PostAdActivity) {
        PostAdActivityInjector.injectUserSession(activity, app.userSession())
        PostAdActivityInjector.injectBugTracker(activity, app.bugTracker())
        PostAdActivityInjector.injectDispatchers(activity, app.appCoroutineDispatchers())
        PostAdActivityInjector.injectConfigurationPreference(activity, app.configurationPreference())
        PostAdActivityInjector.injectTracker(activity, app.tracker2())
    }
}

interface PostAdFormFragments : FragmentScopeBase, PostAdFragmentInjector, PostAdSuccessFragmentInjector, EditAdSuccessFragmentCallback {

    override fun inject(fragment: PostAdFragment) {
        fragment.catalogsService = app.catalogueApi()
        fragment.postingService = app.postingService()
        // The photo limit is the shared POST_AD_MAX_PHOTOS constant.
        fragment.maxPhotoCount = POST_AD_MAX_PHOTOS
        fragment.tracker = app.tracker2()
        // The login state is given as a Provider, so each get() asks userSession() again instead
        // of fixing the state at injection time.
        fragment.isUserLoggedIn = javax.inject.Provider { app.userSession().isLoggedIn() }
        fragment.categoryApi = app.categoryApi()
        fragment.experimentHelper = app.experimentHelper()
        fragment.categories = app.categoriesProvider() as Categories
        fragment.carPartsPostingExperimentWrapper = app.carPartsPostingExperimentWrapper()
        fragment.widgetFactory = app.widgetFactory()
        fragment.configurationRepository = app.partsConfigurationManagementRepository()
        // The services booking helper is constructed here rather than taken from app, so each
        // injection makes a new one.
        fragment.bookingHelper = com.norravia.services.posting.impl.ServicesPostingBookingHelperImpl()
        fragment.dataCollectionUtils = app.dataCollectionUtils()
        fragment.bugTracker = app.bugTracker()
        // The job posting controller is made on each injection from the experiment helper, feature
        // flags, categories, strings and the job posting gateway.
        fragment.jobPostingController = JobPostingController(
            app.experimentHelper(), app.featureFlags(), app.categoriesProvider() as Categories, app.stringProvider(), app.bioAuthJobPostingGateway(),
        )
    }

    override fun inject(fragment: PostAdSuccessFragment) {
        fragment.tracker = app.tracker2()
        fragment.categories = app.categoriesProvider() as Categories
        // The success screen gets no business KYC provider, only an empty Optional, as on the
        // transaction status screen.
        fragment.businessKycSuccessProvider = Optional.empty<Any>()
    }

    override fun injectEditAdSuccessFragment(component: EditAdSuccessFragment) {
        component.tracker = app.tracker2()
    }
}

interface PostAdFormViewModels : ViewModelScopeBase {
    /**
     * PostAdViewModel takes no dependencies; only the job GDPR model needs the employer profile
     * GDPR helper.
     */
    fun viewModelsPostAdForm(): ViewModelCreators = mapOf(
        PostAdViewModel::class.java to { PostAdViewModel() },
        PostJobAdWithGdprViewModel::class.java to { PostJobAdWithGdprViewModel(app.employerProfileGdprHelper()) },
    )
}
