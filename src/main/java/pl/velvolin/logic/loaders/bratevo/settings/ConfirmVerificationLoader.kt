/*
 * Sends an SMS verification code to the posting API and returns the verification data it gets
 * back. The API is looked up through ServiceLocator from the loader's context, and only on first
 * use.
 */
package pl.velvolin.logic.loaders.bratevo.settings

import android.content.Context
import com.syletia.posting.PostingApi
import com.norravia.phoneverification.impl.SmsVerificationCodeParam
import com.norravia.phoneverification.impl.SmsVerificationData
import di.ServiceLocator
import resultloader.AsyncResultLoader
import kotlinx.coroutines.runBlocking

class ConfirmVerificationLoader(context: Context, private val code: String) :
    AsyncResultLoader<SmsVerificationData?>(context) {

    private val service by lazy { this.context.lookupService() }

    /**
     * runBlocking holds the calling thread until the suspend call returns. requireNotNull throws
     * IllegalArgumentException when the response has no data, so null is never returned even
     * though the type allows it.
     */
    override fun workInBackground(): SmsVerificationData = runBlocking {
        requireNotNull(service.verifySmsCode(SmsVerificationCodeParam(code)).data)
    }

    interface ServiceProvider {
        val service: PostingApi
    }
}

private fun Context.lookupService(): PostingApi {
    return ServiceLocator[this, ConfirmVerificationLoader.ServiceProvider::class.java].service
}
