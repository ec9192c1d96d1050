/*
 * Captures the arguments of one button call so it can be replayed later as a Function2. invoke
 * casts its first argument to Composer and unboxes its second as an int, then forwards every
 * stored value, in constructor order, to OlxButtons.recomposeBigPrimaryButton and returns that
 * result.
 */
package com.norravia.design.components;

import androidx.compose.material.j_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.style.i_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OlxBadgeContent implements Function2 {
    public final int $$changed;
    public final int $flags;
    public final boolean $full;
    public final Function0 $onClick;
    public final Modifier $outerModifier;
    public final int $quantity;
    public final Modifier $quantityModifier;
    public final j_2 $shape;
    public final i_2 $textStyle;
    public final String $title;
    public final Modifier $xIconModifier;

    /**
     * Arguments arrive with changed before flags, the order invoke passes them on; the other
     * button content classes here put flags before changed, so check the order when adding
     * parameters.
     */
    public OlxBadgeContent(Modifier outerModifier, Modifier quantityModifier, Modifier xIconModifier, int quantity,
            String title, boolean full, i_2 textStyle, j_2 shape, Function0 onClick, int changed, int flags) {
        this.$outerModifier = outerModifier;
        this.$quantityModifier = quantityModifier;
        this.$xIconModifier = xIconModifier;
        this.$quantity = quantity;
        this.$title = title;
        this.$full = full;
        this.$textStyle = textStyle;
        this.$shape = shape;
        this.$onClick = onClick;
        this.$$changed = changed;
        this.$flags = flags;
    }

    /**
     * A second argument that is not an Integer throws ClassCastException, and null throws
     * NullPointerException on unboxing.
     */
    @Override
    public final Object invoke(Object composer, Object force) {
        return OlxButtons.recomposeBigPrimaryButton(this.$outerModifier, this.$quantityModifier, this.$xIconModifier, this.$quantity, this.$title, this.$full, this.$textStyle, this.$shape, this.$onClick, this.$$changed, this.$flags, (Composer) composer, ((Integer) force).intValue());
    }
}
