/*
 * Declares custom semantics keys with matching receiver properties, so a composable can record an
 * image vector, tint color and image URL in its semantics for anything that reads the semantics
 * tree.
 */
package com.norravia.chat.design

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

val imageVectorKey = SemanticsPropertyKey<ImageVector>("ImageVectorKey")

var SemanticsPropertyReceiver.imageVector: ImageVector by imageVectorKey

val tintColorKey = SemanticsPropertyKey<Color>("TintColor")

var SemanticsPropertyReceiver.tintColor: Color by tintColorKey


val imageUrlKey = SemanticsPropertyKey<String>("ImageUrl")

var SemanticsPropertyReceiver.imageUrl: String by imageUrlKey
