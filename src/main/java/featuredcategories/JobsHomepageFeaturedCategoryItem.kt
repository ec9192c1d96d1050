/*
 * Clickable row for one featured category: the styled name and counter on the left, with a chevron
 * pushed to the right edge. Tapping anywhere on the row passes the whole FeaturedCategory to
 * onCategoryClickAction.
 */
package featuredcategories

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.tokens
import com.norravia.design.core.compose.typography.typography
import homepage.JobsHomepageStrings
import n50.FeaturedCategory
import app.drawable.DrawableIds

@Composable
fun JobsHomepageFeaturedCategoryItem(
    featuredCategory: FeaturedCategory,
    onCategoryClickAction: (FeaturedCategory) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onCategoryClickAction.invoke(featuredCategory) }
            .padding(horizontal = 24.dp, vertical = 16.dp)
            .testTag("jobs_homepage_featured_category${featuredCategory.id}"),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = getStyledStringWithCategoryNameAndCounter(featuredCategory),
            modifier = Modifier
                .weight(1f),
        )
        Icon(
            painter = painterResource(id = DrawableIds.olx_ic_chevron_right_thick),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .padding(1.dp),
        )
    }
}

@Composable
fun getStyledStringWithCategoryNameAndCounter(featuredCategory: FeaturedCategory): AnnotatedString {
    return buildAnnotatedString {
        withStyle(typography.toSpanStyle()) {
            append(featuredCategory.name)
        }
        // Only the counter part uses the secondary text colour; the count is formatted into the
        // counter string resource as its argument.
        withStyle(
            typography.copy(color = tokens.text.secondary).toSpanStyle(),
        ) {
            append(
                stringResource(
                    id = JobsHomepageStrings.featured_category_counter_format,
                    featuredCategory.count,
                ),
            )
        }
    }
}
