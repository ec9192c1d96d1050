/*
 * Builds updated copies of a JobAd whose user data sits in two places, the top-level user and the
 * nested ad's user. Each function writes every change to both, so the two stay in agreement.
 */
package app.jobad.user

import com.norravia.common.data.openapi.Ad
import com.norravia.common.data.openapi.User
import com.syletia.jobs.common.jobad.models.JobAd

internal object JobAdUserUpdater {

    fun withPhone(jobAd: JobAd, phone: String?): JobAd {
        val updatedUser = jobAd.user.copy(phone = phone)
        return jobAd.copy(
            user = updatedUser,
            ad = jobAd.ad.copy(user = jobAd.ad.user.copy(phone = phone))
        )
    }

    fun withFormContactDetails(
        jobAd: JobAd,
        adFormDisplayName: String?,
        isBusiness: Boolean,
        phone: String?
    ): JobAd {
        // The fallback is the current name, or the phone when the name is null.
        val fallbackUserLabel = jobAd.user.name ?: jobAd.user.phone
        val resolvedDisplayName = pickDisplayName(fallbackUserLabel, adFormDisplayName)
        // The resolved name fills both name and companyName, and it also becomes userLogo below.
        val updatedUser = jobAd.user.copy(
            name = resolvedDisplayName,
            companyName = resolvedDisplayName,
            phone = phone,
            isBusiness = isBusiness
        )
        return jobAd.copy(
            user = updatedUser,
            userLogo = resolvedDisplayName,
            ad = jobAd.ad.copy(
                user = jobAd.ad.user.copy(
                    name = resolvedDisplayName,
                    companyName = resolvedDisplayName,
                    phone = phone,
                    isBusiness = isBusiness
                )
            )
        )
    }

    /** The employer's logo, profile flag and company name; the name is mirrored onto the nested ad's user. */
    fun withContactDetails(jobAd: JobAd, userLogo: String?, hasProfile: Boolean, companyName: String?): JobAd =
        jobAd.copy(
            userLogo = userLogo,
            hasProfile = hasProfile,
            user = jobAd.user.copy(companyName = companyName),
            ad = jobAd.ad.copy(user = jobAd.ad.user.copy(companyName = companyName))
        )

    fun pickDisplayName(fallback: String?, captured: String?): String? {
        // Example: with fallback "Shop A", a captured value of "" or "Shop A" gives "Shop A", and
        // "Shop B" gives "Shop B". A null fallback with an empty capture returns null.
        val hasNoCapturedValue = captured.isNullOrEmpty() || captured == fallback
        return when {
            hasNoCapturedValue -> fallback
            else -> captured
        }
    }
}
