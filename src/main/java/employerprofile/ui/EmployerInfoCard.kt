/*
 * Renders the employer's "about company" card from an EmployerProfilePresentationModel.
 * EmployerInfoCard draws the outer surface, an uppercase caption, the header row and an optional
 * expandable description. The header row is EmployerInfoRow, which puts EmployerMainInfoColumn
 * (name, tagline, registration date) in front of a logo. The logo is either a bundled default
 * drawable or a remote image loaded by Coil. Every field is nullable, and a missing or empty value
 * drops its own element instead of leaving an empty slot.
 */
package employerprofile.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import app.drawable.DrawableIds
import app.drawable.StringResources
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.norravia.design.components.OlxExpandableText
import com.norravia.design.core.compose.tokens
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.SmallCapsStyles
import presentation.employer.EmployerProfilePresentationModel

@Composable
internal fun EmployerInfoCard(
    employerProfile: EmployerProfilePresentationModel,
) {
    // The test tag lets UI tests find the card. Its bottom padding is 8dp, half the 16dp used on
    // the other sides.
    Surface(
        modifier = Modifier
            .testTag("employer_profile_info")
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp)
    ) {
        // The background comes before the padding, so the surface colour also fills the 24dp inset
        // around the content.
        Column(
            modifier = Modifier
                .background(tokens.colors.surface)
                .padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Kotlin's String.uppercase() does not depend on the device locale, so the caption is
            // uppercased the same way on every device.
            Text(
                text = stringResource(StringResources.e_profile_jobs_about_company).uppercase(),
                color = tokens.colors.textPrimary,
                style = SmallCapsStyles.captionSmall
            )
            Spacer(Modifier.height(16.dp))
            EmployerInfoRow(
                employerProfile.companyName,
                employerProfile.tagline,
                employerProfile.registrationDate,
                employerProfile.logoUrl
            )
            // A null or empty description skips both the spacer and the text, so the card ends
            // straight after the header row with no trailing gap. The read-less and read-more
            // strings are passed as the labels for the two states of the expandable text.
            employerProfile.description?.takeIf { it.isNotEmpty() }?.let { description ->
                Spacer(Modifier.height(16.dp))
                OlxExpandableText(
                    text = description,
                    expandedButtonText = stringResource(StringResources.expandable_read_less),
                    collapsedButtonText = stringResource(StringResources.expandable_read_more),
                    overflow = TextOverflow.Clip,
                    maxLines = 13
                )
            }
        }
    }
}

@Composable
private fun EmployerInfoRow(
    companyName: String?,
    tagline: String?,
    registrationDate: String?,
    logoUrl: String?
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both logo branches share this modifier. The default drawable and the remote image
        // therefore get the same 4dp rounded clip and the same 64dp maximum size.
        val imageModifier = Modifier
            .clip(RoundedCornerShape(4.dp))
            .sizeIn(maxWidth = 64.dp, maxHeight = 64.dp)

        // The text column is placed first and takes all leftover width through its weight, which
        // keeps the logo at the row's end edge.
        EmployerMainInfoColumn(companyName, tagline, registrationDate)
        // A null or empty URL goes to the bundled drawable, so no image request is built.
        if (logoUrl.isNullOrEmpty()) {
            Image(
                painter = painterResource(DrawableIds.ic_jobs_company_profile_default_rectangle_logo),
                contentDescription = null,
                modifier = imageModifier
            )
        } else {
            // While Coil loads the URL, the default logo is shown as a placeholder, so the row
            // looks the same before the image arrives.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(logoUrl)
                    .placeholder(DrawableIds.ic_jobs_company_profile_default_rectangle_logo)
                    .build(),
                contentDescription = null,
                modifier = imageModifier
            )
        }
    }
}

@Composable
private fun RowScope.EmployerMainInfoColumn(
    companyName: String?,
    tagline: String?,
    registrationDate: String?
) {
    // This is a RowScope extension because weight needs the row scope. With weight(1f), the column
    // gets the width left after the logo is measured.
    Column(
        modifier = Modifier
            .weight(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val textModifier = Modifier
            .padding(bottom = 4.dp)

        // Only null is checked here. An empty name still draws an empty Text with its 4dp bottom
        // padding, unlike the tagline and the date, which are also skipped when empty.
        companyName?.let { name ->
            Text(
                text = name,
                modifier = textModifier,
                style = HeadingStyles.heading4
            )
        }
        tagline?.takeIf { it.isNotEmpty() }?.let { taglineValue ->
            Text(
                text = taglineValue,
                modifier = textModifier,
                style = OlxTypography.body
            )
        }
        // The date is shown exactly as received, with no formatting. As the last line it has no
        // bottom padding.
        registrationDate?.takeIf { it.isNotEmpty() }?.let { date ->
            Text(
                text = date,
                style = OlxTypography.bodyBold.copy(color = tokens.text.secondary)
            )
        }
    }
}
