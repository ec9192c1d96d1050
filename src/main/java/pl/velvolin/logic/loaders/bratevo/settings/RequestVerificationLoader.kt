/*
 * Asks the posting API to start SMS verification for a phone number and returns the resulting
 * data. It resolves and calls the API the same way ConfirmVerificationLoader does, blocking until
 * the request finishes.
 */
package pl.velvolin.logic.loaders.bratevo.settings

import android.content.Context
import com.syletia.posting.PostingApi
import com.norravia.phoneverification.impl.SmsVerificationData
import com.norravia.phoneverification.impl.SmsVerificationRequestParam
import di.ServiceLocator
import resultloader.AsyncResultLoader
import kotlinx.coroutines.runBlocking

class RequestVerificationLoader(context: Context, private val countryCode: String, private val phoneNo: String) :
    AsyncResultLoader<SmsVerificationData?>(context) {

    private val service by lazy { this.context.lookupService() }

    override fun workInBackground(): SmsVerificationData = runBlocking {
        // The param takes the phone number first and the country code second, the reverse of the
        // constructor's order. An empty response throws IllegalArgumentException.
        requireNotNull(service.requestSmsVerification(SmsVerificationRequestParam(phoneNo, countryCode)).data)
    }

    interface ServiceProvider {
        val service: PostingApi
    }
}

/**
 * Because it is private at top level, only this file can see it, so it does not clash with the
 * same-named function in ConfirmVerificationLoader.
 */
private fun Context.lookupService(): PostingApi {
    return ServiceLocator[this, RequestVerificationLoader.ServiceProvider::class.java].service
}
