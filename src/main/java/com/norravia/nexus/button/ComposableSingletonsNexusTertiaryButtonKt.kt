package com.norravia.nexus.button

import androidx.compose.runtime.Composable
import com.norravia.nexus.icon.NexusIconParameters
import com.norravia.nexus.icons.NexusIcons
import com.norravia.nexus.icons.nexusicons.Finance
import com.norravia.nexus.icons.nexusicons.finance.Bank

/**
 * Each lambda holds one fixed TertiarySmall variant, with text, icon and flip combinations
 * repeated once with isInverted false and once with true.
 */
internal object ComposableSingletonsNexusTertiaryButtonKt {
    /**
     * Text only, not inverted; onClick does nothing, so this only renders.
     */
    internal var lambda1: @Composable () -> Unit = @Composable {
        NexusButton(
            nexusButtonType = NexusButtonType.TertiarySmall(
                text = "Nexus Tertiary Button",
                isInverted = false,
            ),
            onClick = {}
        )
    }

    /**
     * Adds the bank icon from NexusIcons.finance to the text.
     */
    internal var lambda2: @Composable () -> Unit = @Composable {
        NexusButton(
            nexusButtonType = NexusButtonType.TertiarySmall(
                text = "Nexus Tertiary Button With Icon",
                iconParams = NexusIconParameters(icon = NexusIcons.Finance.Bank),
                isInverted = false,
            ),
            onClick = {}
        )
    }

    /**
     * Same icon button with isFlipped set, the only difference from lambda2.
     */
    internal var lambda3: @Composable () -> Unit = @Composable {
        NexusButton(
            nexusButtonType = NexusButtonType.TertiarySmall(
                text = "Nexus Tertiary Button With Icon",
                iconParams = NexusIconParameters(icon = NexusIcons.Finance.Bank),
                isFlipped = true,
                isInverted = false,
            ),
            onClick = {}
        )
    }

    /**
     * First inverted case; matches lambda1 apart from isInverted.
     */
    internal var lambda4: @Composable () -> Unit = @Composable {
        NexusButton(
            nexusButtonType = NexusButtonType.TertiarySmall(
                text = "Nexus Tertiary Button",
                isInverted = true,
            ),
            onClick = {}
        )
    }

    /**
     * Inverted counterpart of lambda2.
     */
    internal var lambda5: @Composable () -> Unit = @Composable {
        NexusButton(
            nexusButtonType = NexusButtonType.TertiarySmall(
                text = "Nexus Tertiary Button With Icon",
                iconParams = NexusIconParameters(icon = NexusIcons.Finance.Bank),
                isInverted = true,
            ),
            onClick = {}
        )
    }

    /**
     * Inverted counterpart of lambda3, combining flip and inversion.
     */
    internal var lambda6: @Composable () -> Unit = @Composable {
        NexusButton(
            nexusButtonType = NexusButtonType.TertiarySmall(
                text = "Nexus Tertiary Button With Icon",
                iconParams = NexusIconParameters(icon = NexusIcons.Finance.Bank),
                isFlipped = true,
                isInverted = true,
            ),
            onClick = {}
        )
    }
}
