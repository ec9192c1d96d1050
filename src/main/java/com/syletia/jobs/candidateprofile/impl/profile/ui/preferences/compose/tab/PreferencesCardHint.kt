package com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.compose.tab

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.LocalOlxColors

/**
 * The hint card at the top of the preferences tab (the Kotlin form of the compiled
 * PreferencesCardHintKt.java, line by line): full width, padded 16 on start, top and end, on the
 * theme's first blue, holding PreferencesCardHintContent.
 */
@Composable
fun PreferencesCardHint() {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        shape = RoundedCornerShape(4.dp),
        color = LocalOlxColors.current.blueFirst
    ) {
        PreferencesCardHintContent.Content()
    }
}
