/*
 * Holds six fixed composable lambdas, each drawing one small tertiary NexusButton whose click
 * handler does nothing. Lambdas 1 to 3 are dark and 4 to 6 light. Within each half the order is
 * text only, then text with the bank icon, then the icon with isChevronInverted set. Because they
 * are mutable vars on a singleton, assigning one replaces it for every later reader.
 */
package com.norravia.nexus.button

import androidx.compose.runtime.Composable
import com.norravia.nexus.icon.NexusIconParameters
import com.norravia.nexus.icons.NexusIcons
import com.norravia.nexus.icons.nexusicons.Finance
import com.norravia.nexus.icons.nexusicons.finance.Bank

/**
 * Each lambda holds one fixed TertiarySmall variant, with text, icon and flip combinations
 * repeated once with isDark true and once with false.
 */
internal object ComposableSingletonsNexusTertiaryButtonKt {
    /**
     * Text only; nexusIcon and isChevronInverted are not passed, so TertiarySmall's own defaults
     * decide them.
     */
    internal var lambda1: @Composable () -> Unit = @Composable {
        NexusButton(
            buttonType = NexusButtonType.TertiarySmall(
                text = "Nexus Tertiary Button",
                isDark = true,
            ),
            onClick = {}
        )
    }

    /**
     * Adds the Finance Bank icon through NexusIconParameters. The label is the same in lambda3,
     * lambda5 and lambda6, so only the parameters tell these apart.
     */
    internal var lambda2: @Composable () -> Unit = @Composable {
        NexusButton(
            buttonType = NexusButtonType.TertiarySmall(
                text = "Nexus Tertiary Button With Icon",
                nexusIcon = NexusIconParameters(imageVector = NexusIcons.Finance.Bank),
                isDark = true,
            ),
            onClick = {}
        )
    }

    /**
     * Same as lambda2 except isChevronInverted is true.
     */
    internal var lambda3: @Composable () -> Unit = @Composable {
        NexusButton(
            buttonType = NexusButtonType.TertiarySmall(
                text = "Nexus Tertiary Button With Icon",
                nexusIcon = NexusIconParameters(imageVector = NexusIcons.Finance.Bank),
                isChevronInverted = true,
                isDark = true,
            ),
            onClick = {}
        )
    }

    /**
     * First light case; matches lambda1 apart from isDark.
     */
    internal var lambda4: @Composable () -> Unit = @Composable {
        NexusButton(
            buttonType = NexusButtonType.TertiarySmall(
                text = "Nexus Tertiary Button",
                isDark = false,
            ),
            onClick = {}
        )
    }

    /**
     * Light counterpart of lambda2, differing only in isDark.
     */
    internal var lambda5: @Composable () -> Unit = @Composable {
        NexusButton(
            buttonType = NexusButtonType.TertiarySmall(
                text = "Nexus Tertiary Button With Icon",
                nexusIcon = NexusIconParameters(imageVector = NexusIcons.Finance.Bank),
                isDark = false,
            ),
            onClick = {}
        )
    }

    /**
     * Light counterpart of lambda3, differing only in isDark.
     */
    internal var lambda6: @Composable () -> Unit = @Composable {
        NexusButton(
            buttonType = NexusButtonType.TertiarySmall(
                text = "Nexus Tertiary Button With Icon",
                nexusIcon = NexusIconParameters(imageVector = NexusIcons.Finance.Bank),
                isChevronInverted = true,
                isDark = false,
            ),
            onClick = {}
        )
    }
}
