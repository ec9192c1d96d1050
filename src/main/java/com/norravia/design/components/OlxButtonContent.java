/*
 * Captures every argument of one big tertiary button call so the call can be replayed. The
 * constructor stores fourteen values in public final fields. When invoke is called with a Composer
 * and an Integer, it passes those fourteen values unchanged to
 * OlxButtons.recomposeBigTertiaryButton, followed by the two arguments, and returns that call's
 * result. Nothing is written after construction, so every replay sees the same captured values.
 */
package com.norravia.design.components;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.o0_2;
import androidx.compose.ui.text.style.i_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Re-runs the button composable with the captured arguments on recomposition.
public final class OlxButtonContent implements Function2 {
    public final long $containerColor;
    public final long $contentColor;
    public final Modifier $contentModifier;
    public final PaddingValues $contentPadding;
    public final int $$changed;
    public final Integer $badgeCount;
    public final boolean $enabled;
    /**
     * This i_2 is the one from androidx.compose.ui.text.style, not the same-named types the text
     * field wrapper uses from other packages.
     */
    public final i_2 $textAlign;
    public final int $minHeight;
    public final int $minWidth;
    public final Function0 $onClick;
    public final String $text;
    public final o0_2 $textStyle;
    public final Modifier $modifier;

    /**
     * Parameters arrive in a different order from the field declarations. invoke forwards them in
     * this constructor order, which has to match recomposeBigTertiaryButton's parameter list.
     */
    public OlxButtonContent(Modifier $modifier, Modifier $contentModifier, String $text, o0_2 $textStyle, i_2 $textAlign, PaddingValues $contentPadding, boolean $enabled, Integer $badgeCount, long $containerColor, long $contentColor, Function0 $onClick, int $minWidth, int $minHeight, int $$changed) {
        this.$modifier = $modifier;
        this.$contentModifier = $contentModifier;
        this.$text = $text;
        this.$textStyle = $textStyle;
        this.$textAlign = $textAlign;
        this.$contentPadding = $contentPadding;
        this.$enabled = $enabled;
        this.$badgeCount = $badgeCount;
        this.$containerColor = $containerColor;
        this.$contentColor = $contentColor;
        this.$onClick = $onClick;
        this.$minWidth = $minWidth;
        this.$minHeight = $minHeight;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p2 is cast to Integer rather than Number, so it has to arrive as a boxed Integer. The
        // captured $$changed goes just ahead of the two runtime arguments.
        return OlxButtons.recomposeBigTertiaryButton(this.$modifier, this.$contentModifier, this.$text, this.$textStyle, this.$textAlign, this.$contentPadding, this.$enabled, this.$badgeCount, this.$containerColor, this.$contentColor, this.$onClick, this.$minWidth, this.$minHeight, this.$$changed, (Composer) p1, (Integer) p2);
    }
}
