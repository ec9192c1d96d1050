/*
 * Renders the user_on_olx_since string resource with a formatted date filled in and highlighted,
 * styled from OlxTypography's text style and the theme text color. A null date draws nothing.
 * Every run ends by registering a restart lambda that calls onOlxSinceTextRestart with the same
 * arguments.
 */
package com.norravia.listing.userads.compose;

import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.o0_2;

import com.norravia.design.components.AnnotatedStringKt;
import com.norravia.design.core.compose.OlxThemeKt;
import com.norravia.design.core.compose.typography.OlxTypography;
import com.norravia.listing.compose.DateFormatKt;

import java.time.OffsetDateTime;

import kotlin.Unit;
import kotlin.collections.e_2;

import resources.StringResources_androidKt;

public abstract class OnOlxSinceTextKt {
    public static final void OnOlxSinceText(Modifier modifier, OffsetDateTime offsetDateTime, Composer composer, int changed, int defaults) {
        Modifier modifierToUse;
        int dirty;
        Composer restartComposer = composer.k(1484239202);
        // Mask bits 1–2 (value 6) belong to the modifier and bits 4–5 (value 48) to the date; a
        // defaulted argument gets both bits set without calling Y.
        int defaultModifier = defaults & 1;
        if (defaultModifier != 0) {
            modifierToUse = modifier;
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            modifierToUse = modifier;
            dirty = (restartComposer.Y(modifierToUse) ? 4 : 2) | changed;
        } else {
            modifierToUse = modifier;
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= restartComposer.Y(offsetDateTime) ? 32 : 16;
        }
        // Example: with defaults 0, changed 0 and Y false for both values, dirty is 2 | 16 = 18
        // and 18 & 19 = 18, so skipping is possible. If Y is true for the date, dirty is 34 and 34
        // & 19 = 2, so the text is drawn.
        if ((dirty & 19) == 18 && restartComposer.l()) {
            restartComposer.P();
        } else {
            if (defaultModifier != 0) {
                // The default is substituted only here, so a skipped pass keeps the passed
                // modifier in modifierToUse.
                modifierToUse = Modifier.Companion;
            }
            if (ComposerKt.H()) {
                ComposerKt.traceEventStart(1484239202, dirty, -1, "com.norravia.listing.userads.compose.OnOlxSinceText (OnOlxSinceText.kt:17)");
            }
            if (offsetDateTime != null) {
                // (dirty >> 3) & 14 moves the date's bits into formatDate's first-parameter slot;
                // a dirty of 34 passes 4.
                String sinceDate = DateFormatKt.formatDate(offsetDateTime, null, restartComposer, (dirty >> 3) & 14, 1);
                // The formatted date is both substituted into the resource string and, through
                // e_2.e, handed to highlightedAnnotatedString. (dirty << 3) & 112 shifts the
                // modifier bits to TextKt.d's second-parameter slot, so modifier bits 6 become 48.
                TextKt.d(AnnotatedStringKt.highlightedAnnotatedString(StringResources_androidKt.stringResource(res.Strings.user_on_olx_since, new Object[]{sinceDate}, restartComposer, 0), null, false, false, e_2.e(sinceDate),
                        restartComposer, 0, 14), modifierToUse, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0,
                        null, null,
                        o0_2.e(OlxTypography.getTextStyle(), OlxThemeKt.getTokens(restartComposer, 0).getColors().getTextColor(), 0L, null,
                        null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null,
                        0, 0, null, 16777214, null), restartComposer, (dirty << 3) & 112, 3072, 122876);
            }
            if (ComposerKt.H()) {
                ComposerKt.P();
            }
        }
        ScopeUpdateScope scope = restartComposer.n();
        if (scope != null) {
            Modifier restartModifier = modifierToUse;
            // Captures the original changed and defaults, not dirty, so the next pass rebuilds the
            // mask from scratch.
            scope.updateScope((nextComposer, nextChanged) -> onOlxSinceTextRestart(restartModifier, offsetDateTime, changed, defaults, nextComposer, (int) nextChanged));
        }
    }

    public static final Unit onOlxSinceTextRestart(Modifier modifier, OffsetDateTime offsetDateTime, int changed, int defaults, Composer composer, int recomposeChanged) {
        OnOlxSinceText(modifier, offsetDateTime, composer, RecomposeScopeImplKt.a(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
