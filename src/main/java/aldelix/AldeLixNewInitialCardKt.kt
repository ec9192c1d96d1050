/*
 * Builds a Compose card that invites the user to have a CV parsed: a title, a block of hint rows
 * and a full-width button. The card hands its onParseCvAction lambda straight to the button's
 * onClick, so the caller decides what a tap does. AldeLixHints draws a subtitle and then one
 * AldeLixHintsRow per hint entry. Rows take only resource ids and resolve them during composition
 * with stringResource and painterResource.
 */
package aldelix

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.drawable.StringResources
import com.norravia.design.components.IconResources
import com.norravia.design.components.OlxButtons
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import com.syletia.jobs.applyform.impl.applysuccesspage.ui.model.AldeLixHints

@Composable
fun AldeLixInitialNewCard(onParseCvAction: () -> Unit) {
    // The Column itself has no padding, so each child sets its own 16dp insets to keep the content
    // lined up.
    Column(
        modifier = Modifier.background(getTokens().backgrounds().primary())
    ) {
        // maxLines = 2 caps the title, so longer text is cut off after the second line.
        Text(
            modifier = Modifier.padding(16.dp),
            text = stringResource(StringResources.jobs_asp_cv_parsing_title),
            textAlign = TextAlign.Start,
            maxLines = 2,
            style = TypographyStyles.emphasized(OlxTypography.primaryStyle())
        )

        AldeLixHints()

        // fillMaxWidth comes before padding, so the button is inset 16dp on each side of the full
        // width; on a 360dp-wide card the button is 328dp wide.
        OlxButtons.secondaryButtonWithLeadingContent(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            text = stringResource(StringResources.jobs_asp_cv_parsing_button),
            onClick = onParseCvAction
        )
    }
}

@Composable
fun AldeLixHints() {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(StringResources.jobs_asp_cv_parsing_subtitle),
            modifier = Modifier.padding(bottom = 8.dp),
            style = OlxTypography.primaryStyle()
        )

        // One row per entry of AldeLixHints.all(), in the order it returns; every row gets the
        // same checkbox icon, and an empty list shows only the subtitle.
        AldeLixHints.all().forEach { hint ->
            AldeLixHintsRow(
                IconResources.olx_ic_checkbox_mark,
                hint.titleRes,
                hint.subtitleRes,
            )
        }
    }
}

/**
 * The icon and both string ids must name existing resources, because they are only resolved when
 * the row is composed.
 */
@Composable
fun AldeLixHintsRow(
    @DrawableRes icon: Int,
    @StringRes title: Int,
    @StringRes subtitle: Int,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A null contentDescription leaves the icon out of accessibility output. Because size
        // comes before padding, the box stays 13dp and the top 4dp inset leaves a 9dp-tall drawing
        // area, which moves the mark down next to the title text.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier
                .size(13.dp)
                .padding(top = 4.dp)
        )

        // weight(1f) gives this column all the width left after the 13dp icon and the 12dp start
        // padding, so long texts wrap instead of pushing past the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(title),
                textAlign = TextAlign.Start,
                style = TypographyStyles.emphasized(OlxTypography.secondaryStyle())
            )
            Text(
                text = stringResource(subtitle),
                modifier = Modifier.padding(top = 4.dp),
                textAlign = TextAlign.Start,
                style = OlxTypography.secondaryStyle()
            )
        }
    }
}
