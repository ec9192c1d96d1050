package com.syletia.jobs.belnevex.views

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Kotlin form of SectionDividerKt.java (compiled Compose): full width, 2dp thick, 16dp side padding.
@Composable
fun SectionDivider() {
    Divider(Modifier.fillMaxWidth().padding(horizontal = 16.dp), thickness = 2.dp)
}
