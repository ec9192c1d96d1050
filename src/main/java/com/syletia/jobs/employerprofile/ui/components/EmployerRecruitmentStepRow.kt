/*
 * Draws one row of a numbered recruitment-step timeline: a numbered indicator on the left, the
 * step description filling the remaining width, and optional vertical lines above and below the
 * indicator. A ConstraintSet places every child by its layoutId string, so the ids used here and
 * in defineConstraints must match exactly. The description sets the row's height, the indicator is
 * centred against it, and the two lines fill the gaps between the indicator and the description's
 * top and bottom edges.
 */
package com.syletia.jobs.employerprofile.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.ConstraintSetScope
import androidx.constraintlayout.compose.Dimension
import com.norravia.design.core.compose.getTokens
import belnevex.company.RecruitmentStep

@Composable
fun EmployerRecruitmentStepRow(
    stepNumber: Int,
    step: RecruitmentStep,
    topPath: Boolean = true,
    bottomPath: Boolean = true
) {
    ConstraintLayout(
        modifier = Modifier.fillMaxWidth(),
        constraintSet = constraintSet()
    ) {
        // Turning off a line only skips composing it; the row's height and the indicator's
        // position depend only on the description.
        if (bottomPath) LineIndicator(modifier = Modifier.layoutId("bottom_path_id"))
        if (topPath) LineIndicator(modifier = Modifier.layoutId("top_path_id"))

        RecruitmentStepIndicator(
            value = stepNumber.toString(),
            modifier = Modifier
                .layoutId("indicator_id")
        )

        RecruitmentStepDescriptionColumn(
            step = step,
            modifier = Modifier
                .layoutId("step_description_id")
                .padding(8.dp)
        )
    }
}

@Composable
private fun LineIndicator(
    modifier: Modifier = Modifier,
    color: Color = getTokens().colors.lineColor
) {
    Canvas(
        modifier = modifier,
        onDraw = {
            drawLineIndicator(color)
        }
    )
}

private fun DrawScope.drawLineIndicator(color: Color) {
    // The canvas keeps its wrap-content width of zero and is centred between the indicator's start
    // and end, so x = 0 falls on the indicator's horizontal middle.
    drawLine(
        color = color,
        start = Offset(0f, 0f),
        end = Offset(0f, size.height),
        strokeWidth = 2.dp.toPx()
    )
}

/**
 * This set is rebuilt each time the row recomposes.
 */
private fun constraintSet() = ConstraintSet {
    defineConstraints()
}

private fun ConstraintSetScope.defineConstraints() {
    val indicator = createRefFor("indicator_id")
    val stepDescription = createRefFor("step_description_id")
    val bottomPath = createRefFor("bottom_path_id")
    val topPath = createRefFor("top_path_id")

    constrain(indicator) {
        constrainIndicator(stepDescription)
    }

    constrain(stepDescription) {
        constrainStepDescription(indicator)
    }

    constrain(bottomPath) {
        constrainBottomPath(indicator, stepDescription)
    }

    constrain(topPath) {
        constrainTopPath(stepDescription, indicator)
    }
}

/**
 * Linking both top and bottom to the description centres the indicator vertically, e.g. an 80dp
 * description and a 24dp indicator leave 28dp above and below.
 */
private fun ConstrainScope.constrainIndicator(stepDescription: ConstrainedLayoutReference) {
    start.linkTo(parent.start)
    top.linkTo(stepDescription.top)
    bottom.linkTo(stepDescription.bottom)
}

private fun ConstrainScope.constrainStepDescription(indicator: ConstrainedLayoutReference) {
    end.linkTo(parent.end)
    top.linkTo(parent.top)
    start.linkTo(indicator.end)
    // The description takes all width between the indicator and the parent's end, so long text
    // wraps inside the row.
    width = Dimension.fillToConstraints
}

// Runs from the indicator's bottom edge down to the description's bottom edge.
private fun ConstrainScope.constrainBottomPath(
    indicator: ConstrainedLayoutReference,
    stepDescription: ConstrainedLayoutReference
) {
    top.linkTo(indicator.bottom)
    start.linkTo(indicator.start)
    end.linkTo(indicator.end)
    bottom.linkTo(stepDescription.bottom)
    // The line stretches to fill the gap, giving 28dp in the example above.
    height = Dimension.fillToConstraints
}

// Runs from the description's top edge down to the indicator's top edge.
private fun ConstrainScope.constrainTopPath(
    stepDescription: ConstrainedLayoutReference,
    indicator: ConstrainedLayoutReference
) {
    top.linkTo(stepDescription.top)
    start.linkTo(indicator.start)
    end.linkTo(indicator.end)
    bottom.linkTo(indicator.top)
    height = Dimension.fillToConstraints
}
