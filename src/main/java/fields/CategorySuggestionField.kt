/*
 * Renders a full-width card of category suggestions: a title, one tappable row per suggestion that
 * has both a name and an id, and a right-aligned text button at the bottom. Rows appear in list
 * order. Each row is drawn by the private CategorySuggestionItem, which shows the name, a
 * formatted item count and a chevron. Tapping a row sends that suggestion's id and name to
 * onCategoryUpdate. The bottom button calls onCategoryClick with no arguments.
 */
package fields

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.components.OlxTextButton
import com.norravia.design.core.compose.tokens
import com.norravia.design.core.compose.typography.bigDefaultBolder
import com.norravia.design.core.compose.typography.captionRegular
import com.norravia.listing.AdsTotal
import icons.DeliveryIconResources
import icons.navigation.ChevronRight
import resources.R

/**
 * The caller's modifier is applied only to the outer Surface. An empty suggestion list still shows
 * the title and the bottom button.
 */
@Composable
internal fun CategorySuggestionField(
    modifier: Modifier = Modifier,
    categorySuggestions: List<AdsTotal.CategorySuggestion>,
    onCategoryClick: () -> Unit,
    onCategoryUpdate: (String, String) -> Unit,
) {

    // Zero elevation keeps the card flat, so it is set apart only by the primary container colour.
    Surface(
        modifier = modifier.fillMaxWidth(),
        color = tokens.container.primary,
        elevation = 0.dp,
    ) {
        Column {
            Text(
                text = stringResource(R.string.filters_category_suggestion_title),
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 8.dp)
                    .padding(horizontal = 16.dp),
                style = bigDefaultBolder.copy(color = tokens.label.primary),
            )

            categorySuggestions.forEach { categorySuggestion ->
                val name = categorySuggestion.name
                val categoryId = categorySuggestion.categoryId

                // Suggestions without a name or an id cannot be selected, so they are skipped.
                if (name != null && categoryId != null) {
                    // totalCount is passed on unchanged, so the count line shows whatever value it
                    // holds, zero included.
                    val totalCount = categorySuggestion.totalCount

                    CategorySuggestionItem(
                        name = name,
                        itemCount = totalCount,
                        onClick = {
                            onCategoryUpdate(categoryId, name)
                        },
                    )
                }
            }

            // Modifier.align(Alignment.End) is available here because the button sits inside
            // Column's scope, which pushes it to the right edge with a 4dp inset.
            OlxTextButton(
                modifier = Modifier.align(Alignment.End).padding(end = 4.dp),
                text = stringResource(R.string.filters_category_suggestion_pick),
                onClick = onCategoryClick,
            )
        }
    }
}

@Composable
private fun CategorySuggestionItem(
    name: String,
    itemCount: Int,
    onClick: () -> Unit,
) {
    // clickable comes before padding, so the whole row width, including the 16dp side padding,
    // responds to taps. Each row is at least 64dp tall.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .defaultMinSize(minHeight = 64.dp)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) makes the text column take all the width the chevron leaves free, which keeps
        // the chevron at the far end.
        Column(
            modifier = Modifier
                .weight(1f),
        ) {
            Text(
                text = name,
                style = bigDefaultBolder.copy(color = tokens.label.primary),
            )
            // itemCount is the format argument of the count string resource.
            Text(
                text = stringResource(
                    R.string.filters_category_suggestion_item_count,
                    itemCount,
                ),
                style = captionRegular.copy(color = tokens.label.weak),
            )
        }

        // The chevron has no content description because the row's text already describes the tap
        // target.
        Icon(
            painter = rememberVectorPainter(
                image = DeliveryIconResources.ChevronRight,
            ),
            contentDescription = null,
            tint = tokens.icon.primary,
        )
    }
}
