/*
 * Renders a row of three buttons that switch a listing between gallery, compact-list and grid
 * layouts. viewTypesField holds no state. It highlights the button whose type equals viewType and
 * reports taps through onViewTypeChange, so the caller must store the new type and recompose with
 * it. viewTypeButton draws each option as a clickable Surface with a tinted icon and an uppercase
 * label.
 */
package fields

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import resources.StringResources
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import com.norravia.design.core.compose.OlxThemeProvider
import com.norravia.listing.ListItemType

/**
 * Tapping a button only calls onViewTypeChange with that button's ListItemType; the highlight
 * moves only after the caller passes the new value back as viewType.
 */
@Composable
internal fun viewTypesField(
    modifier: Modifier = Modifier,
    viewType: ListItemType,
    onViewTypeChange: (type: ListItemType) -> Unit,
) {

    Row(
        modifier = modifier
            .fillMaxWidth()
            // merges the buttons into a single accessibility node
            .semantics(mergeDescendants = true) {
            },
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The context is read here because the semantics lambdas below are not composable, so
        // stringResource cannot be called inside them to resolve the content descriptions.
        val context = LocalContext.current

        viewTypeButton(
            modifier = Modifier
                .weight(weight = 1f)
                .semantics {
                    contentDescription = context.getString(StringResources.action_bar_viewtype_gallery)
                },
            text = stringResource(StringResources.action_bar_viewtype_gallery),
            painter = painterResource(DrawableIds.olx_ic_stack_thick),
            selected = viewType == ListItemType.Gallery,
            onClick = { onViewTypeChange(ListItemType.Gallery) }
        )
        viewTypeButton(
            modifier = Modifier
                .weight(weight = 1f)
                .semantics {
                    contentDescription = context.getString(StringResources.action_bar_viewtype_list)
                },
            text = stringResource(StringResources.action_bar_viewtype_list),
            painter = painterResource(DrawableIds.olx_ic_list_view_thick),
            selected = viewType == ListItemType.Compact,
            onClick = { onViewTypeChange(ListItemType.Compact) }
        )
        viewTypeButton(
            modifier = Modifier
                .weight(weight = 1f)
                .semantics {
                    contentDescription = context.getString(StringResources.action_bar_viewtype_grid)
                },
            text = stringResource(StringResources.action_bar_viewtype_grid),
            painter = painterResource(DrawableIds.olx_ic_grid_thick),
            selected = viewType == ListItemType.Grid,
            onClick = { onViewTypeChange(ListItemType.Grid) }
        )
    }
}

/**
 * The opt-in is required for the Material Surface overload that takes onClick.
 */
@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
@Composable
internal fun viewTypeButton(
    modifier: Modifier = Modifier,
    text: String,
    painter: Painter,
    selected: Boolean = false,
    onClick: () -> Unit,
) {
    // The whole Surface is the click target, announced as a button whose text is the label in its
    // original case, while the visible label below is uppercased.
    Surface(
        onClick = onClick,
        modifier = modifier
            .semantics {
                role = Role.Button
                this.text = AnnotatedString(text)
            },
        contentColor = OlxThemeProvider.tokens.text.primary,
        elevation = 0.dp,
    ) {
        Row(
            modifier = Modifier
                .heightIn(max = 48.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Icon and label share one tint, so with viewType Grid only the third button uses the
            // selected token and the first two use the unselected one.
            val viewTypeColor = if (selected) {
                OlxThemeProvider.tokens.selection.selected
            } else {
                OlxThemeProvider.tokens.selection.unselected
            }
            Icon(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.padding(8.dp),
                tint = viewTypeColor
            )
            Text(
                text = text.uppercase(),
                modifier = Modifier.padding(8.dp),
                style = TypographyStyles.toTextStyle(OlxTypography.label())
                    .copy(color = viewTypeColor)
            )
        }
    }
}
