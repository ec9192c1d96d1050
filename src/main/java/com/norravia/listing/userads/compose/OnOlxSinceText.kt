package com.norravia.listing.userads.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.drawable.StringResources
import com.norravia.design.components.highlightedAnnotatedString
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.listing.compose.toMonthYearString
import java.time.OffsetDateTime

/**
 * Kotlin form of OnOlxSinceTextKt.java (compiled Compose, which stays out): the member-since line
 * with the formatted date highlighted; a null date draws nothing.
 */
@Composable
fun OnOlxSinceText(modifier: Modifier = Modifier, time: OffsetDateTime? = null) {
    if (time != null) {
        val sinceDate = time.toMonthYearString()
        Text(
            text = highlightedAnnotatedString(stringResource(StringResources.user_on_olx_since, sinceDate), listOf(sinceDate)),
            modifier = modifier,
            maxLines = 1,
            style = OlxTypography.textStyle.copy(color = getTokens().colors.textColor),
        )
    }
}
