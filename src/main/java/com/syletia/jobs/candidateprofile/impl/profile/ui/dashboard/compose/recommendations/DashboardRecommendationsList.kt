/*
 * Renders a dashboard list of job recommendations as Compose UI, turning each recommendation into
 * an elevated clickable card with a title, a salary line, a location line and a
 * date/hours/contract line, with a profile-completion banner placed among the cards.
 * DashboardRecommendationsList drives the loop and calls RecommendationItem for each entry.
 * RecommendationItem composes RecommendationSalaryText and RecommendationDetailsText for its
 * sub-lines. No state is held here: every text is rebuilt from the passed item on recomposition,
 * and taps forward the item's adId and source to the caller's callback.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose.recommendations

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.common.extensions.enforceCommaSeparation
import com.norravia.design.core.compose.LocalOlxColors
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import com.syletia.jobs.candidateprofile.impl.CandidateProfileStrings
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.SalaryCurrency
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.SalaryPeriodType
import com.syletia.jobs.candidateprofile.impl.utils.AdapterFactory
import com.syletia.jobs.candidateprofile.impl.utils.DateFormatUtils
import java.time.OffsetDateTime
import java.util.Locale
import app.jobs.model.CandidateProfileRecommendation
import com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose.CandidateProfileCardCompletionBanner

@Composable
internal fun DashboardRecommendationsList(
    itemsList: List<CandidateProfileRecommendation>,
    locale: Locale,
    completionPercentage: Int?,
    openRecommendedAdAction: (String?, String?) -> Unit,
    openProfileRecommendationsAction: () -> Unit,
) {
    Column(modifier = Modifier.padding(top = 8.dp)) {
        // The completion banner goes before the sixth item, or after the list when it is shorter
        itemsList.forEachIndexed { i, recommendation ->
            if (itemsList.size >= 6 && i == 5) {
                CandidateProfileCardCompletionBanner(completionPercentage, openProfileRecommendationsAction)
            }
            // Passing isFirst = false gives every card in this list the larger 35dp gap above its
            // location line.
            RecommendationItem(recommendation, locale, isFirst = false, openRecommendedAdAction = openRecommendedAdAction)
        }

        // This mirrors the check above, so exactly one banner is drawn; an empty list shows the
        // banner alone.
        if (itemsList.size < 6) {
            CandidateProfileCardCompletionBanner(completionPercentage, openProfileRecommendationsAction)
        }
    }
}

@Composable
fun RecommendationDetailsText(
    item: CandidateProfileRecommendation,
    locale: Locale,
) {
    // A missing or unparseable timestamp becomes null instead of throwing, and a null result from
    // formatDate leaves the line starting empty.
    val date = item.addedAt?.let { runCatching { OffsetDateTime.parse(it) }.getOrNull() }
    var text = DateFormatUtils.formatDate(LocalContext.current, locale, date) ?: ""
    // Parts are appended in a fixed order, so a formatted date of "3 May" with workingHours
    // "full-time" and no contractType gives "3 May - full-time".
    item.workingHours?.let {
        text += " - $it"
    }
    item.contractType?.let {
        text += " - $it"
    }
    Text(
        text = text,
        style = OlxTypography.secondaryTextStyle().copy(color = LocalOlxColors.current.greyShade6),
    )
}

@Composable
fun RecommendationItem(
    item: CandidateProfileRecommendation,
    locale: Locale,
    isFirst: Boolean = false,
    openRecommendedAdAction: (String?, String?) -> Unit,
) {
    Surface(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
                .clickable { openRecommendedAdAction.invoke(item.adId, item.source) },
        elevation = 4.dp,
    ) {
        Column(modifier = Modifier.padding(10.dp)) {
            Text(
                text = item.title,
                style = OlxTypography.headingStyle().copy(color = LocalOlxColors.current.greyShade7),
            )
            RecommendationSalaryText(item)
            val locationText =
                item.location?.districtName?.let {
                    val cityName = item.location?.cityName.orEmpty()
                    stringResource(CandidateProfileStrings.separation_dash_format, cityName, it)
                } ?: item.location?.cityName.orEmpty()
            Text(
                text = locationText,
                modifier = Modifier.padding(top = if (isFirst) 16.dp else 35.dp),
                style = OlxTypography.secondaryTextStyle().copy(color = LocalOlxColors.current.greyShade6),
            )
            RecommendationDetailsText(item, locale)
        }
    }
}

@Composable
fun RecommendationSalaryText(recommendation: CandidateProfileRecommendation) {
    val salary = recommendation.salary
    val text =
        salary?.from?.let {
            var salaryText = AdapterFactory.formatSalary(it)
            // When an upper bound exists, the single formatted value is replaced by a "from - to"
            // range.
            salary.to?.let { toSalary ->
                salaryText =
                    stringResource(
                        CandidateProfileStrings.separation_dash_format,
                        AdapterFactory.formatSalary(it),
                        AdapterFactory.formatSalary(toSalary),
                    )
            }
            // The period is looked up by its enum name.
            val period = SalaryPeriodType.fromCode(salary.period?.name)
            val currency = salary.currency
            val periodText = AdapterFactory.getSalaryPeriodText(LocalContext.current, period)
            // The period text is lowercased with Locale.ROOT, so the result does not depend on the
            // device locale.
            stringResource(
                CandidateProfileStrings.salary_recommendation_text_format,
                salaryText.enforceCommaSeparation(),
                SalaryCurrency.displayName(currency),
                periodText.lowercase(Locale.ROOT),
            )
        } ?: ""
    Text(
        text = text,
        modifier = Modifier.padding(top = 8.dp),
        style = TypographyStyles.emphasized(OlxTypography.bodyTextStyle()).copy(color = LocalOlxColors.current.greyShade7),
    )
}
