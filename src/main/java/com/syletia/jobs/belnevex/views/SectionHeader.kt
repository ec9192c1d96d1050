/*
 * Draws a full-width section heading: the text in uppercase small caps, with a 2dp divider on each
 * side. sectionHeaderConstraints builds the ConstraintSet that places the three children by layout
 * id, so each layoutId string in the composable must match a createRefFor string there.
 */
package com.syletia.jobs.belnevex.views

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import com.norravia.design.core.compose.typography.SmallCapsStyles

@Composable
public fun SectionHeader(
    modifier: Modifier = Modifier,
    labelModifier: Modifier = Modifier,
    text: String,
) {
    val constraints = sectionHeaderConstraints()
    ConstraintLayout(
        constraintSet = constraints,
        modifier = modifier.fillMaxWidth(),
    ) {
        Divider(
            thickness = 2.dp,
            modifier = Modifier.layoutId("divider_start_id"),
        )
        Text(
            text = text.uppercase(),
            style = SmallCapsStyles.captionLarge,
            modifier = labelModifier
                .padding(horizontal = 16.dp)
                .layoutId("section_label_id"),
        )
        Divider(
            thickness = 2.dp,
            modifier = Modifier.layoutId("divider_end_id"),
        )
    }
}

internal fun sectionHeaderConstraints(): ConstraintSet =
    ConstraintSet {
        val dividerStart = createRefFor("divider_start_id")
        val sectionLabel = createRefFor("section_label_id")
        val dividerEnd = createRefFor("divider_end_id")

        // Linking these refs to one another forms a horizontal chain from parent start to parent
        // end. The label keeps its own width, and both dividers stretch to share the remaining
        // space.
        constrain(dividerStart) {
            linkTo(start = parent.start, end = sectionLabel.start)
            linkTo(top = parent.top, bottom = parent.bottom)
            width = Dimension.fillToConstraints
        }

        constrain(sectionLabel) {
            // The label is pinned only to the top, while each divider is centred vertically in the
            // parent.
            top.linkTo(parent.top)
            start.linkTo(dividerStart.end)
            end.linkTo(dividerEnd.start)
        }

        constrain(dividerEnd) {
            linkTo(start = sectionLabel.end, end = parent.end)
            linkTo(top = parent.top, bottom = parent.bottom)
            width = Dimension.fillToConstraints
        }
    }
