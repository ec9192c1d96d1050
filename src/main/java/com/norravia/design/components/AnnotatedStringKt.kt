/*
 * Builds styled AnnotatedStrings for Compose text, either emphasizing given phrases inside a
 * string by weight or color, or laying out lines as bulleted paragraphs. bold and colorPhrase
 * append the whole text first and then run the builder extensions, which search that same text for
 * each phrase and add a span over every matched range. stringResourceBold resolves resource ids to
 * strings during composition before handing them to bold. The String overload of bulletedList
 * wraps each line and forwards to the AnnotatedString overload.
 */
package com.norravia.design.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.norravia.design.core.compose.getTokens

/**
 * Span indices are computed within text alone, so text must sit at index 0 of this builder or the
 * styles land on the wrong characters.
 */
@Composable
fun AnnotatedString.Builder.addBoldStyle(
    text: String,
    spanStyle: SpanStyle = SpanStyle(fontWeight = FontWeight.Medium),
    allOccurrences: Boolean = false,
    ignoreCase: Boolean = false,
    boldPhrase: List<String>
) {
    for (phrase in boldPhrase) {
        var offset = 0
        // Empty phrases are skipped, since an empty match would never move offset forward.
        while (phrase.isNotEmpty() && text.substring(offset).contains(phrase, ignoreCase)) {
            val start = text.indexOf(phrase, offset, ignoreCase)
            // Searching resumes after each match, so matches never overlap: "a-a-a" with phrase
            // "a" and allOccurrences styles ranges 0..1, 2..3 and 4..5.
            offset = start + phrase.length
            addStyle(spanStyle, start, offset)
            // With allOccurrences false, only the first match of each phrase is styled.
            if (!allOccurrences || offset >= text.length) break
        }
    }
}

/**
 * Uses the same search as addBoldStyle, defaulting to the accent color from getTokens().
 */
@Composable
fun AnnotatedString.Builder.addColorStyle(
    text: String,
    spanStyle: SpanStyle = SpanStyle(color = getTokens().colors.accent),
    allOccurrences: Boolean = false,
    ignoreCase: Boolean = false,
    colorPhrase: List<String>
) {
    for (phrase in colorPhrase) {
        var offset = 0
        while (phrase.isNotEmpty() && text.substring(offset).contains(phrase, ignoreCase)) {
            val start = text.indexOf(phrase, offset, ignoreCase)
            offset = start + phrase.length
            addStyle(spanStyle, start, offset)
            if (!allOccurrences || offset >= text.length) break
        }
    }
}

@Composable
fun bold(
    text: String,
    spanStyle: SpanStyle = SpanStyle(fontWeight = FontWeight.Medium),
    allOccurrences: Boolean = false,
    ignoreCase: Boolean = false,
    boldPhrase: List<String>
): AnnotatedString = buildAnnotatedString {
    // The text is appended before styling so that search offsets match builder positions.
    append(text)
    addBoldStyle(text, spanStyle, allOccurrences, ignoreCase, boldPhrase)
}

// Distinct JVM name so both bulletedList overloads can coexist after type erasure.
@JvmName("bulletedAnnotatedList")
@Composable
fun bulletedList(
    lines: List<AnnotatedString>,
    bullet: String = "•",
    firstLineIndent: TextUnit = 0.sp,
    restLineIndent: TextUnit = 14.sp,
    spacer: String = "  "
): AnnotatedString = buildAnnotatedString {
    // Each line gets its own ParagraphStyle and so becomes a separate paragraph, whose wrapped
    // lines are indented by restLineIndent, 14.sp by default.
    lines.forEach { line ->
        withStyle(
            ParagraphStyle(
                textIndent = TextIndent(
                    firstLine = firstLineIndent,
                    restLine = restLineIndent
                )
            )
        ) {
            append(bullet) // •, ◦, ▪
            append(spacer)
            append(line)
        }
    }
}

/**
 * Turns each string into an unstyled AnnotatedString and delegates.
 */
@Composable
fun bulletedList(
    lines: List<String>,
    bullet: String = "•",
    firstLineIndent: TextUnit = 0.sp,
    restLineIndent: TextUnit = 14.sp,
    spacer: String = "  "
): AnnotatedString = bulletedList(
    lines.map { AnnotatedString(it) },
    bullet,
    firstLineIndent,
    restLineIndent,
    spacer
)

@Composable
fun colorPhrase(
    text: String,
    spanStyle: SpanStyle = SpanStyle(color = getTokens().colors.accent),
    allOccurrences: Boolean = false,
    ignoreCase: Boolean = false,
    colorPhrase: List<String>
): AnnotatedString = buildAnnotatedString {
    append(text)
    addColorStyle(text, spanStyle, allOccurrences, ignoreCase, colorPhrase)
}

@Composable
fun stringResourceBold(
    id: Int,
    spanStyle: SpanStyle = SpanStyle(fontWeight = FontWeight.Medium),
    allOccurrences: Boolean = false,
    ignoreCase: Boolean = false,
    boldPhraseId: List<Int>
): AnnotatedString {
    val text = stringResource(id)
    // Phrase ids are resolved in list order, each through stringResource.
    val boldPhrase = boldPhraseId.map {
        stringResource(it)
    }
    return bold(
        text = text,
        spanStyle = spanStyle,
        allOccurrences = allOccurrences,
        ignoreCase = ignoreCase,
        boldPhrase = boldPhrase
    )
}
