/*
 * Defines reusable composable slot lambdas (empty, close icon, warning icon) and a column that
 * shows seven chip variants. Each chip gets its label text, the chip color from the design tokens,
 * and optional leading or trailing slots drawn from these lambdas. The column stacks the chips
 * 16dp apart.
 */
package app.ui.chip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.design.components.IconResources
import com.norravia.design.core.compose.tokens
import icons.DeliveryIconResources
import icons.navigation.Close

/**
 * As an object, every lambda below is created once, when the object is first accessed, so callers
 * share the same instances.
 */
object ChipComposables {

    /**
     * The body draws nothing, so this works as a no-op slot.
     */
    val emptyContent: @Composable () -> Unit = {}

    val iconContent: @Composable () -> Unit = {
        ChipIcon(image = DeliveryIconResources.Close)
    }

    val warningIconContent: @Composable () -> Unit = {
        ChipIcon(id = IconResources.olx_ic_warning_thick_red)
    }

    val emptyContentSecond: @Composable () -> Unit = {}

    /**
     * Draws the same close icon as iconContent but is a separate lambda instance, used by the chip
     * that has both icons.
     */
    val iconContentAlt: @Composable () -> Unit = {
        ChipIcon(image = DeliveryIconResources.Close)
    }

    val warningIconContentAlt: @Composable () -> Unit = {
        ChipIcon(id = IconResources.olx_ic_warning_thick_red)
    }


    val emptyContentThird: @Composable () -> Unit = {}

    val emptyContentFourth: @Composable () -> Unit = {}

    val iconContentThird: @Composable () -> Unit = {
        ChipIcon(image = DeliveryIconResources.Close)
    }

    val warningIconContentThird: @Composable () -> Unit = {
        ChipIcon(id = IconResources.olx_ic_warning_thick_red)
    }


    val iconLargeContent: @Composable () -> Unit = {
        ChipIcon(image = DeliveryIconResources.Close)
    }

    val warningIconLargeContent: @Composable () -> Unit = {
        ChipIcon(id = IconResources.olx_ic_warning_thick_red)
    }


    /**
     * Padding is 16dp on every side, children sit 16dp apart packed from the top, and each chip is
     * aligned to the start edge.
     */
    val ChipColumnComposable: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.Top),
            horizontalAlignment = Alignment.Start
        ) {
            OlxChipText(
                "Label",
                tokens.colors.chipColor
            )
            OlxChipText(
                "Label",
                tokens.colors.chipColor,
                leadingIcon = warningIconContent
            )
            OlxChipText(
                "Label",
                tokens.colors.chipColor,
                trailingIcon = iconContent
            )
            OlxChipText(
                "Label",
                tokens.colors.chipColor,
                leadingIcon = warningIconContentAlt,
                trailingIcon = iconContentAlt
            )
            // An empty label with only a leading icon shows how a chip lays out with no text.
            OlxChipText(
                "",
                tokens.colors.chipColor,
                leadingIcon = warningIconContentThird
            )
            OlxChipText(
                "",
                tokens.colors.chipColor,
                trailingIcon = iconContentThird
            )
            // This label repeats "Label" ten times (50 characters), showing how a long label lays
            // out between both icons.
            OlxChipText(
                "LabelLabelLabelLabelLabelLabelLabelLabelLabelLabel",
                tokens.colors.chipColor,
                leadingIcon = warningIconLargeContent,
                trailingIcon = iconLargeContent
            )
        }
    }
}
