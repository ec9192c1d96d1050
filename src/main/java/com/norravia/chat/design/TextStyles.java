/*
 * Exposes the chat design's text styles as composable getters on one shared object. Each style
 * getter reads the paragraph or headline group of NexusTheme's typography through getParagraph or
 * getHeadline and picks one named style from it. It then passes that style through applyDefaults,
 * which adds the brand-primary text color from ChatColors and a fixed LineHeightStyle. Every
 * getter needs a live Composer. It opens with $composer.Z and its own integer key, calls
 * ComposerKt.traceEventStart only when ComposerKt.H() returns true, and calls $composer.T() just
 * before returning.
 */
package com.norravia.chat.design;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.LineHeightStyle;

import com.norravia.nexus.foundations.composetheme.NexusTheme;
import com.norravia.nexus.theme.compose.HeadlineTypography;
import com.norravia.nexus.theme.compose.ParagraphTypography;

/* compiled from: TextStyles.kt */
public final class TextStyles {
    /**
     * The only field; results come from the theme and colors read through the Composer each getter
     * receives.
     */
    public static final TextStyles INSTANCE = new TextStyles();

    public final HeadlineTypography getHeadline(Composer $composer, int $changed) {
        // The literal given to Z is the same one later given to traceEventStart, and each getter
        // in the class uses a different literal.
        $composer.Z(196798768);
        if (ComposerKt.H()) {
            ComposerKt.traceEventStart(196798768, $changed, -1, "com.norravia.chat.design.TextStyles.<get-headline> (TextStyles.kt:27)");
        }
        // NexusTheme.$stable, not $changed, is passed as the flags argument; only the headline
        // group is returned, and the getters below pick single styles from it.
        HeadlineTypography headlineTypography = NexusTheme.INSTANCE.getTypography($composer, NexusTheme.$stable).getHeadlineTypography();
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
        // Runs whether or not tracing was on, pairing with the Z call at the top of the method.
        $composer.T();
        return headlineTypography;
    }

    /**
     * Same shape as getHeadline, but returns the paragraph group, the source for every P-style
     * getter.
     */
    public final ParagraphTypography getParagraph(Composer $composer, int $changed) {
        $composer.Z(-1238571646);
        if (ComposerKt.H()) {
            ComposerKt.traceEventStart(-1238571646, $changed, -1, "com.norravia.chat.design.TextStyles.<get-paragraph> (TextStyles.kt:26)");
        }
        ParagraphTypography paragraphTypography = NexusTheme.INSTANCE.getTypography($composer, NexusTheme.$stable).getParagraphTypography();
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
        $composer.T();
        return paragraphTypography;
    }

    /**
     * Every style getter in the class routes its theme style through here, so a change here alters
     * all of them at once.
     */
    public final TextStyle applyDefaults(TextStyle $this$applyDefaults, Composer $composer, int $changed) {
        $composer.Z(1928506122);
        if (ComposerKt.H()) {
            ComposerKt.traceEventStart(1928506122, $changed, -1, "com.norravia.chat.design.TextStyles.applyDefaults (TextStyles.kt:56)");
        }
        // Besides the receiver, only two arguments are non-zero and non-null: the brand-primary
        // text color, read with flags 6, and a LineHeightStyle built anew on each call from
        // Alignment.Companion.a() and Trim.Companion.b(). All others are 0, 0L or null, followed
        // by the mask 15728638.
        TextStyle result = TextStyle.e($this$applyDefaults, ChatColors.INSTANCE.getTextBrandPrimary($composer, 6), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, new LineHeightStyle(LineHeightStyle.Alignment.Companion.a(), LineHeightStyle.Trim.Companion.b(), null), 0, 0, null, 15728638, null);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
        $composer.T();
        return result;
    }

    public final TextStyle getP1(Composer $composer, int $changed) {
        $composer.Z(945735767);
        if (ComposerKt.H()) {
            ComposerKt.traceEventStart(945735767, $changed, -1, "com.norravia.chat.design.TextStyles.<get-p1> (TextStyles.kt:29)");
        }
        // $changed & 14 keeps bits 1 to 3 for getParagraph, while ($changed << 3) & 112 moves the
        // same bits to 4 to 6 for applyDefaults. For $changed = 7, getParagraph gets 6 and
        // applyDefaults gets 56 & 112 = 48, so bit 0 reaches neither.
        TextStyle style = applyDefaults(getParagraph($composer, $changed & 14).getP1Regular(), $composer, ($changed << 3) & 112);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
        $composer.T();
        return style;
    }

    /**
     * Same flag split as getP1, applied to the paragraph group's P2 regular style.
     */
    public final TextStyle getP2(Composer $composer, int $changed) {
        $composer.Z(986957623);
        if (ComposerKt.H()) {
            ComposerKt.traceEventStart(986957623, $changed, -1, "com.norravia.chat.design.TextStyles.<get-p2> (TextStyles.kt:32)");
        }
        TextStyle style = applyDefaults(getParagraph($composer, $changed & 14).getP2Regular(), $composer, ($changed << 3) & 112);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
        $composer.T();
        return style;
    }

    /**
     * Bold counterpart of getP2.
     */
    public final TextStyle getP2Bold(Composer $composer, int $changed) {
        $composer.Z(1388012439);
        if (ComposerKt.H()) {
            ComposerKt.traceEventStart(1388012439, $changed, -1, "com.norravia.chat.design.TextStyles.<get-p2Bold> (TextStyles.kt:33)");
        }
        TextStyle style = applyDefaults(getParagraph($composer, $changed & 14).getP2Bold(), $composer, ($changed << 3) & 112);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
        $composer.T();
        return style;
    }

