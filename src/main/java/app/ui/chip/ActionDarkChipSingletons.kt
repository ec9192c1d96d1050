/*
 * Holds reusable composable lambdas as singleton values. Two of them render nothing. The third
 * lays out a preview grid by nesting two loops over fixed boolean lists. Each pair of loop values
 * goes to one OlxActionDarkChip call, which gets a warning leading icon and a close trailing icon.
 */
package app.ui.chip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.design.components.IconResources
import icons.DeliveryIconResources
import icons.navigation.Close

internal object ActionDarkChipSingletons {
  /**
   * Empty composable body, so invoking it emits no UI.
   */
  val lambda1: @Composable () -> Unit = @Composable {
  }

  val lambda2: @Composable () -> Unit = @Composable {
  }

  // Sample grid: one row per selected state, each with an enabled and a disabled chip.
  val lambda3: @Composable () -> Unit = @Composable {
    Column(
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      // The outer order is false then true, so the unselected row sits above the selected row in
      // the column.
      val ws = listOf(false, true)
      for (selected in ws) {
        Row(
          modifier = Modifier.padding(
              16.dp
          ),
          horizontalArrangement = Arrangement.spacedBy(
              16.dp, Alignment.CenterHorizontally
          ),
          verticalAlignment = Alignment.Top
        ) {
          val ws1 = listOf(true, false)
          // The inner order is true then false, so each row shows its enabled chip first, for four
          // chips in all.
          for (isEnabled in ws1) {
              // The click handler is an empty lambda, so tapping a sample chip does nothing.
              OlxActionDarkChip(
              text = "Label",
              selected = selected,
              onClick = {
              },
              enabled = isEnabled,
              leadingIcon = {
                ChipIcon(
                  id = IconResources.olx_ic_warning_thick_red,
                  selected = isEnabled
                )
              },
              trailingIcon = {
                ChipIcon(
                  image = DeliveryIconResources.Close,
                  selected = isEnabled
                )
              }
            )
          }
        }
      }
    }
  }
}
