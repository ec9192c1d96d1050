package com.norravia.services.chat.impl.ui.bookingdatesconflict

import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens

/*
 * The Kotlin form of the compiled DateConflictCardSingleKt.java, line by line after it; the Java
 * file stays out.
 */

/**
 * Draws one card, shifted by 60/8 dp to the right and down when it is the user's own card, and
 * to the left and up otherwise.
 */
@Composable
fun DateConflictCardSingle(firstLineText: String, secondLineText: String, isMyCard: Boolean) {
    // The user's own card is shifted to the right, the other party's to the left
    DateConflictCard(
        modifier = Modifier.size(144.dp, 62.dp).offset(if (isMyCard) 60.dp else (-60).dp, if (isMyCard) 8.dp else (-8).dp),
        backgroundColor = getBackgroundColor(isMyCard),
        firstLineText = firstLineText,
        secondLineText = secondLineText,
        isMyCard = isMyCard,
    )
}

/**
 * Returns the highlighted background for the user's own card and the default background
 * otherwise.
 */
@Composable
fun getBackgroundColor(isMyCard: Boolean): Color =
    if (isMyCard) getTokens().backgroundColors.highlighted else getTokens().backgroundColors.default
