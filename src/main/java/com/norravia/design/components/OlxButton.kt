package com.norravia.design.components

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The design system's primary button with a [text] label; the big variant is the only one called. */
@Composable
fun OlxButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    elevation: ButtonElevation? = ButtonDefaults.elevation(),
    buttonsVariant: ButtonVariant = ButtonVariant.BIG,
) = bigPrimaryButton(modifier = modifier, text = text, elevation = elevation, onClick = onClick)
