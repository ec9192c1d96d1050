package app.dac72

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import app.drawable.DrawableIds
import com.fixeads.olxportugal.R
import com.norravia.design.components.OlxTopAppBar
import com.norravia.design.core.compose.getTokens

/*
 * Kotlin form of SuccessScreenKt.java (compiled Compose, which Kotlin can't call; the Java file stays
 * out): the DAC7 form's success screen, a collapsing top bar over the centred label.
 */

/** Success screen with a collapsing top bar over themed header and footer colour. */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun SuccessScreen() {
    val scrollBehaviour = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
    val backgroundHeaderFooter = getTokens().colors.backgroundHeaderFooter
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehaviour.nestedScrollConnection),
        topBar = {
            OlxTopAppBar(
                text = stringResource(R.string.dac7_success_screen_title),
                scrollBehavior = scrollBehaviour,
                navigationIcon = DrawableIds.olx_ic_chevron_left_thick
            )
        },
        containerColor = backgroundHeaderFooter,
        content = { SuccessScreenContent.renderContent(it) }
    )
}
