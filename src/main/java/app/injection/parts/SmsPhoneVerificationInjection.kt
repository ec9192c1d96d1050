/*
 * Wires phone verification. One API client is kept under app.single on the base host. The fragment
 * injector casts to the concrete fragment and sets its tracker and country. Two view model
 * creators, one for the phone step and one for the code step, both call the same
 * phoneVerificationApi() accessor.
 */
package app.injection.parts

import app.injection.AppComponent
import com.norravia.phoneverification.impl.BasePhoneVerificationFragment
import com.norravia.phoneverification.impl.PhoneVerificationApi
import com.norravia.phoneverification.impl.PhoneVerificationApiFactory
import com.norravia.phoneverification.impl.PhoneVerificationFragment
import com.norravia.phoneverification.impl.PhoneVerificationFragmentInjector
import com.norravia.phoneverification.impl.enterphone.EnterPhoneViewModel
import com.norravia.phoneverification.impl.verify.VerifyViewModel

/*
 * Phone verification: the sheet's injector, its API on the app's REST host
 * (user/smsverification/request and verify) and the two view models of its in-code navigation (phone, then code).
 */

internal fun AppComponent.phoneVerificationApi(): PhoneVerificationApi = single("PhoneVerificationApi") {
    // The API is built from the base host, the app's HTTP client, the JSON converter and the
    // logging interceptor, with no call adapter factory passed.
    PhoneVerificationApiFactory.createApi(baseHost(), apiClient(), jsonConverterFactory(), loggingInterceptor())
}

interface SmsPhoneVerificationFragments : FragmentScopeBase, PhoneVerificationFragmentInjector {

    override fun injectPhoneVerificationFragment(fragment: BasePhoneVerificationFragment) {
        (fragment as PhoneVerificationFragment).tracker = app.tracker2()
        fragment.country = app.country()
    }
}

interface SmsPhoneVerificationViewModels : ViewModelScopeBase {
    /**
     * Both view models get tracker2 and the phone verification API. Only EnterPhoneViewModel also
     * receives the country.
     */
    fun viewModelsSmsPhoneVerification(): ViewModelCreators = mapOf(
        EnterPhoneViewModel::class.java to {
            EnterPhoneViewModel(savedStateHandle, app.country(), app.tracker2(), app.phoneVerificationApi())
        },
        VerifyViewModel::class.java to { VerifyViewModel(savedStateHandle, app.tracker2(), app.phoneVerificationApi()) },
    )
}
