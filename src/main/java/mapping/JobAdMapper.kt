package mapping

import android.content.Context
import app.ads.AdStatusChecker
import app.ads.JobAdTextFormatter
import com.norravia.common.core.Country
import com.norravia.common.data.openapi.Ad
import joblist.JobAdModel

/**
 * Builds the list-item model for one job ad. The highlighted and recommended flags default to
 * false, so callers that do not pass them get a plain item.
 */
fun map(
    ad: Ad,
    context: Context,
    country: Country,
    lastRefreshedTime: String,
    isFavorite: Boolean,
    isHighlighted: Boolean = false,
    isRecommended: Boolean = false
): JobAdModel {
    return JobAdModel(
        title = ad.title,
        description = JobAdTextFormatter.subtitle(ad),
        salary = JobAdTextFormatter.salary(ad, context),
        workplaceType = JobAdTextFormatter.workplace(ad, context, country.code),
        contract = JobAdTextFormatter.contract(ad, context, country.code),
        companyName = ad.user.companyName ?: ad.user.name,
        lastRefreshedText = lastRefreshedTime,
        companyId = ad.user.id,
        params = ad.params,
        highlightType = AdStatusChecker.highlightType(ad),
        isFavoriteFlow = isFavorite,
        isUrgent = JobAdTextFormatter.isUrgent(ad, context),
        isHighlighted = isHighlighted,
        isRecommended = isRecommended,
        isNewOnList = ad.isNewOnList,
        isUaFlagVisible = ad.subDomain?.isNotEmpty() == true || ad.user.hasUaFlag
    )
}
