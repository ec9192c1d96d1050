/*
 * Renders the company section of a job ad from a nullable JobAdEmployerDetails: an uppercase
 * heading, a row with the employer logo and name, then an optional expandable description. Tapping
 * the logo or the name calls the same profile callback, each with its own tag string. Missing data
 * does not fail: a null or empty logo URL shows a default image, a null name emits nothing, and a
 * null or empty description skips the whole description block along with its divider.
 */
package companyinfo

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import app.drawable.StringResources
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.norravia.design.components.OlxDivider
import com.norravia.design.components.OlxExpandableText
import com.norravia.design.core.compose.designTheme
import com.norravia.design.core.compose.typography.b1
import com.norravia.design.core.compose.typography.bold
import com.norravia.design.core.compose.typography.heading4
import com.norravia.design.core.compose.typography.smallCaps
import jobad.model2.JobAdEmployerDetails
import java.util.Locale

/**
 * The heading and the logo row are emitted even when employerDetails is null, so the section keeps
 * its frame with only the fallback logo.
 */
@Composable
fun CompanyDetailsItem(
    employerDetails: JobAdEmployerDetails?,
    onSeeCompanyProfileAction: (String) -> Unit
) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier.weight(1f)
        ) {
            // Locale.ROOT keeps the uppercasing the same on every device, whatever the device
            // language's casing rules.
            Text(
                text = stringResource(id = app.drawable.StringResources.e_profile_jobs_about_company).uppercase(
                    Locale.ROOT
                ),
                modifier = Modifier.padding(vertical = 12.dp),
                style = bold(smallCaps)
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The argument tells which element was tapped to open the company profile
                CompanyLogo(
                    logoUrl = employerDetails?.logoUrl,
                    onClick = { onSeeCompanyProfileAction("company_info_logo") }
                )
                CompanyName(
                    employerDetails?.companyName,
                    onClick = { onSeeCompanyProfileAction("company_info_name") }
                )
            }
        }
    }
    // This is emitted as a sibling after the Row, into whatever layout the caller uses, not inside
    // the Row.
    employerDetails?.description?.let { description ->
        if (description.isNotEmpty()) {
            CompanyDescription(description)
        }
    }
}

@Composable
fun CompanyLogo(logoUrl: String?, onClick: () -> Unit) {
    // One modifier is shared by both branches so the loaded logo and the fallback take the same
    // size and spacing. Because padding comes before clickable, the 16dp end gap lies outside the
    // tappable area. sizeIn caps the logo at 64dp each way but sets no minimum.
    val modifier = Modifier
        .padding(end = 16.dp)
        .clickable { onClick() }
        .clip(RoundedCornerShape(4.dp))
        .sizeIn(maxWidth = 64.dp, maxHeight = 64.dp)
    // An empty URL is treated like null and takes the default branch. While a real URL is loading,
    // a different placeholder drawable is shown.
    if (!logoUrl.isNullOrEmpty()) {
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(logoUrl)
                .placeholder(DrawableIds.ic_jobs_company_profile_default_logo)
                .build(),
            contentDescription = null,
            modifier = modifier
        )
    } else {
        Image(
            painter = painterResource(id = DrawableIds.ic_jobs_company_profile_default_rectangle_logo),
            contentDescription = null,
            modifier = modifier
        )
    }
}

/**
 * Expression body: when the name is null, the let yields null and no text is emitted.
 */
@Composable
fun CompanyName(companyName: String?, onClick: () -> Unit) =
    companyName?.let {
        // A long name is cut to two lines with an ellipsis.
        Text(
            companyName,
            modifier = Modifier.clickable { onClick() },
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = heading4
        )
    }

@Composable
fun CompanyDescription(description: String) {
    // The text starts collapsed at three lines, with read-more and read-less labels for the
    // toggle.
    OlxExpandableText(
        modifier = Modifier.padding(top = 12.dp),
        text = description,
        expandedButtonText = stringResource(id = app.drawable.StringResources.expandable_read_less),
        collapsedButtonText = stringResource(id = app.drawable.StringResources.expandable_read_more),
        style = b1().copy(color = designTheme.colors.textPrimary),
        overflow = TextOverflow.Ellipsis,
        maxLines = 3
    )
    // The divider appears only under a shown description, because CompanyDescription is called
    // only for a non-empty one.
    OlxDivider(modifier = Modifier
        .fillMaxWidth()
        .padding(top = 8.dp))
}
