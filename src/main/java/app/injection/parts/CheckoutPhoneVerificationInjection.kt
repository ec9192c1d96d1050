package app.injection.parts

import app.injection.AppComponent
import com.syletia.posting.PostingApi
import pl.velvolin.fragments.dialogs.verification.PhoneVerificationDialog
import pl.velvolin.fragments.dialogs.verification.RestrictedUserDialog
import pl.velvolin.logic.loaders.bratevo.settings.ConfirmVerificationLoader
import pl.velvolin.logic.loaders.bratevo.settings.RequestVerificationLoader
import smsverification.SmsRestrictedDialogInjector
import smsverification.SmsVerificationDialogInjector

/*
 * The checkout's phone verification: PhoneVerificationDialog's and RestrictedUserDialog's
 * injectors and the posting service its loaders find through ServiceLocator (the component is
 * their ServiceProvider), on the app's REST host (user/smsverification/request and verify).
 */

fun AppComponent.postingApi(): PostingApi = single("PostingApi") {
    retrofit().create(PostingApi::class.java)
}

interface CheckoutPhoneVerificationSingletons : SingletonScope, RequestVerificationLoader.ServiceProvider, ConfirmVerificationLoader.ServiceProvider {
    override val service: PostingApi get() = app.postingApi()
}

interface CheckoutPhoneVerificationFragments : FragmentScopeBase, SmsVerificationDialogInjector, SmsRestrictedDialogInjector {
    override fun inject(dialog: PhoneVerificationDialog) {
        dialog.tracker = app.tracker2()
    }

    override fun inject(dialog: RestrictedUserDialog) {
        dialog.tracker = app.tracker2()
    }
}
