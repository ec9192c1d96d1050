/*
 * Renders the additional-info card of an employer profile. It shows an uppercased header, three
 * label/value tiles for industry, company size and headquarters city, and then optional website
 * and social-link sections. EmployerAdditionalInfoCard reads the presentation model and builds the
 * rows. It passes taps to the actions object, while the private helpers only lay out content and
 * invoke the callbacks they are given.
 */
package employerprofile.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.norravia.design.components.OlxDivider
import com.norravia.design.core.compose.OlxShapes
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.SmallCapsStyles
import jobs.R
import presentation.employer.EmployerProfileActions
import presentation.employer.EmployerProfilePresentationModel
import app.employer.SocialLink

/**
 * One tile shows a bold title above its value inside a full-width rounded surface.
 */
@Composable
private fun EmployerAdditionalInfo(
    title: String,
    value: String
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth(),
        shape = OlxShapes.medium,
        color = getTokens().colors.surface
    ) {
        Column(
            modifier = Modifier
                .padding(12.dp)
        ) {
            Text(
                text = title,
                style = OlxTypography.bodyMedium.copy(fontWeight = FontWeight.Bold)
            )
            Text(
                text = value,
                style = OlxTypography.bodyMedium
            )
        }
    }
    // The spacer sits outside the Surface, so it is a second child of the caller's Column. It
    // separates consecutive tiles and leaves a gap below the last tile.
    Spacer(Modifier.height(12.dp))
}

/**
 * Null fields still produce a tile with an empty value line, so the three rows are always
 * rendered.
 */
@Composable
fun EmployerAdditionalInfoCard(
    employerProfile: EmployerProfilePresentationModel,
    actions: EmployerProfileActions
) {
    // Label to value rows; missing values are shown as empty text
    val info = mapOf(
        stringResource(R.string.e_profile_jobs_industry) to (employerProfile.industry
            ?: ""),
        stringResource(R.string.e_profile_jobs_company_size) to (employerProfile.companySize
            ?: ""),
        stringResource(R.string.location) to (employerProfile.headquarters?.city ?: ""),
    )
    Card(
        modifier = Modifier
            .testTag("employer_additional_info_card")
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        Column(
            modifier = Modifier
                .background(getTokens().colors.cardBackground)
                .padding(24.dp)
        ) {
            // The header is uppercased at composition time with the device's default locale.
            Text(
                text = stringResource(R.string.e_profile_jobs_additional_info).uppercase(),
                color = getTokens().colors.textSecondary,
                style = SmallCapsStyles.captionSmall
            )
            Spacer(modifier = Modifier.height(16.dp))

            // mapOf keeps insertion order, so tiles appear as industry, company size, location. If
            // two labels resolved to the same string, only the last value would survive and one
            // tile would vanish.
            for ((key, value) in info.toList()) {
                EmployerAdditionalInfo(title = key, value = value)
            }

            // The website section appears only for a non-null URL. An empty string still draws the
            // section with blank link text.
            employerProfile.companyWebsiteUrl?.let {
                EmployerWebsite(it) { actions.onCompanyWebsiteClick(it) }
            }

            // A null list hides the section. An empty list still draws the divider and heading
            // with no icons.
            employerProfile.socials?.let { socialSites ->
                EmployerSocialSites(socialSites) { actions.onSocialMediaClick(it) }
            }
        }
    }
}

/**
 * Draws a divider, a heading and one tappable icon per social link, each reporting its own link on
 * tap.
 */
@Composable
private fun EmployerSocialSites(socials: List<SocialLink>, onClick: (SocialLink) -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Spacer(Modifier.height(16.dp))
        OlxDivider()
        Spacer(Modifier.height(12.dp))
        Text(
            text = stringResource(R.string.e_profile_jobs_social_media),
            style = OlxTypography.bodyBold.copy(fontWeight = FontWeight.Bold)
        )
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Test tags use the list position, so the second link is tagged
            // employer_additional_info_socials_button1.
            socials.forEachIndexed { index, socialSite ->
                Icon(
                    painter = painterResource(socialSite.iconResId),
                    contentDescription = null,
                    modifier = Modifier
                        .testTag("employer_additional_info_socials_button$index")
                        .clickable {
                            // clickable comes before padding in the chain, so the 12dp padding
                            // around each icon is part of its touch area.
                            onClick(socialSite)
                        }
                        .padding(12.dp)
                )
            }
        }
    }
}

/**
 * Draws the website heading and a globe icon beside the URL text.
 */
@Composable
private fun EmployerWebsite(text: String, onClick: () -> Unit) {
    // The whole column is clickable, so a tap on the divider, heading or link triggers the
    // callback.
    Column(modifier = Modifier
        .fillMaxWidth()
        .clickable {
            onClick()
        }
    ) {
        OlxDivider()
        Spacer(Modifier.height(12.dp))
        Text(
            text = stringResource(R.string.e_profile_jobs_company_website),
            style = OlxTypography.bodyBold.copy(fontWeight = FontWeight.Bold)
        )
        Spacer(Modifier.height(12.dp))
        Row(
            modifier = Modifier.padding(start = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_globe),
                contentDescription = null
            )
            Spacer(Modifier.width(8.dp))
            // Long URLs are cut to a single line ending in an ellipsis.
            Text(
                text = text,
                style = OlxTypography.bodyBold.copy(fontWeight = FontWeight.Bold),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
