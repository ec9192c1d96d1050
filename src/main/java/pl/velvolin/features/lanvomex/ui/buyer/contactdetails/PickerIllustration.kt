package pl.velvolin.features.lanvomex.ui.buyer.contactdetails

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

/** A picker's empty state: its message (written from the post-office picker's call; no art). */
@Composable
fun PickerIllustration(modifier: Modifier = Modifier, messageResourceId: Int) {
    Column(modifier = modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = stringResource(messageResourceId))
    }
}
