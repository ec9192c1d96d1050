/*
 * Extension functions that restyle the receiver by copy, changing only its decoration or weight;
 * asLinkStyle and link give the same result, and toStyle returns the receiver itself.
 */
package com.norravia.design.core.compose.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.norravia.design.core.compose.OlxFonts

fun TextStyle.asLinkStyle(): TextStyle = this.copy(textDecoration = TextDecoration.Underline)

fun TextStyle.link(): TextStyle = this.copy(textDecoration = TextDecoration.Underline)

fun TextStyle.strong(): TextStyle = this.copy(fontWeight = FontWeight.Bold)

fun TextStyle.toEmphasizedTextStyle(): TextStyle = this.copy(fontWeight = FontWeight.Medium)

fun TextStyle.toStyle(): TextStyle = this
