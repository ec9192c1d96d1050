/*
 * Draws a single-choice question message as a tinted, rounded card: an optional privacy line, the
 * bold question text, the option chips, then an optional caption.
 * CustomSingleClosedQuestionMessageView picks RowChipsLayout or ColumnChipsLayout from the option
 * count, and that choice also sets the card and text alignment. The view holds no selection state
 * of its own. The caller passes selectedOptionId and gets taps back through onOptionSelected, and
 * a chip shows as selected only when its optionId matches that id.
 */
package com.norravia.chat.widgets.message.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.chip.ChipComponent
import com.norravia.chat.widgets.message.MessageExtrasProvider.MessageExtras.CustomSingleClosedQuestionExtras
import com.norravia.chat.widgets.message.MessageExtrasProvider.MessageExtras.CustomSingleClosedQuestionExtras.Option
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.captionTextStyle
import com.norravia.design.core.compose.typography.strong
import com.norravia.design.core.compose.typography.titleTextStyle
import textformat.toAnnotatedString
import app.drawable.DrawableIds

/**
 * Lays chips out left to right in a Row that does not wrap, so the card uses it only for one or
 * two options.
 */
@Composable
fun RowChipsLayout(
    options: List<Option>,
    selectedOptionId: String? = null,
    onOptionSelected: (Option) -> Unit = {},
) {
    Row(
        modifier = Modifier
            .padding(top = 8.dp)
            .wrapContentSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A null selectedOptionId matches no chip, so nothing shows as selected, while options
        // sharing one id would all show as selected.
        options.forEach { option ->
            val isSelected = option.optionId == selectedOptionId

            // The semantics selected flag mirrors the chip's visual state, so accessibility
            // services report the same selection.
            ChipComponent(
                text = option.text,
                selected = isSelected,
                onClick = { onOptionSelected(option) },
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .semantics { selected = isSelected }
            )
        }
    }
}

/**
 * Stacks chips top to bottom, each with 4dp of vertical padding.
 */
@Composable
fun ColumnChipsLayout(
    options: List<Option>,
    selectedOptionId: String? = null,
    onOptionSelected: (Option) -> Unit = {},
) {
    Column(
        modifier = Modifier
            .wrapContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 4dp spacer plus the first chip's 4dp top padding gives 8dp below the question,
        // matching the 8dp top padding of the row layout.
        Spacer(Modifier.size(4.dp))
        options.forEach { option ->
            val isSelected = option.optionId == selectedOptionId

            ChipComponent(
                text = option.text,
                selected = isSelected,
                onClick = { onOptionSelected(option) },
                modifier = Modifier
                    .padding(vertical = 4.dp)
                    .semantics { selected = isSelected }
            )
        }
    }
}

@Composable
fun CustomSingleClosedQuestionMessageView(
    extras: CustomSingleClosedQuestionExtras,
    selectedOptionId: String? = null,
    onDisplayed: () -> Unit = {},
    onOptionSelected: (Option) -> Unit = {}
) {
    // Keyed on Unit, this effect runs once when the view enters composition and not on
    // recompositions, so onDisplayed fires again only if the view leaves and re-enters
    // composition.
    LaunchedEffect(Unit) {
        onDisplayed.invoke()
    }

    // More than two options are stacked vertically instead of in a row.
    val isColumnLayout by remember(extras.options.size) {
        // Because remember is keyed on the option count, a new count recomputes the flag: three
        // options give true (column, start-aligned), two give false (row, centred).
        derivedStateOf { extras.options.size > 2 }
    }

    // Modifier order matters here: the first 8dp vertical padding sits outside the tinted
    // background and spaces the cards apart, while the last 16dp padding sits inside the tint
    // around the content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
            .background(
                getTokens().background.primary.copy(alpha = 0.4f),
                shape = RoundedCornerShape(4.dp)
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = if (isColumnLayout) Alignment.Start else Alignment.CenterHorizontally
    ) {
        // When privacyText is null the privacy row is skipped and the question text sits at the
        // top of the card.
        extras.privacyText?.let {
            PrivacyLayout(it)
        }
        // The same alignment is used for the question and the detail caption, so both follow the
        // chip layout.
        val textAlignment =
            if (isColumnLayout) TextAlign.Start else TextAlign.Center
        Text(
            text = extras.text.toAnnotatedString(),
            modifier = Modifier,
            style = titleTextStyle.strong().copy(
                color = getTokens().text.primary
            ),
            textAlign = textAlignment
        )

        if (isColumnLayout) {
            ColumnChipsLayout(extras.options, selectedOptionId, onOptionSelected)
        } else {
            RowChipsLayout(extras.options, selectedOptionId, onOptionSelected)
        }

        // The detail caption comes after the chips with 12dp above it, and it is left out when
        // detailedText is null.
        extras.detailedText?.let {
            Text(
                text = it.toAnnotatedString(),
                modifier = Modifier.padding(top = 12.dp),
                style = captionTextStyle.copy(
                    color = getTokens().text.primary
                ),
                textAlign = textAlignment,
            )
        }
    }
}

/**
 * Shows an eye icon before the privacy text; the icon has a null contentDescription, so screen
 * readers read only the text.
 */
@Composable
fun PrivacyLayout(text: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(id = DrawableIds.ic_eye),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = getTokens().icon.primary
        )
        Text(
            text = text,
            modifier = Modifier.padding(start = 4.dp),
            style = captionTextStyle.copy(
                color = getTokens().text.primary
            ),
            textAlign = TextAlign.Start
        )
    }
}
