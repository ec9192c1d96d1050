/*
 * Places two composable slots side by side in a full-size ConstraintLayout. The end slot keeps its
 * own width at the parent's end, and the start slot stretches over the rest. The Boxes and the
 * constraint set are linked only through the shared ID constants.
 */
package com.syletia.jobs.belnevex.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension

@Composable
fun TwoColumnsLayout(
    modifier: Modifier = Modifier,
    viewStart: @Composable () -> Unit,
    viewEnd: @Composable () -> Unit
) {
    ConstraintLayout(
        constraintSet = buildConstraintSet(),
        modifier = modifier.fillMaxSize()
    ) {
        // This layoutId must match the key given to createRefFor, or the Box gets no constraints.
        Box(Modifier.layoutId(START_KEY)) {
            viewStart.invoke()
        }
        Box(Modifier.layoutId(END_KEY)) {
            viewEnd.invoke()
        }
    }
}

fun buildConstraintSet(): ConstraintSet {
    return ConstraintSet {
        val startRef = createRefFor(START_KEY)
        val endRef = createRefFor(END_KEY)
        // The start column takes the space left of the end column
        constrain(startRef) {
            linkTo(start = parent.start, end = endRef.start, bias = 0f)
            top.linkTo(parent.top)
            // The width is exactly the gap between the parent's start and the end column's start.
            width = Dimension.fillToConstraints
        }
        constrain(endRef) {
            // With no top constraint, the end column lines up with the start column's bottom edge,
            // not its top.
            bottom.linkTo(startRef.bottom)
            end.linkTo(parent.end)
        }
    }
}

private const val START_KEY = "start_id"
private const val END_KEY = "end_id"