    /**
     * Same as getP1, but from the P3 regular style.
     */
    public final TextStyle getP3(Composer $composer, int $changed) {
        $composer.Z(1028179479);
        if (ComposerKt.H()) {
            ComposerKt.traceEventStart(1028179479, $changed, -1, "com.norravia.chat.design.TextStyles.<get-p3> (TextStyles.kt:35)");
        }
        TextStyle style = applyDefaults(getParagraph($composer, $changed & 14).getP3Regular(), $composer, ($changed << 3) & 112);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
        $composer.T();
        return style;
    }

    /**
     * Bold counterpart of getP3.
     */
    public final TextStyle getP3Bold(Composer $composer, int $changed) {
        $composer.Z(-1616811273);
        if (ComposerKt.H()) {
            ComposerKt.traceEventStart(-1616811273, $changed, -1, "com.norravia.chat.design.TextStyles.<get-p3Bold> (TextStyles.kt:36)");
        }
        TextStyle style = applyDefaults(getParagraph($composer, $changed & 14).getP3Bold(), $composer, ($changed << 3) & 112);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
        $composer.T();
        return style;
    }

    /**
     * Same as getP1, but from the P4 regular style.
     */
    public final TextStyle getP4(Composer $composer, int $changed) {
        $composer.Z(1069401335);
        if (ComposerKt.H()) {
            ComposerKt.traceEventStart(1069401335, $changed, -1, "com.norravia.chat.design.TextStyles.<get-p4> (TextStyles.kt:38)");
        }
        TextStyle style = applyDefaults(getParagraph($composer, $changed & 14).getP4Regular(), $composer, ($changed << 3) & 112);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
        $composer.T();
        return style;
    }

    /**
     * Bold counterpart of getP4; P1 and P5 have no bold getter in this class.
     */
    public final TextStyle getP4Bold(Composer $composer, int $changed) {
        $composer.Z(-326667689);
        if (ComposerKt.H()) {
            ComposerKt.traceEventStart(-326667689, $changed, -1, "com.norravia.chat.design.TextStyles.<get-p4Bold> (TextStyles.kt:39)");
        }
        TextStyle style = applyDefaults(getParagraph($composer, $changed & 14).getP4Bold(), $composer, ($changed << 3) & 112);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
        $composer.T();
        return style;
    }

    /**
     * Same as getP1, but from the P5 regular style.
     */
    public final TextStyle getP5(Composer $composer, int $changed) {
        $composer.Z(1110623191);
        if (ComposerKt.H()) {
            ComposerKt.traceEventStart(1110623191, $changed, -1, "com.norravia.chat.design.TextStyles.<get-p5> (TextStyles.kt:41)");
        }
        TextStyle style = applyDefaults(getParagraph($composer, $changed & 14).getP5Regular(), $composer, ($changed << 3) & 112);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
        $composer.T();
        return style;
    }

    /**
     * Headline getters use getHeadline instead of getParagraph, with the same flag split; H2, like
     * H3, is offered only in bold.
     */
    public final TextStyle getH2Bold(Composer $composer, int $changed) {
        $composer.Z(-740016489);
        if (ComposerKt.H()) {
            ComposerKt.traceEventStart(-740016489, $changed, -1, "com.norravia.chat.design.TextStyles.<get-h2Bold> (TextStyles.kt:46)");
        }
        TextStyle style = applyDefaults(getHeadline($composer, $changed & 14).getH2Bold(), $composer, ($changed << 3) & 112);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
        $composer.T();
        return style;
    }

    public final TextStyle getH3Bold(Composer $composer, int $changed) {
        $composer.Z(550127095);
        if (ComposerKt.H()) {
            ComposerKt.traceEventStart(550127095, $changed, -1, "com.norravia.chat.design.TextStyles.<get-h3Bold> (TextStyles.kt:48)");
        }
        TextStyle style = applyDefaults(getHeadline($composer, $changed & 14).getH3Bold(), $composer, ($changed << 3) & 112);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
        $composer.T();
        return style;
    }

    /**
     * H4 is the only headline level here with a regular style.
     */
    public final TextStyle getH4(Composer $composer, int $changed) {
        $composer.Z(-563684361);
        if (ComposerKt.H()) {
            ComposerKt.traceEventStart(-563684361, $changed, -1, "com.norravia.chat.design.TextStyles.<get-h4> (TextStyles.kt:49)");
        }
        TextStyle style = applyDefaults(getHeadline($composer, $changed & 14).getH4Regular(), $composer, ($changed << 3) & 112);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
        $composer.T();
        return style;
    }

    /**
     * Bold counterpart of getH4.
     */
    public final TextStyle getH4Bold(Composer $composer, int $changed) {
        $composer.Z(1840270679);
        if (ComposerKt.H()) {
            ComposerKt.traceEventStart(1840270679, $changed, -1, "com.norravia.chat.design.TextStyles.<get-h4Bold> (TextStyles.kt:50)");
        }
        TextStyle style = applyDefaults(getHeadline($composer, $changed & 14).getH4Bold(), $composer, ($changed << 3) & 112);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
        $composer.T();
        return style;
    }
}
