/*
 * Turns one API ad into a JobAdModel for the job list, taking its labels from JobAdTextFormatter
 * and its highlight type from AdStatusChecker.
 */
package mapping

import android.content.Context
import app.ads.AdStatusChecker
import app.ads.JobAdTextFormatter
import com.norravia.common.core.Country
import com.norravia.common.data.openapi.Ad
import joblist.JobAdModel

/**
 * Builds the list-item model for one job ad.
 */
fun map(
    ad: Ad,
    context: Context,
    country: Country,
    lastRefreshedTime: String,
    isFavorite: Boolean
): JobAdModel {
    // The company name wins over the user name when non-null, and isInternal is always false. A
    // null or empty description counts as none. isUa is true for a non-empty subDomain; otherwise,
    // for example with a null subDomain, it depends on the checkbox flag.
    return JobAdModel(
        title = ad.title,
        location = JobAdTextFormatter.getLocationLabel(ad),
        salary = JobAdTextFormatter.getSalaryLabel(ad, context),
        workingHours = JobAdTextFormatter.getTypeLabel(ad, context, country.code),
        contractType = JobAdTextFormatter.getAgreementLabel(ad, context, country.code),
        userName = ad.user.companyName ?: ad.user.name,
        dateLong = lastRefreshedTime,
        logo = ad.user.logo,
        params = ad.params,
        highlightType = AdStatusChecker.getHighlightType(ad),
        isFavorite = isFavorite,
        isPromoted = ad.isPromoted,
        isInternal = false,
        hasDescription = !ad.description.isNullOrEmpty(),
        isNewOnList = ad.isNewOnList,
        isUa = ad.subDomain?.isNotEmpty() == true || JobAdTextFormatter.hasCheckboxFlag(ad, context)
    )
}
