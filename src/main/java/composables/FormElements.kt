package composables

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.TypographyStyles
import postad.R

/*
 * The posting form's section headings (written from the compiled labels of PostAdFormController,
 * PostAdLambda4/5: the contact-details heading with 24 dp above it, the location heading moved
 * down 4 dp).
 */

@Composable
fun PaddedContent(modifier: Modifier = Modifier) {
    Text(
        modifier = modifier,
        text = stringResource(R.string.contact_details_label),
        style = TypographyStyles.featureHeadingSmall.copy(color = getTokens().content.primary),
    )
}

@Composable
fun OffsetContent(modifier: Modifier = Modifier) {
    Text(
        modifier = modifier,
        text = stringResource(R.string.location_label),
        style = TypographyStyles.featureHeadingSmall.copy(color = getTokens().content.primary),
    )
}
