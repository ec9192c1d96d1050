package com.norravia.services.chat.impl.ui.bookingdatesconflict

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/*
 * The Kotlin form of the compiled DateConflictCardKt.java (Java can't call the Compose functions
 * it calls), line by line after it; the Java file stays out.
 */

/** One card of the conflict: a flat card with 4 dp corners holding the title row and the dates. */
@Composable
fun DateConflictCard(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    // With no border given, the card is drawn without one.
    border: BorderStroke? = null,
    firstLineText: String,
    secondLineText: String,
    isMyCard: Boolean,
) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        backgroundColor = backgroundColor,
        border = border,
        elevation = 0.dp,
    ) {
        DateConflictCardContent(firstLineText, secondLineText, isMyCard)
    }
}
