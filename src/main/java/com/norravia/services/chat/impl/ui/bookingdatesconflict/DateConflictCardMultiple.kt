package com.norravia.services.chat.impl.ui.bookingdatesconflict

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens

/*
 * The Kotlin form of the compiled DateConflictCardMultipleKt.java, line by line after it; the Java
 * file stays out.
 */

/**
 * Draws a decoy card behind a bordered front card. The front card is larger (146x64 against
 * 144x62) and offset less (-60,-8 against -68,-16).
 */
@Composable
fun DateConflictCardMultiple(firstLineText: String, secondLineText: String) {
    // Background card drawn behind the front card to suggest several conflicts
    DateConflictCard(
        modifier = Modifier.size(144.dp, 62.dp).offset((-68).dp, (-16).dp),
        backgroundColor = getTokens().backgroundColors.default,
        firstLineText = "",
        secondLineText = "",
        isMyCard = false,
    )
    DateConflictCard(
        modifier = Modifier.size(146.dp, 64.dp).offset((-60).dp, (-8).dp),
        backgroundColor = getTokens().backgroundColors.default,
        border = BorderStroke(2.dp, getTokens().borderColors.default),
        firstLineText = firstLineText,
        secondLineText = secondLineText,
        isMyCard = false,
    )
}
