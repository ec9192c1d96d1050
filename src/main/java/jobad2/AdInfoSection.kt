/*
 * Lays out a job ad's information block from two models. JobAd supplies most of the shown fields,
 * while JobAdDetails supplies employer-derived values (verification, company names, profile flag,
 * GDPR clause), all read through a nullable jobAdEmployerDetails. Taps are not handled here: each
 * callback is forwarded to the shared JobAdActions, so the caller decides what happens. The shape
 * and offset are picked once from isCard and applied to one Material Card around a vertical Column
 * of sub-sections.
 */
package jobad2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.adtitle.TitleSectionContent
import app.jobs.location.LocationSection
import com.norravia.design.components.OlxDivider
import com.norravia.design.core.compose.olxTheme
import com.syletia.jobs.common.jobad.models.JobAd
import description.DescriptionSection
import gdpr.GdprClauseSection
import jobad.model2.JobAdDetails
import jobad.parameters.ParametersSection
import jobad.ui.sections.IdReportSection
import jobad.JobAdActions

/**
 * Top-level "AdInfo" section of a job ad.
 *
 * On card variants (`isCard == true`):
 *   - Renders inside a [Card] with 16dp top and 4dp bottom corners.
 *   - The top offset is `-16.dp`.
 *
 * On the full-screen variant (`isCard == false`):
 *   - Renders inside a card with only the bottom corners rounded (4dp), at no offset.
 *
 * Internally:
 *  - [TitleSectionContent] — logo / title / publish date / employer
 *  - 16dp-padded divider
 *  - [ParametersSection]
 *  - 16dp-padded divider
 *  - Description + GDPR clause
 *  - 16dp-padded divider
 *  - [LocationSection]
 *  - 16dp-padded divider
 *  - [IdReportSection]
 */
@Composable
fun AdInfoSection(
    jobAd: JobAd,
    jobAdDetails: JobAdDetails,
    actions: JobAdActions,
    isCard: Boolean,
) {
    val colors = olxTheme().colors
    // Offset only moves where the card is placed, not its measured size, so siblings below are
    // still laid out as if the card had not moved up.
    val topOffset = if (isCard) (-16).dp else 0.dp
    val cardShape: Shape = if (isCard) {
        RoundedCornerShape(
            topStart = 16.dp,
            topEnd = 16.dp,
            bottomEnd = 4.dp,
            bottomStart = 4.dp,
        )
    } else {
        RoundedCornerShape(
            topStart = 0.dp,
            topEnd = 0.dp,
            bottomEnd = 4.dp,
            bottomStart = 4.dp,
        )
    }

    // Zero elevation keeps the card flat with no shadow, so only the shape and the secondary
    // background set it apart.
    Card(
        modifier = Modifier.fillMaxWidth().offset(y = topOffset),
        shape = cardShape,
        backgroundColor = colors.backgroundSecondary,
        elevation = 0.dp,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
        ) {
            // Every employer-derived argument falls back when jobAdEmployerDetails is null:
            // hasProfile == true turns null into false, and both company-name candidates become
            // null for resolveCompanyName. The two employer callbacks differ only in the source
            // tag ("top_logo" or "company_name"), which tells the action which element was tapped.
            TitleSectionContent(
                publishDate = jobAd.jobAdFormattedDetails.adDateString,
                title = jobAd.title,
                logoUrl = jobAd.userLogo,
                isMatched = jobAd.isMatched,
                isOnline = jobAd.jobAdFormattedDetails.isUaFlag,
                isEmployerVerified = jobAdDetails.jobAdEmployerDetails?.isEmployerVerified,
                companyName = jobAd.resolveCompanyName(
                    companyNameFromPosting = jobAdDetails.jobAdEmployerDetails?.postingCompanyName,
                    companyNameFromProfile = jobAdDetails.jobAdEmployerDetails?.companyName,
                ),
                showCompanyProfileAvailable = jobAd.hasDescriptionOrProfile(
                    hasProfile = jobAdDetails.jobAdEmployerDetails?.hasProfile == true,
                ),
                onSeeEmployerFromLogoClick = { actions.onSeeEmployerClickAction(jobAd, "top_logo") },
                onSeeEmployerFromNameClick = { actions.onSeeEmployerClickAction(jobAd, "company_name") },
            )

            OlxDivider(
                modifier = Modifier.padding(horizontal = 16.dp),
            )

            ParametersSection(
                jobAd = jobAd,
                jobAdDetails = jobAdDetails,
                actions = actions,
            )

            OlxDivider(
                modifier = Modifier.padding(horizontal = 16.dp),
            )

            DescriptionSection(
                description = jobAd.description,
            )

            // Padding on an empty Spacer applies to both sides, so this gives an 8dp gap (4dp +
            // 4dp) between description and clause.
            Spacer(modifier = Modifier.padding(4.dp))
            // Null when employer details are absent.
            GdprClauseSection(
                gdprClause = jobAdDetails.jobAdEmployerDetails?.gdprClause,
            )

            OlxDivider(
                modifier = Modifier.padding(horizontal = 16.dp),
            )

            LocationSection(
                jobAd = jobAd,
                onLocationViewAction = actions.onMapLocationAction,
            )

            OlxDivider(
                modifier = Modifier.padding(horizontal = 16.dp),
            )

            IdReportSection(
                jobAd = jobAd,
                jobAdDetails = jobAdDetails,
                onReportAdAction = actions.onReportAdAction,
            )
        }
    }
}
