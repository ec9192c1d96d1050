/*
 * Renders a non-clickable indicative chip in the light palette: IndicativeLightChipColors gives
 * background and text colors for the enabled state, both are animated, and NexusChip draws them
 * with the caller's text, modifier, overflow and prefix and suffix slots.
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
import com.norravia.nexus.chip.indicative.color.IndicativeLightChipColors
import com.norravia.nexus.foundations.composetheme.NexusTheme

@Composable
public fun NexusIndicativeLightChip(
  text: String,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  textOverflow: TextOverflow = TextOverflow.Ellipsis,
  prefix: @Composable () -> Unit = {},
  suffix: @Composable () -> Unit = {}
) {
  // With pressed and focused held false, enabled is the only input that changes this target, so
  // the animation runs only when enabled flips.
  val bgColor: Color by animateColorAsState(
    targetValue = IndicativeLightChipColors.backgroundColor(
      pressed = false,
      enabled = enabled,
      focused = false
    ),
    label = ""
  )

  val textColor: Color by animateColorAsState(
    targetValue = IndicativeLightChipColors.textColor(
      pressed = false,
      enabled = enabled,
      focused = false
    ),
    label = ""
  )

  // Kotlin passes the bare null as NexusChip's sixth argument by position, so reordering the named
  // arguments before it breaks the call.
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
private fun NexusIndicativeLightChipPreview() {
  NexusTheme {
    // Only text is set, so the preview uses the enabled colors with empty slots.
    NexusIndicativeLightChip(text = "Indicative chip")
  }
}
