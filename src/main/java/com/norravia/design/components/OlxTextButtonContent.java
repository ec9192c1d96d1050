/*
 * Records the arguments of one text-button call as a Function2. invoke casts the composer, unboxes
 * the second argument and forwards every stored field in constructor order to
 * OlxButtons.recomposeBigSecondaryButton, returning its result.
 */
package com.norravia.design.components;

import androidx.compose.foundation.j_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.style.i_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OlxTextButtonContent implements Function2 {
    public final long $backgroundColor;
    public final androidx.compose.material.j_2 $border;
    public final Modifier $contentModifier;
    public final int $flags;
    public final boolean $full;
    /**
     * A boxed Integer, so it can hold null and is forwarded as it is.
     */
    public final Integer $maxLines;
    public final Function0 $onClick;
    public final Modifier $outerModifier;
    public final j_2 $shape;
    public final i_2 $textStyle;
    /**
     * textTone and backgroundColor are both long and sit apart in the argument list, so swapping
     * them still compiles.
     */
    public final long $textTone;
    public final String $title;
    public final int $valueTag;
    public final int $$changed;

    /**
     * The order ends with valueTag, flags and changed, as in OlxButtonVariantContent, and invoke
     * forwards them in that order.
     */
    public OlxTextButtonContent(Modifier outerModifier, Modifier contentModifier, String title, boolean full,
            i_2 textStyle, long textTone, Integer maxLines, long backgroundColor, j_2 shape,
            androidx.compose.material.j_2 border, Function0 onClick, int valueTag, int flags, int changed) {
        this.$outerModifier = outerModifier;
        this.$contentModifier = contentModifier;
        this.$title = title;
        this.$full = full;
        this.$textStyle = textStyle;
        this.$textTone = textTone;
        this.$maxLines = maxLines;
        this.$backgroundColor = backgroundColor;
        this.$shape = shape;
        this.$border = border;
        this.$onClick = onClick;
        this.$valueTag = valueTag;
        this.$flags = flags;
        this.$$changed = changed;
    }

    /**
     * A null or non-Integer force fails before the call is made.
     */
    @Override
    public final Object invoke(Object composer, Object force) {
        return OlxButtons.recomposeBigSecondaryButton(this.$outerModifier, this.$contentModifier, this.$title, this.$full, this.$textStyle, this.$textTone, this.$maxLines, this.$backgroundColor, this.$shape, this.$border, this.$onClick, this.$valueTag, this.$flags, this.$$changed, (Composer) composer, ((Integer) force).intValue());
    }
}
