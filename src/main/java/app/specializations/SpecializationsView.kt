/*
 * Builds the specializations section: a heading, a muted subtitle, the checkbox list and an
 * information box, stacked top-to-bottom in one column with 16 dp gaps. SpecializationsView hands
 * the list and the starting expanded flag to SpecializationsListView, which draws one
 * SpecializationItem per visible entry and forwards each toggle's key and value unchanged to the
 * caller's onCheckedChange. When there are more than five entries the list adds a tappable show
 * more / show less row that switches between the first five entries and all of them.
 */
package app.specializations

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norravia.design.components.IconResources
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.TextStyles
import com.norravia.design.core.compose.typography.emphasized
import com.norravia.design.core.compose.typography.muted
import com.norravia.design.core.compose.DesignTheme
import app.specialization.Specialization
import app.drawable.StringResources
import icons.DeliveryIconResources
import icons.navigation.ChevronDown
import icons.navigation.ChevronUp

@Composable
fun SpecializationsView(
    modifier: Modifier = Modifier,
    specializations: List<Specialization>,
    expanded: Boolean,
    onCheckedChange: (String, Boolean) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(id = StringResources.services_booking_posting_specializations),
            style =
                HeadingStyles
                    .heading4()
                    .copy(
                        color = DesignTheme.tokens.text.primary,
                    ),
        )
        // The caller's modifier applies only to the outer column; each spacer starts from a fresh
        // Modifier.
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(id = StringResources.services_booking_posting_specializations_subtitle),
            style =
                muted(TextStyles.bodySmall())
                    .copy(
                        color = DesignTheme.tokens.text.secondary,
                    ),
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Nested views receive a fresh Modifier, so the caller's settings apply only at the outer
        // column.
        SpecializationsListView(onCheckedChange, specializations, Modifier, expanded)
        Spacer(modifier = Modifier.height(16.dp))
        SpecializationsDescriptionView(Modifier)
    }
}

/**
 * Draws an info icon beside a description string on a subtle background with 4 dp rounded corners;
 * the text is padded 16 dp on every side while the icon has only 16 dp start padding, so the
 * text's padding also sets the gap between the two.
 */
@Composable
fun SpecializationsDescriptionView(modifier: Modifier) {
    Box(
        modifier =
            modifier.background(
                color = DesignTheme.tokens.background.subtle,
                shape = RoundedCornerShape(4.dp),
            ),
    ) {
        // The caller modifier applies to the box only; this row inside it starts fresh.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = ImageVector.vectorResource(id = IconResources.olx_ic_more_info),
                contentDescription = null,
                modifier =
                    Modifier
                        .padding(start = 16.dp)
                        .size(24.dp),
            )

            Text(
                text = stringResource(id = StringResources.services_booking_posting_specializations_description),
                modifier =
                    Modifier.padding(16.dp),
                style =
                    TextStyles
                        .bodySmall()
                        .copy(
                            color = DesignTheme.tokens.text.primary,
                        ),
            )
        }
    }
}

@Composable
fun SpecializationsListView(
    onCheckedChange: (String, Boolean) -> Unit,
    specializations: List<Specialization>,
    modifier: Modifier,
    expanded: Boolean,
) {
    // Seeded from expanded on first composition and afterwards flipped only by the toggle row
    // below; with no key on remember, later values of the expanded argument do not replace it.
    var isExpanded by remember { mutableStateOf(expanded) }
    // While collapsed only the first five entries are shown
    val specs =
        if (isExpanded) {
            specializations
        } else {
            // take(5) returns the whole list when it has five or fewer entries, so nothing is cut
            // then; with 8 entries the collapsed view shows indices 0 to 4.
            specializations.take(5)
        }
    Column(
        modifier = Modifier,
    ) {
        // Items are emitted in list order without keys, so each SpecializationItem's remembered
        // checked state belongs to its position in the column.
        specs.forEach { specialization ->
            SpecializationItem(
                specialization,
                onCheckedChange,
            )
        }
    }
    // The toggle appears only when something can be hidden: with 6 entries the collapsed view
    // shows 5 and the row reads show_more, and after a tap all 6 show and it reads show_less. With
    // 5 or fewer entries there is no toggle and isExpanded never changes.
    if (specializations.count() > 5) {
        // Unlike the list column, this spacer, the toggle row and the spacer inside it all chain
        // the modifier argument, so whatever the caller passes is applied to each of them.
        Spacer(modifier = modifier.height(16.dp))
        Row(
            modifier =
                modifier
                    .height(16.dp)
                    .clickable {
                        // Flipping the remembered state recomposes this view, which recomputes
                        // specs and swaps the label and chevron in the same pass.
                        isExpanded = !isExpanded
                    },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = if (isExpanded)stringResource(id = StringResources.show_less) else stringResource(id = StringResources.show_more),
                textAlign = TextAlign.Center,
                style =
                    emphasized(TextStyles.bodySmall())
                        .copy(
                            color = DesignTheme.tokens.text.primary,
                        ),
            )
            Spacer(modifier = modifier.width(8.dp))
            // ChevronUp goes with show_less and ChevronDown with show_more; contentDescription is
            // null, so the icon has no accessibility label of its own and the text carries the
            // meaning.
            Icon(
                imageVector = if (isExpanded) DeliveryIconResources.ChevronUp else DeliveryIconResources.ChevronDown,
                contentDescription = null,
            )
        }
    }
}
