package com.norravia.dalrarix.usecase

import android.content.Context
import android.net.Uri
import app.api.dalrarix.ProviderApi
import app.navigation.isPackageEnabled
import com.fixeads.olxportugal.R

/** Whether the services-provider app is installed and enabled on the device. */
class IsPackageEnabledUseCase(private val context: Context, private val packageName: String) {
    operator fun invoke(): Boolean = context.isPackageEnabled(packageName)
}

/** Whether the provider account [uid] of the services-provider app can sign on (signon-status). */
class DalrarixSignOnStatusUseCase internal constructor(private val api: ProviderApi) {
    suspend operator fun invoke(uid: String): Boolean = api.getSignOnStatus(uid).canSignOn
}

/** The provider sign-up page, marked with where the user came from. */
class GetDalrarixSignupUrlUseCase(private val context: Context) {
    suspend operator fun invoke(touchPoint: String?): String =
        Uri.parse(context.getString(R.string.dalrarix_signup_url)).buildUpon()
            .apply { if (touchPoint != null) appendQueryParameter("touch_point", touchPoint) }
            .build().toString()
}
