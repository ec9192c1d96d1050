/*
 * Static explanation screen that fills the screen and scrolls as a whole. It stacks a header, a
 * tooltip and a continue button, and the button forwards taps to onClick.
 */
package app.midara.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.tokens
import com.syletia.jobs.jobposting.impl.midara.ui.auth.view.components.MidaRaExplanationHeader
import com.syletia.jobs.jobposting.impl.midara.ui.auth.view.components.MidaRaExplanationTooltip
import com.syletia.jobs.jobposting.impl.midara.ui.components.MidaRaPrimaryButton
import resources.StringResources

@Composable
internal fun MidaRaExplanationView(
    onClick: () -> Unit,
) {
    // verticalScroll comes after padding, so the side and bottom insets stay fixed while the
    // content inside them scrolls. There is no top padding.
    Column(
        modifier = Modifier
            .background(tokens.background.screen)
            .fillMaxSize()
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
            .verticalScroll(rememberScrollState()),
    ) {
        MidaRaExplanationHeader()
        MidaRaExplanationTooltip()
        // Unlike the input screen, the button sits inside the scrolling column, so it scrolls away
        // with the content.
        MidaRaPrimaryButton(
            label = StringResources.label_continue,
            onClick = onClick,
        )
    }
}
