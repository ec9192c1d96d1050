package com.norravia.design.utils

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarState

/** The top bar has scrolled fully out of its expanded height (written from its caller). */
@OptIn(ExperimentalMaterial3Api::class)
fun TopAppBarState.isCollapsed(): Boolean = collapsedFraction >= 1f
