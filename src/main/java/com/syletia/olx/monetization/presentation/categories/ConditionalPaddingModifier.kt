package com.syletia.olx.monetization.presentation.categories

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Extra padding applied through the conditional modifier
internal val ConditionalPaddingModifier: @Composable Modifier.() -> Modifier = { padding(8.dp) }
