/*
 * Renders a fixed-size, clickable featured-employer card with Jetpack Compose. The public
 * composable wraps a Column in a Surface and stacks, top to bottom, the banner with its
 * overlapping logo, the employer description details, a divider and a centred "view company
 * profile" row with a chevron. Banner and logo load asynchronously through Coil from the
 * employer's URLs. A click anywhere on the card hands the employer's uuid and id to the caller's
 * callback; the banner, divider and profile row handle no clicks of their own.
 */
package peltatix.items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import app.drawable.R
import n50.Employer

// Divider between the employer details and the profile link.
@Composable
private fun DetailsDivider() {
    // The 16dp horizontal inset keeps the line from touching the card edges, and its colour comes
    // from the design tokens rather than a fixed value.
    Divider(
        modifier = Modifier.padding(horizontal = 16.dp),
        color = getTokens().colors.divider
    )
}

// Featured employer banner and logo.
@Composable
private fun EmployerBannerAndLogo(employer: Employer) {
    // The banner stops 10dp above the 118dp box bottom, while the 80x60dp logo sits at the bottom
    // end. Its lower 10dp therefore hangs below the banner, and since it is drawn second it
    // appears on top.
    Box(
        Modifier.height(118.dp)
    ) {

        // Employer Banner.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current).data(employer.bannerUrl).build(),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .padding(bottom = 10.dp)
                .align(Alignment.Center)
        )

        // Employer Logo.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current).data(employer.logoUrl).build(),
            contentDescription = null,
            contentScale = ContentScale.Fit,
            modifier = Modifier
                .padding(end = 16.dp)
                .size(80.dp, 60.dp)
                .clip(RoundedCornerShape(4.dp))
                .align(Alignment.BottomEnd)
        )
    }
}

// Go to employer Profile info.
@Composable
private fun GoToEmployerProfileInfo() {
    // spacedBy with CenterHorizontally keeps an 8dp gap and centres the text and icon together as
    // one group across the full width.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.jobs_jh_featured_employers_view_company_profile),
            style = OlxTypography.textStyle()
        )

       // The 1dp padding inside the 16dp size leaves the chevron drawn at 14dp. The null
       // description marks it as decorative.
       Icon(
            painter = painterResource(id = R.drawable.olx_ic_chevron_right_thick),
            contentDescription = null,
            modifier = Modifier
                .size(16.dp)
                .padding(1.dp)
        )
    }
}

/**
 * Displays a clickable featured employer card.
 *
 * @param employer employer shown on the card
 * @param onEmployerClickAction called when the card is clicked
 */
@Composable
fun JobsHomepageFeaturedEmployerItem(
    employer: Employer,
    onEmployerClickAction: (String, Int) -> Unit
) {
    // The card is always 334x250dp regardless of content, so its children share that fixed height.
    val modifier = Modifier
        .size(
            334.dp,
            250.dp
        )

    // The click passes uuid first, then id. The test tag lets UI tests find the card, and zero
    // elevation means no shadow is drawn.
    Surface(
        modifier = modifier
            .clickable(onClick = { onEmployerClickAction(employer.uuid, employer.id) })
            .testTag("jobs_homepage_featured_employer_item"),
        shape = RoundedCornerShape(4.dp),
        elevation = 0.dp
    ) {
        // Call order sets vertical order, and the Column adds no spacing between these sections.
        Column {
            EmployerBannerAndLogo(employer)
            JobsHomepageEmployerDescriptionDetails(employer)
            DetailsDivider()
            GoToEmployerProfileInfo()
        }
    }
}
