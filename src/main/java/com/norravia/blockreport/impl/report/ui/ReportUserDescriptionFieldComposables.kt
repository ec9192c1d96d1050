/*
 * Holds two composable lambdas that each render one piece of the report-user description UI on its
 * own. One draws DescriptionField as optional, with a callback that ignores every change. The
 * other draws the description hint text.
 */
package com.norravia.blockreport.impl.report.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.norravia.design.core.compose.OlxThemeTokens
import com.norravia.design.core.compose.typography.OlxTypography
import commonres.R as CommonR

object ReportUserDescriptionFieldComposables {

    /**
     * The opt-in applies only to this property's lambda.
     */
    @OptIn(ExperimentalFoundationApi::class)
    val fieldPreviewContent: @Composable () -> Unit = {
        DescriptionField(
            isRequired = false,
            onDescriptionChanged = {},
        )
    }

    /**
     * The hint fills the row's width and is start-aligned, and the body style is recolored to the
     * theme's on-surface text color.
     */
    val hintContent: @Composable () -> Unit = {
        Text(
            text = stringResource(CommonR.string.chat_report_user_description_hint),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Start,
            style = OlxTypography.body.copy(
                color = OlxThemeTokens.textColors.onSurface,
            ),
        )
    }
}
