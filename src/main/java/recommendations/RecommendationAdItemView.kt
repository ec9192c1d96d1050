/*
 * Renders one recommended job ad as a clickable card: a title, a salary line, location, employment
 * type and working-hours rows with a logo beside them, extra parameter chips, a divider, and a
 * footer row of tags. RecommendationAdItemView lays out the card and hands salary data to
 * JobAdSalarySection and tag flags to TagsRow. No state is held here, so the caller owns
 * isFavorite and must pass the new value after onFavoriteClick for the icon to change.
 */
package recommendations

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import com.norravia.design.core.compose.OlxTheme
import com.norravia.design.core.compose.typography.OlxTypography
import com.syletia.jobs.common.jobad.models.JobAdSalaryIncome
import com.syletia.jobs.common.jobad.models.JobAdSalaryPeriod
import com.syletia.jobs.design.FavoriteIcon
import com.syletia.jobs.design.JobAdAdditionalParamsFlow
import com.syletia.jobs.design.JobAdEmployerVerifiedTag
import com.syletia.jobs.design.JobAdMatchedTag
import com.syletia.jobs.design.AdParameterIconRow
import listing.jobad.components.JobAdParameterIconRow
import com.syletia.jobs.design.JobsAdPromotedLabel
import com.syletia.jobs.design.JobsAdUserLogo

/**
 * Two click targets are exposed: the whole card calls onAdClick, and the favorite icon in the
 * footer calls onFavoriteClick. Salary wording defaults to MONTHLY and GROSS when the caller omits
 * period and income.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RecommendationAdItemView(
    adTitle: String,
    location: String?,
    salaryLabel: String?,
    employmentType: String?,
    workingHours: String?,
    logoUrl: String?,
    additionalParams : List<String> = emptyList(),
    lastRefreshedTime: String,
    period : JobAdSalaryPeriod = JobAdSalaryPeriod.MONTHLY,
    income : JobAdSalaryIncome = JobAdSalaryIncome.GROSS,
    isMatched: Boolean = false,
    isPromoted: Boolean = false,
    isFavorite: Boolean = false,
    isEmployerVerified: Boolean = false,
    isNew: Boolean = false,
    isUaFlag: Boolean = false,
    onAdClick: () -> Unit,
    onFavoriteClick: () -> Unit,
) {
    Card(
        onClick = { onAdClick() },
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp)
            .testTag("recommended_job_ad"),
        border = if (isUaFlag) {
            BorderStroke(
                width = 1.dp,
                color = OlxTheme.tokens.border.accent
            )
        } else null,
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier
                .padding(12.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                // The weights 4f and 1f split the row 4:1, so the text column gets 80% of the
                // width and the logo gets 20%.
                Column(modifier = Modifier.weight(4f)) {
                    Text(
                        text = adTitle,
                        maxLines = 2,
                        style = (OlxTypography.title).copy(
                            color = if (isNew) OlxTheme.tokens.text.highlighted else OlxTheme.tokens.text.primary )
                    )
                    JobAdSalarySection(salaryLabel, period, income )
                    JobAdParameterIconRow(
                        iconRes = DrawableIds.ic_jobs_location,
                        text = location )
                    JobAdParameterIconRow(
                        iconRes = DrawableIds.ic_jobs_briefcase,
                        text = employmentType )
                    JobAdParameterIconRow(
                        iconRes = DrawableIds.ic_jobs_clock,
                        text = workingHours)
                    }

                JobsAdUserLogo(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 2.dp),
                    imageUrl = logoUrl
                )
            }

            JobAdAdditionalParamsFlow(adParamsTexts = additionalParams)

            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, end = 0.dp, top = 12.dp, bottom = 0.dp)
            )

            TagsRow(
                    lastRefreshedTime = lastRefreshedTime,
                    isMatched = isMatched,
                    isPromoted = isPromoted,
                    isFavorite = isFavorite,
                    isEmployerVerified = isEmployerVerified,
                    onFavoriteClick =onFavoriteClick
                )
            }
        }
}



@Composable
private fun JobAdSalarySection(
    prefix: String?,
    period: JobAdSalaryPeriod,
    income: JobAdSalaryIncome ){
    // A trailing space is appended so that the income label is separated from the period label. A
    // null labelRes yields an empty string, so the parts still join. For example, prefix "5000"
    // with labels "gross" and "month" becomes "5000 gross month".
    val incomeText = income.labelRes
        ?.let { jobAdSalaryText ->
            stringResource(id = jobAdSalaryText) + " "
        } ?: ""
    val periodText = period.labelRes
        ?.let { jobAdSalaryText -> stringResource(id = jobAdSalaryText) }
        ?: ""
    // The whole salary row is skipped when prefix is null. The labels above are still resolved on
    // every composition.
    if (prefix != null) {
        AdParameterIconRow(
            modifier = Modifier,
            iconRes = DrawableIds.ic_jobs_wallet,
            mainText = prefix + " " + incomeText + periodText,
            emphasized = true)
    }
}

@Composable
private fun TagsRow(
    lastRefreshedTime: String,
    isMatched: Boolean,
    isPromoted: Boolean,
    isFavorite: Boolean,
    isEmployerVerified: Boolean,
    onFavoriteClick: () -> Unit,
) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(top = 8.dp),
        verticalAlignment = Alignment.CenterVertically) {
        // Only one of the first two tags is ever shown, and the matched tag wins. When isMatched
        // and isPromoted are both true, the promoted label is dropped.
        when {
            isMatched -> {
                JobAdMatchedTag()
            }
            isPromoted -> {
                JobsAdPromotedLabel()
            }
        }
        // The verified tag does not depend on the when branch above, so it can appear on its own
        // or after either of those tags.
        if (isEmployerVerified) {
            // Indent only when another tag is shown before it
            JobAdEmployerVerifiedTag(
                modifier = if (!isMatched && !isPromoted) Modifier else Modifier.padding(start = 8.dp)
            )
        }
        // This fraction is measured against the width left after the tags. The text therefore
        // takes 70% of the remaining space, and the Box below takes the rest.
        Text(
            text = lastRefreshedTime,
            maxLines = 2,
            style =  (OlxTypography.body).copy(
                color = OlxTheme.tokens.text.secondary),
            modifier = Modifier
                .padding(start = 8.dp)
                .fillMaxWidth(0.7f)
        )
        // Filling what remains and aligning CenterEnd pins the favorite icon to the right edge,
        // however wide the tags and the text are.
        Box(modifier = Modifier
            .fillMaxWidth(),
            contentAlignment = Alignment.CenterEnd) {
        // The test tag lets UI tests find the favorite button apart from the card's own
        // recommended_job_ad tag.
        FavoriteIcon(
            onClick = onFavoriteClick,
            isFavorite = isFavorite,
            modifier = Modifier.size(20.dp)
                .testTag("recommended_job_ad_favorite_button")
        )
    }
    }
}
