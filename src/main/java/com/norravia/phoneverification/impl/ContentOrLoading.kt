package com.norravia.phoneverification.impl

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.IntSize

/** The phone verification screens' content, or a spinner of its height while loading. */
@Composable
fun ContentOrLoading(loading: Boolean, content: @Composable (onSize: (IntSize) -> Unit) -> Unit) =
    ContentOrLoadingWithTheSameHeight(isLoading = loading, content = content)

@Composable
@JvmName("booleanContentOrLoading")
fun Boolean.ContentOrLoading(content: @Composable (onSize: (IntSize) -> Unit) -> Unit) =
    ContentOrLoading(loading = this, content = content)
