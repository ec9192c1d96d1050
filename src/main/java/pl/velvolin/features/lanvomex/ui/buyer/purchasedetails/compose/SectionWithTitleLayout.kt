/*
 * Builds a titled section. It has a heading row with optional trailing content, an optional
 * clickable subtitle and an optional padded content column, all on the primary background. The
 * String overload turns its texts into AnnotatedString and hands off to the AnnotatedString
 * overload, which does all the layout. EditButton emits a 16dp spacer and then a 20dp edit icon
 * that accepts at most one click every 500 ms.
 */
package pl.velvolin.features.lanvomex.ui.buyer.purchasedetails.compose

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import com.norravia.design.core.compose.getTokens
import com.norravia.design.utils.buildAnnotated
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A null subtitle stays null here, so the other overload skips the subtitle block.
 */
@Composable
fun SectionWithTitleLayout(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String?,
    onSubtitleClick: ((Int) -> Unit)? = null,
    titleSuffix: (@Composable RowScope.() -> Unit)? = null,
    content: (@Composable ColumnScope.() -> Unit)? = null
) {
    SectionWithTitleLayout(
        modifier = modifier,
        title = title.buildAnnotated(),
        subtitle = subtitle?.buildAnnotated(),
        onSubtitleClick = onSubtitleClick,
        titleSuffix = titleSuffix,
        content = content
    )
}

/**
 * The vertical gaps add up: 16dp top padding, 8dp before a subtitle, 24dp before content and 16dp
 * at the bottom. With everything present, that is 64dp of spacing around the texts and content.
 */
@Composable
fun SectionWithTitleLayout(
    modifier: Modifier,
    title: AnnotatedString,
    subtitle: AnnotatedString?,
    onSubtitleClick: ((Int) -> Unit)? = null,
    titleSuffix: (@Composable RowScope.() -> Unit)? = null,
    content: (@Composable ColumnScope.() -> Unit)? = null
) {
    // animateContentSize animates the height when the subtitle or content appears or disappears
    // between recompositions.
    Column(
        modifier = modifier
            .focusable()
            .fillMaxWidth()
            .background(getTokens().background.primary)
            .animateContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .padding(top = 16.dp)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the title take whatever width the suffix leaves, which pushes the
            // suffix to the trailing edge.
            Text(
                modifier = Modifier
                    .weight(1f),
                text = title,
                style = HeadingStyles.heading4.copy(
                    color = getTokens().text.primary,
                )
            )
            // The suffix runs in this RowScope, so it can use Row modifiers and is centred
            // vertically with the title.
            titleSuffix?.invoke(this)
        }
        if (subtitle != null) {
            Spacer(modifier = Modifier.height(8.dp))
            // ClickableText passes the offset of the clicked character to onSubtitleClick. With no
            // handler, an empty lambda takes the clicks.
            ClickableText(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                text = subtitle,
                style = OlxTypography.body().copy(
                    color = getTokens().text.secondary,
                ),
                onClick = onSubtitleClick ?: {}
            )
        }
        content?.let {
            Spacer(modifier = Modifier.height(24.dp))
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                it.invoke(this)
            }
        }
        // This bottom spacing is emitted even when there is no subtitle or content.
        Spacer(modifier = Modifier.height(16.dp))
    }
}

@Composable
fun EditButton(onEditClick: () -> Unit, modifier: Modifier = Modifier) {
    // The spacer is placed in the caller's layout before the button, so inside a Row suffix it
    // puts 16dp between the title and the icon.
    Spacer(modifier = Modifier.width(16.dp))

    val coroutineScope = rememberCoroutineScope()
    // Blocks repeated clicks for a short time after each accepted click
    var isBlocked by remember { mutableStateOf(false) }

    IconButton(
        modifier = modifier
            .size(20.dp),
        onClick = remember(onEditClick, coroutineScope) {
            {
                if (!isBlocked) {
                    isBlocked = true
                    onEditClick()
                    // The reset runs in the composition-bound scope. Example: clicks at 0, 200 and
                    // 600 ms call onEditClick only at 0 and 600.
                    coroutineScope.launch {
                        delay(500)
                        isBlocked = false
                    }
                }
            }
        },
        content = {
            Icon(imageVector = Icons.Filled.Edit, contentDescription = null)
        },
    )
}
