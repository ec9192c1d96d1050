/*
 * Stores the arguments of one button-with-content call as a Function2 so it can run again later.
 * invoke casts the composer, unboxes the second argument as an int and hands every field, in
 * constructor order, to OlxButtons.recomposeSecondaryButtonWithContentAlt, returning its result.
 */
package com.norravia.design.components;

import androidx.compose.foundation.j_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.style.i_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OlxButtonVariantContent implements Function2 {
    public final long $backgroundColor;
    /**
     * The border uses the material j_2 type, while the shape uses the foundation j_2 imported
     * above; they are different classes.
     */
    public final androidx.compose.material.j_2 $border;
    public final Modifier $contentModifier;
    public final int $flags;
    public final boolean $full;
    public final Function2 $iconContent;
    public final Function0 $onClick;
    public final Modifier $outerModifier;
    public final j_2 $shape;
    public final i_2 $textStyle;
    public final String $title;
    public final int $valueTag;
    public final ButtonVariant $variant;
    public final int $$changed;

    /**
     * Parameters end with valueTag, flags and then changed, and invoke forwards them in that same
     * order, so the field assignments and the call change together when a parameter is added.
     */
    public OlxButtonVariantContent(Modifier outerModifier, Modifier contentModifier, String title, boolean full,
            i_2 textStyle, long backgroundColor, Function2 iconContent, j_2 shape, androidx.compose.material.j_2 border,
            ButtonVariant variant, Function0 onClick, int valueTag, int flags, int changed) {
        this.$outerModifier = outerModifier;
        this.$contentModifier = contentModifier;
        this.$title = title;
        this.$full = full;
        this.$textStyle = textStyle;
        this.$backgroundColor = backgroundColor;
        this.$iconContent = iconContent;
        this.$shape = shape;
        this.$border = border;
        this.$variant = variant;
        this.$onClick = onClick;
        this.$valueTag = valueTag;
        this.$flags = flags;
        this.$$changed = changed;
    }

    /**
     * A force that is not an Integer fails with ClassCastException, and null fails on unboxing.
     */
    @Override
    public final Object invoke(Object composer, Object force) {
        return OlxButtons.recomposeSecondaryButtonWithContentAlt(this.$outerModifier, this.$contentModifier, this.$title, this.$full, this.$textStyle, this.$backgroundColor, this.$iconContent, this.$shape, this.$border, this.$variant, this.$onClick, this.$valueTag, this.$flags, this.$$changed, (Composer) composer, ((Integer) force).intValue());
    }
}
