package pl.velvolin.logic.post.controller

import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import composables.OffsetContent
import composables.PaddedContent

/*
 * The form's labels that PostAdFormController.setupLabels shows; their bodies are those of the
 * compiled lambdas PostAdLambda4 and PostAdLambda5 (PostAdFormController.kt:983 and :985).
 */

@Composable
fun ContactDetailsLabel() {
    PaddedContent(Modifier.padding(top = 24.dp))
}

@Composable
fun LocationLabel() {
    OffsetContent(Modifier.offset(y = 4.dp))
}
