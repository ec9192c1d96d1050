/*
 * A composable that shows two texts one above the other: a Heading2-styled header and a
 * body-styled paragraph. Both use the theme's primary text color and have 24 dp of bottom padding.
 * It runs inside a restart group, so Compose can skip it when nothing changed. It registers
 * reRenderMidaRaExplanationHeader as the scope's update callback, which Compose calls to recompose
 * it later with updated change flags.
 */
package com.syletia.jobs.jobposting.impl.midara.ui.auth.view.components;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.norravia.design.core.compose.OlxThemeKt;
import com.norravia.design.core.compose.typography.HeadingStyles;
import com.norravia.design.core.compose.typography.OlxTypography;
import com.norravia.design.core.compose.typography.TypographyStyles;

import kotlin.Unit;

import res.StringResources;
import resources.StringIds;
import unit.Dp;

public abstract class MidaRaExplanationHeaderKt {
    public static final void MidaRaExplanationHeader(Composer $composer, int $changed) {
        // The restart group key is the same value passed to traceEventStart, so trace events line
        // up with this group.
        Composer $composer2 = $composer.startRestartGroup(-79824335);
        // The composable has no parameters, so the body runs unless the flags are 0 and the
        // composer is skipping. For example, $changed 0 during a skipping pass jumps to
        // skipToGroupEnd, while any nonzero flag forces the body.
        if ($changed != 0 || !$composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-79824335, $changed, -1, "com.syletia.jobs.jobposting.impl.midara.ui.auth.view.components.MidaRaExplanationHeader (MidaRaExplanationHeader.kt:17)");
            }
            // One Modifier instance is shared by both texts. Each padding call derives its own
            // modifier from it.
            Modifier.Companion modifier = Modifier.Companion;
            // Header text from jobs_posting_bio_id_header. padding takes start, top, end and
            // bottom, so only the bottom gets 24 dp. The style is a copy of Heading2 converted to
            // a TextStyle.
            TextKt.Text(StringResources.stringResource(StringIds.jobs_posting_bio_id_header, $composer2, 0), PaddingKt.padding(modifier, 0.0f, 0.0f, 0.0f, Dp.constructorImpl(24), 7, null), OlxThemeKt.getTokens($composer2, 0).getTextColors().getPrimary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyle.copy(TypographyStyles.toTextStyle(HeadingStyles.getHeading2()), 0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777215, null), $composer2, 48, 0, 65528);
            // Body text from jobs_posting_bio_id_content, with the same padding and color as the
            // header but OlxTypography's body style.
            TextKt.Text(StringResources.stringResource(StringIds.jobs_posting_bio_id_content, $composer2, 0), PaddingKt.padding(modifier, 0.0f, 0.0f, 0.0f, Dp.constructorImpl(24), 7, null), OlxThemeKt.getTokens($composer2, 0).getTextColors().getPrimary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, OlxTypography.getBodyStyle(), $composer2, 48, 0, 65528);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        // endRestartGroup returns null when no recompose scope is needed. Only a non-null scope
        // gets the restart callback.
        ScopeUpdateScope scopeUpdateScopeN = $composer2.endRestartGroup();
        if (scopeUpdateScopeN != null) {
            // The lambda's own int argument is cast and passed on but ignored. The restart uses
            // the captured $changed.
            scopeUpdateScopeN.updateScope((composer, changed) -> reRenderMidaRaExplanationHeader($changed, composer, (int) changed));
        }
    }

    /**
     * ORs 1 into the original flags before updateChangedFlags. For example, $changed 0 becomes 1,
     * so the nonzero test in MidaRaExplanationHeader passes on restart.
     */
    public static final Unit reRenderMidaRaExplanationHeader(int $changed, Composer $composer, int ignored) {
        MidaRaExplanationHeader($composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }
}
