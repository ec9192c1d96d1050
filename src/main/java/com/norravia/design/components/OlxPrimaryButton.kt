package com.norravia.design.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/*
 * The design system's primary and secondary buttons with a text label, as their callers give them
 * (DatesConflictsView, MeldaVelCalendarStrView): the label on primaryButton, and on the outlined
 * OlxSecondaryButton.
 */

@Composable
fun OlxPrimaryButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) =
    primaryButton(onClick = onClick, modifier = modifier) { Text(text = text) }

@Composable
fun OlxSecondaryButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) =
    OlxSecondaryButton(onClick = onClick, modifier = modifier) { Text(text = text) }
