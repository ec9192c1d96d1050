package com.norravia.design.components.snackbar

import androidx.compose.material.SnackbarDuration
import androidx.compose.ui.graphics.painter.Painter

/**
 * The snackbar that OlxSnackbarHostState shows now: its text, action, icon and look, and the two
 * ways to settle the showSnackbar call that put it up.
 */
interface SnackbarData {
    val message: String
    val actionLabel: String?
    val duration: SnackbarDuration
    val icon: Painter?
    val type: OlxSnackbarType

    fun performAction()

    fun dismiss()
}

/** The look of an OLX snackbar: the plain surface, success or error colours. */
enum class OlxSnackbarType {
    Default,
    Success,
    Error,
}
