/*
 * Shows a bottom sheet whose body switches, with an animation, on the sheet type and maps the
 * caller's MidaRaActions onto the info, primary and secondary buttons of MidaRaSheetContent. The
 * type alone decides which callbacks are wired, and INITIAL puts nothing inside the sheet.
 */
package com.syletia.jobs.jobposting.impl.midara.ui.auth.view.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import midara.MidaRaSheetActions
import midara.ui.MidaRaActions
import com.norravia.design.core.compose.getTokens
import com.syletia.jobs.jobposting.impl.midara.ui.components.MidaRaBottomSheet
import com.syletia.jobs.jobposting.impl.midara.ui.components.MidaRaSheetContent
import com.syletia.jobs.jobposting.impl.midara.ui.components.models.MidaRaSheetType

@Composable
fun MidaRaIinInputBottomSheet(
    type: MidaRaSheetType,
    actions: MidaRaActions,
) = MidaRaBottomSheet {
    // AnimatedContent keys on type, so each change of type animates from the old branch below to
    // the new one.
    AnimatedContent(
        modifier = Modifier.background(getTokens().backgroundColors().primary()),
        targetState = type,
        label = "",
    ) {
        when (it) {
            // INITIAL composes nothing, so the sheet body stays empty until type becomes POSTPONE
            // or MORE_INFO.
            MidaRaSheetType.INITIAL -> Unit
            // In POSTPONE the primary button continues validation, the secondary one confirms
            // postponing and info calls onMoreInfo.
            MidaRaSheetType.POSTPONE -> MidaRaSheetContent(
                content = it.content(),
                actions = MidaRaSheetActions(
                    onInfoClick = actions.onMoreInfo,
                    onPrimaryClick = actions.onContinueValidation,
                    onSecondaryClick = actions.onPostponeConfirm,
                ),
            )

            // MORE_INFO turns info and secondary into no-op lambdas, leaving only the primary
            // button, which calls onPostpone.
            MidaRaSheetType.MORE_INFO -> MidaRaSheetContent(
                content = it.content(),
                actions = MidaRaSheetActions(
                    onInfoClick = {},
                    onPrimaryClick = actions.onPostpone,
                    onSecondaryClick = {},
                ),
            )
        }
    }
}
