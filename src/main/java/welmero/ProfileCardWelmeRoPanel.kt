package welmero

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fixeads.olxportugal.R
import com.norravia.design.components.primaryButton
import com.norravia.design.components.tertiaryButton

/**
 * The profile page's generated-CV card (written from ProfileFragment's call): how full the profile is, a button that
 * downloads the CV generated from it, and a prompt above it that "Try now" or its close button puts away.
 */
@Composable
fun profileCardWelmeRoPanel(
    fillLevel: Int,
    downloadCV: () -> Unit,
    onPopupCloseClick: () -> Unit,
    onTryNowClick: () -> Unit,
) {
    var showPopup by rememberSaveable { mutableStateOf(true) }
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        if (showPopup) {
            Text(stringResource(R.string.cp_generate_cv_popup))
            Row {
                tertiaryButton(text = stringResource(R.string.cp_generate_cv_try_now), onClick = { showPopup = false; onTryNowClick() })
                tertiaryButton(text = stringResource(R.string.close), onClick = { showPopup = false; onPopupCloseClick() })
            }
        }
        Text(stringResource(R.string.cp_generate_cv_title, fillLevel))
        primaryButton(onClick = downloadCV) { Text(stringResource(R.string.cp_generate_cv_download)) }
    }
}
