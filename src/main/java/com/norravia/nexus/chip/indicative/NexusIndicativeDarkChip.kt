/*
 * Renders a non-clickable indicative chip in the dark palette: the enabled flag picks background
 * and text colors from IndicativeDarkChipColors, each color is animated, and both go to NexusChip
 * with the caller's text, modifier, overflow and slots.
 */
package com.norravia.nexus.chip.indicative

import androidx.compose.animation.animateColorAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.norravia.nexus.chip.NexusChip
import com.norravia.nexus.chip.indicative.color.IndicativeDarkChipColors
import com.norravia.nexus.foundations.composetheme.NexusTheme

@Composable
public fun NexusIndicativeDarkChip(
  text: String,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  textOverflow: TextOverflow = TextOverflow.Ellipsis,
  prefix: @Composable () -> Unit = {},
  suffix: @Composable () -> Unit = {}
) {
  // Pressed and focused are fixed to false, so only enabled moves the target, and toggling it
  // eases the color over instead of jumping.
  val bgColor: Color by animateColorAsState(
    targetValue = IndicativeDarkChipColors.backgroundColor(
      pressed = false,
      enabled = enabled,
      focused = false
    ),
    label = ""
  )

  val textColor: Color by animateColorAsState(
    targetValue = IndicativeDarkChipColors.textColor(
      pressed = false,
      enabled = enabled,
      focused = false
    ),
    label = ""
  )

  // The unnamed null is assigned by position to NexusChip's sixth parameter, which compiles only
  // while the named arguments before it stay in declared order.
  NexusChip(
    text = text,
    backgroundColor = bgColor,
    textColor = textColor,
    modifier = modifier,
    textOverflow = textOverflow,
    null,
    prefix = prefix,
    suffix = suffix
  )
}

@Preview
@Composable
private fun NexusIndicativeDarkChipPreview() {
  NexusTheme {
    // Shows the defaults: enabled, ellipsis overflow and empty prefix and suffix.
    NexusIndicativeDarkChip(text = "Indicative chip")
  }
}
