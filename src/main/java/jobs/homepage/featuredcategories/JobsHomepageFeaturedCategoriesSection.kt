/*
 * Renders a jobs-homepage block that lists featured categories as a Compose column: a title row
 * with an icon and heading, the category entries separated by inset dividers, and a button for
 * more categories. JobsHomepageFeaturedCategoriesSection is the entry point; it passes the
 * category click callback through CategoriesList to each JobsHomepageFeaturedCategoryItem and
 * passes the show-more callback to ShowMoreCategoriesButton. Nothing here holds state, and colors
 * are read from design tokens each time these functions compose.
 */
package jobs.homepage.featuredcategories

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.components.secondaryButtonWithLeadingContent
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.getHeading3
import com.norravia.design.core.compose.typography.toTextStyle
import com.syletia.jobs.design.DrawableResources
import featuredcategories.JobsHomepageFeaturedCategoryItem
import n50.FeaturedCategories
import n50.FeaturedCategory
import resources.StringResources

@Composable
fun CategoriesList(
    categories: FeaturedCategories,
    onCategoryClick: (FeaturedCategory) -> Unit,
) {
    Column(
        modifier = Modifier
            .background(
                color = getTokens().backgrounds().listBackground()
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With three items lastIndex is 2, so dividers follow the items at indices 0 and 1 only;
        // an empty list runs no iteration and draws just the background column.
        categories.items.forEachIndexed { index, item ->
            JobsHomepageFeaturedCategoryItem(item, onCategoryClick)
            // Divider between items, none after the last one
            if (index != categories.items.lastIndex) {
                ItemsDivider()
            }
        }
    }
}

@Composable
fun ItemsDivider() {
    // The 24dp horizontal padding insets the line from both edges instead of spanning the full row
    // width.
    Divider(
        modifier = Modifier.padding(
            horizontal = 24.dp
        ),
        color = getTokens().borders().divider()
    )
}

@Composable
fun JobsHomepageFeaturedCategoriesSection(
    featuredCategories: FeaturedCategories,
    onCategoryClickAction: (FeaturedCategory) -> Unit,
    onShowMoreCategoriesButtonClickAction: () -> Unit
) {
    // Background comes before padding, so the section color also fills the 16dp inset; there is no
    // bottom padding, so the button sits at the bottom edge apart from its own top padding.
    Column(
        modifier = Modifier
            .background(
                color = getTokens().backgrounds().sectionBackground()
            )
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .testTag("jobs_homepage_featured_categories_section"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Children stack top to bottom in call order: title, then list, then button.
        Title()
        CategoriesList(featuredCategories, onCategoryClickAction)
        ShowMoreCategoriesButton(onShowMoreCategoriesButtonClickAction)
    }
}

@Composable
fun ShowMoreCategoriesButton(onClick: () -> Unit) {
    // The top padding separates the button from the last category entry, and the test tag lets UI
    // tests find it.
    secondaryButtonWithLeadingContent(
        modifier = Modifier
            .padding(top = 16.dp)
            .testTag("jobs_homepage_button_show_more_categories"),
        text = stringResource(StringResources.jobs_jh_featured_jobs_button_more_categories),
        onClick = onClick
    )
}

@Composable
fun Title() {
    // Background is applied before fillMaxWidth and padding, so the accent color covers the full
    // width including the 16dp padding.
    Row(
        modifier = Modifier
            .background(
                color = getTokens().accents().titleBackground()
            )
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription marks the icon as decorative for accessibility services; the
        // 1dp start padding sits inside the 48dp size and shrinks the drawn area.
        Image(
            painter = painterResource(DrawableResources.ic_jobs_looking_glass),
            contentDescription = null,
            modifier = Modifier
                .size(48.dp)
                .padding(start = 1.dp)
        )
        Text(
            text = stringResource(StringResources.jobs_jh_featured_jobs_categories_title),
            style = toTextStyle(getHeading3())
        )
    }
}
