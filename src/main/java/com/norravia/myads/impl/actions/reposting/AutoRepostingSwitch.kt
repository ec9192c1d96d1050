package com.norravia.myads.impl.actions.reposting

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.fixeads.olxportugal.R

/**
 * The automatic reposting switch (the posting form's RepostingToggleContent), written from its call: "Turn on reposting"
 * with a switch that starts at [isOn] and reports each change.
 */
@Composable
fun AutoRepostingSwitch(isOn: Boolean, onToggleChanged: (Boolean) -> Unit) {
    var checked by remember(isOn) { mutableStateOf(isOn) }
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(R.string.my_ads_reposting_enable), Modifier.weight(1f))
        Switch(checked, { checked = it; onToggleChanged(it) })
    }
}
