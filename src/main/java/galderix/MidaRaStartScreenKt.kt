/*
 * Shows a bottom sheet whose body animates between the sheet states held in state, and wires each
 * state's buttons to callbacks in actions. The screen never changes state itself. It asks for
 * changes through onSheetTypeChange, and the caller recomposes it with the new value. Back presses
 * go through handleBack, so they depend on the current state.
 */
package galderix

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import authstart.BioAuthActions
import midara.MidaRaSheetActions
import com.norravia.design.core.compose.tokens
import com.syletia.jobs.jobposting.impl.midara.ui.components.MidaRaBottomSheet
import com.syletia.jobs.jobposting.impl.midara.ui.components.MidaRaSheetContent
import com.syletia.jobs.jobposting.impl.midara.ui.components.models.MidaRaSheetType

@Composable
fun MidaRaStartScreen(
    state: MidaRaSheetType,
    actions: BioAuthActions
) {
    // Registered while the screen is composed, so this back press replaces the default one.
    BackHandler {
        handleBack(state, actions)
    }

    MidaRaBottomSheet(
        content = {
            AnimatedContent(
                targetState = state,
                modifier = Modifier.background(color = tokens.backgroundColors.sheetBackground),
                label = ""
            ) {
                when (it) {
                    // In INITIAL, info requests MORE_INFO, primary calls onConfirm and secondary
                    // does nothing.
                    MidaRaSheetType.INITIAL -> {
                        MidaRaSheetContent(
                            content = it.content(),
                            actions = MidaRaSheetActions(
                                onInfoClick = { actions.onSheetTypeChange.invoke(MidaRaSheetType.MORE_INFO) },
                                onPrimaryClick = actions.onConfirm,
                                onSecondaryClick = {}
                            )
                        )
                    }

                    // In MORE_INFO, the primary button takes the sheet back to INITIAL, the same
                    // as a back press.
                    MidaRaSheetType.MORE_INFO -> {
                        MidaRaSheetContent(
                            content = it.content(),
                            actions = MidaRaSheetActions(
                                onInfoClick = {},
                                onPrimaryClick = { actions.onSheetTypeChange.invoke(MidaRaSheetType.INITIAL) },
                                onSecondaryClick = {}
                            )
                        )
                    }

                    MidaRaSheetType.POSTPONE -> {

                    }
                }
            }
        }
    )
}

private fun handleBack(
    type: MidaRaSheetType,
    actions: BioAuthActions
) {
    // Only INITIAL closes the sheet. MORE_INFO and POSTPONE both fall to the else branch and
    // request INITIAL, so leaving from a deeper state takes two back presses.
    if (type == MidaRaSheetType.INITIAL) {
        actions.onDismiss.invoke()
    } else {
        actions.onSheetTypeChange.invoke(MidaRaSheetType.INITIAL)
    }
}
