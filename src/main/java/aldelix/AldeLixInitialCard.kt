/*
 * Builds a two-part prompt card from fixed string and drawable resources. AldeLixInitialCard draws
 * an upper card with a headline, a divider, a row of two small image tiles, a full-width image and
 * a button. It then emits AldeLixIntroductionCard, so one call yields both pieces. The upper card
 * rounds only its top corners and the lower one only its bottom corners, with no vertical gap
 * between them. In a vertical parent they read as one bordered card with two backgrounds; no state
 * is held here.
 */
package aldelix

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import resources.StringResources
import com.norravia.design.components.secondaryButtonWithLeadingContent
import com.norravia.design.components.OlxDivider
import com.norravia.design.core.compose.tokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import com.syletia.jobs.design.DrawableResources

/**
 * One hint: a 16dp icon beside a bold title over a plain description. The text column has weight
 * 1f, so it fills the width left after the icon and its 16dp gap and wraps there.
 */
@Composable
private fun AldeLixInitialHintsRow(@DrawableRes iconId: Int, @StringRes title: Int, @StringRes description: Int) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Top alignment keeps this icon level with the title's first line when the description
        // wraps, and its null contentDescription leaves only the texts for screen readers.
        Icon(
            painter = painterResource(iconId),
            contentDescription = null,
            Modifier.size(16.dp)
        )
        Column(Modifier.weight(1f).padding(start = 16.dp)) {
            Text(
                text = stringResource(title),
                style = TypographyStyles.bold(OlxTypography.body()),
                textAlign = TextAlign.Start
            )
            Text(
                text = stringResource(description),
                style = OlxTypography.body(),
                textAlign = TextAlign.Start,
                modifier = Modifier.padding(top = 4.dp)
            )
        }
    }
}

/**
 * Each tile pads its own start, so the offsets add up: the first tile begins 44dp from the row's
 * start, and the second begins 100dp after the first tile's text ends.
 */
@Composable
private fun AldeLixImageTitlesRow() {
    Row(
        Modifier
            .padding(bottom = 8.dp)
            .fillMaxWidth(),
        Arrangement.Start,
        Alignment.Top
    ) {
        AldeLixImageTile(
            44.dp,
            DrawableIds.olx_jobs_ic_document,
            StringResources.cv_upload_settings
        )
        AldeLixImageTile(
            100.dp,
            DrawableResources.ic_candidate_profile,
            StringResources.my_olx_jobs_candidate_profile
        )
    }
}

@Composable
private fun AldeLixImageTile(
    start: Dp,
    @DrawableRes imageResourceId: Int,
    @StringRes title: Int,
) {
    Row(
        modifier = Modifier.padding(start = start),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // align(CenterVertically) overrides the row's Top alignment for the image alone, centering
        // the 14dp image on the caption's height.
        Image(
            painter = painterResource(id = imageResourceId),
            contentDescription = null,
            modifier = Modifier
                .size(14.dp)
                .align(Alignment.CenterVertically)
        )
        Text(
            modifier = Modifier.padding(start = 4.dp),
            text = stringResource(title),
            style = TypographyStyles.bold(OlxTypography.caption()),
            textAlign = TextAlign.Start,
        )
    }
}

/**
 * onParseCvAction goes straight to the button and runs on each click.
 */
@Composable
fun AldeLixInitialCard( onParseCvAction: () -> Unit) {
    // The top padding is 10dp and the bottom padding is none, matching the lower card's
    // bottom-only 10dp, so the pair has outer margins but no gap between the two cards.
    Card(
        Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 10.dp, end = 16.dp),
        shape = RoundedCornerShape(
            topStart = 4.dp,
            topEnd = 4.dp,
            bottomStart = 0.dp,
            bottomEnd = 0.dp,
        ),
        backgroundColor = tokens.backgrounds().primary(),
        border = BorderStroke(1.dp, tokens.borders().standard()),
        elevation = 0.dp
    ) {
        Column(
            Modifier,
            Arrangement.Top,
            Alignment.Start
        ) {
            // Two lines at most; longer text is cut off rather than growing the card.
            Text(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                text = stringResource(StringResources.jobs_asp_cv_parsing_title),
                style = TypographyStyles.bold(OlxTypography.headline()),
                textAlign = TextAlign.Start,
                maxLines = 2
            )

            OlxDivider(
                Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp)
            )

            AldeLixImageTitlesRow()

            // There is no horizontal padding here, so the image spans the card edge to edge while
            // the text and button keep a 16dp inset.
            Image(
                painter = painterResource(id = DrawableResources.cv_parsing_image),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth()
            )

            secondaryButtonWithLeadingContent(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                text = stringResource(StringResources.jobs_asp_cv_parsing_button),
                onClick = onParseCvAction
            )
        }
    }

    // This is a sibling of the card, not its child, so the caller's layout decides where it goes;
    // in a Column it sits directly below.
    AldeLixIntroductionCard()
}

/**
 * The lower half uses the secondary background and rounds only its bottom corners. It is public
 * too, but alone its squared top has nothing to join.
 */
@Composable
fun AldeLixIntroductionCard() {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 10.dp),
        shape = RoundedCornerShape(
            topStart = 0.dp,
            topEnd = 0.dp,
            bottomStart = 4.dp,
            bottomEnd = 4.dp,
        ),
        backgroundColor = tokens.backgrounds().secondary(),
        border = BorderStroke(1.dp, tokens.borders().standard()),
        elevation = 0.dp
    ) {
        Row(Modifier.padding(16.dp)) {

            Icon(
                painter = painterResource(id = DrawableIds.olx_jobs_ic_magnifying_glass),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 5.dp)
                    .size(25.dp)
            )

            Column(modifier = Modifier.padding(start = 8.dp)) {
                // Three hints are drawn in fixed order with the same check icon.
                AldeLixInitialHintsRow(
                    DrawableIds.check_circle,
                    StringResources.jobs_asp_cv_parsing_instructions_first_key,
                    StringResources.jobs_asp_cv_parsing_instructions_first_value
                )
                AldeLixInitialHintsRow(
                    DrawableIds.check_circle,
                    StringResources.jobs_asp_cv_parsing_instructions_second_key,
                    StringResources.jobs_asp_cv_parsing_instructions_second_value
                )
                AldeLixInitialHintsRow(
                    DrawableIds.check_circle,
                    StringResources.jobs_asp_cv_parsing_instructions_third_key,
                    StringResources.jobs_asp_cv_parsing_instructions_third_value
                )
            }
        }
    }
}
