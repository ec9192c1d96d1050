package app.injection.parts

import actions.AdActionsFactory
import app.injection.AppComponent
import app.myads.access.MyAdsAccess
import com.norravia.myads.impl.actions.MyAdsActionsProvider
import com.norravia.myads.impl.bulk.actions.ui.BulkActionsActivity
import com.norravia.myads.impl.bulk.actions.ui.BulkActionsActivityInjector
import com.norravia.myads.impl.bulk.actions.ui.sheet.BulkActionsBottomSheetFragment
import com.norravia.myads.impl.bulk.actions.ui.sheet.BulkActionsBottomSheetInjector
import com.norravia.myads.impl.list.MyAdsListActivity
import com.norravia.myads.impl.list.MyAdsListActivityInjector
import com.norravia.myads.impl.list.MyAdsListFragment
import com.norravia.myads.impl.list.MyAdsListFragmentInjector
import com.norravia.myads.impl.list.banner.vassuggester.VasSuggesterDatastore
import com.norravia.myads.impl.moderation.ModerationReasonBottomSheetFragment
import com.norravia.myads.impl.moderation.ModerationReasonBottomSheetInjector
import com.norravia.myads.impl.owneractions.OwnerActionsControllerFactory
import com.norravia.myads.impl.preferences.MyAdsPreferences
import java.util.Optional
import pl.velvolin.fragments.dialogs.AboutAppFragment
import pl.velvolin.fragments.dialogs.DialogInjector
import pl.velvolin.fragments.dialogs.verification.PhoneVerificationDialog
import smsverification.SmsVerificationDialogInjector
import utils.LocalizedDecimalFormatter

/*
 * What part 07 (my ads, bulk actions) provides and injects for the app's start set. Like
 * Part03Start.kt, it compiles only together with the whole start set: when the start set is
 * listed, Part07Screens extends Part07StartScreens and Part07Fragments extends
 * Part07StartFragments.
 */

fun AppComponent.myAdsPreferences(): MyAdsPreferences = single("MyAdsPreferences") { MyAdsPreferences(application) }

fun AppComponent.vasSuggesterDatastore(): VasSuggesterDatastore =
    single("VasSuggesterDatastore") { VasSuggesterDatastore(application) }

fun AppComponent.myAdsAccess(): MyAdsAccess =
    single("MyAdsAccess") { MyAdsAccess(country(), experimentHelper(), myAdsPreferences()) }

/* myAdsActionsProvider() is in Part07MyAds.kt. */

interface Part07StartScreens : ScreenScope, MyAdsListActivityInjector, BulkActionsActivityInjector {
    override fun inject(activity: MyAdsListActivity) {
        activity.tracker = app.tracker2()
        activity.userSession = app.userSession()
    }

    /** The bulk-actions screen takes all it needs from its view models. */
    override fun inject(activity: BulkActionsActivity) = Unit
}

interface Part07StartFragments :
    FragmentScopeBase,
    MyAdsListFragmentInjector,
    BulkActionsBottomSheetInjector,
    ModerationReasonBottomSheetInjector,
    DialogInjector,
    SmsVerificationDialogInjector {

    override fun inject(fragment: MyAdsListFragment) {
        fragment.tracker = app.analyticsTracker()
        fragment.olxChatIntents = app.chatIntents()
        fragment.ownerActionsHelper = OwnerActionsControllerFactory().create(fragment, AdActionsFactory().create(fragment))
        fragment.actionsProvider = app.myAdsActionsProvider()
        fragment.dataCollectionUtils = Optional.empty()
        fragment.locale = app.locale()
        fragment.remoteConfig = app.experimentHelper()
        fragment.premiumBannerCarouselHelper = app.myAdsAccess()
    }

    override fun inject(fragment: BulkActionsBottomSheetFragment) {
        fragment.tracker = app.tracker2()
    }

    override fun inject(fragment: ModerationReasonBottomSheetFragment) {
        fragment.tracker = app.tracker()
    }

    override fun inject(dialog: PhoneVerificationDialog) {
        dialog.tracker = app.tracker2()
    }

    /** The about-app dialog has nothing injected. */
    override fun inject(idTagDialog: AboutAppFragment) = Unit
}
