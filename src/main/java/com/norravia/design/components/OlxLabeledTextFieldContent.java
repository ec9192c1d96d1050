/*
 * Holds every argument of one OlxLabeledTextField call so the call can be repeated as a Function2.
 * The constructor copies 28 values and four changed ints into final fields. invoke casts its first
 * argument to Composer, passes the second as an Integer and forwards all fields in constructor
 * order to OlxLabeledTextFieldKt.OlxLabeledTextField, returning its result. Nothing is recomputed,
 * so each replay gets the same references captured at construction.
 */
package com.norravia.design.components;

import androidx.compose.foundation.text.i_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.o0_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OlxLabeledTextFieldContent implements Function2 {
    public final Modifier $groupModifier;
    public final String $value;
    /**
     * Three o0_2 styles are kept, for the value, the label and textStyle; swapping them in the
     * constructor still compiles because they share one type.
     */
    public final o0_2 $valueStyle;
    public final String $label;
    public final o0_2 $labelStyle;
    public final Modifier $labelModifier;
    public final String $placeholder;
    public final Function1 $onValueChange;
    public final Modifier $fieldModifier;
    public final boolean $readOnly;
    public final boolean $isError;
    public final o0_2 $textStyle;
    public final Function2 $leading;
    public final Function2 $trailing;
    public final Function2 $labelContent;
    public final boolean $active;
    public final boolean $enabled;
    /**
     * These types carry full package names because the short name i_2 is already taken by the
     * foundation.text type used for keyboardActions.
     */
    public final androidx.compose.ui.text.input.w0_2 $visualTransformation;
    public final androidx.compose.foundation.text.k_2 $keyboardOptions;
    public final i_2 $keyboardActions;
    public final boolean $singleLine;
    public final int $maxLines;
    public final androidx.compose.foundation.interaction.i_2 $interactionSource;
    public final androidx.compose.material.x1_2 $colors;
    public final Function2 $helperContent;
    public final Function2 $counterContent;
    public final Function2 $errorContent;
    /**
     * The two Function1 fields and the several Function2 fields cannot be told apart by type, so a
     * swapped constructor argument goes unnoticed.
     */
    public final Function1 $onFocusChanged;
    /**
     * The four changed ints are stored as given and passed on untouched, in the same order, at the
     * end of the call.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$changed2;
    public final int $$changed3;

    /**
     * The parameter order equals both the field order and the order invoke forwards them, so
     * adding a parameter means editing all three in step.
     */
    public OlxLabeledTextFieldContent(Modifier groupModifier, String value, o0_2 valueStyle, String label,
            o0_2 labelStyle, Modifier labelModifier, String placeholder, Function1 onValueChange,
            Modifier fieldModifier, boolean readOnly, boolean isError, o0_2 textStyle, Function2 leading,
            Function2 trailing, Function2 labelContent, boolean active, boolean enabled,
            androidx.compose.ui.text.input.w0_2 visualTransformation,
            androidx.compose.foundation.text.k_2 keyboardOptions, i_2 keyboardActions, boolean singleLine,
            int maxLines, androidx.compose.foundation.interaction.i_2 interactionSource,
            androidx.compose.material.x1_2 colors, Function2 helperContent, Function2 counterContent,
            Function2 errorContent, Function1 onFocusChanged, int changed, int changed1, int changed2,
            int changed3) {
        this.$groupModifier = groupModifier;
        this.$value = value;
        this.$valueStyle = valueStyle;
        this.$label = label;
        this.$labelStyle = labelStyle;
        this.$labelModifier = labelModifier;
        this.$placeholder = placeholder;
        this.$onValueChange = onValueChange;
        this.$fieldModifier = fieldModifier;
        this.$readOnly = readOnly;
        this.$isError = isError;
        this.$textStyle = textStyle;
        this.$leading = leading;
        this.$trailing = trailing;
        this.$labelContent = labelContent;
        this.$active = active;
        this.$enabled = enabled;
        this.$visualTransformation = visualTransformation;
        this.$keyboardOptions = keyboardOptions;
        this.$keyboardActions = keyboardActions;
        this.$singleLine = singleLine;
        this.$maxLines = maxLines;
        this.$interactionSource = interactionSource;
        this.$colors = colors;
        this.$helperContent = helperContent;
        this.$counterContent = counterContent;
        this.$errorContent = errorContent;
        this.$onFocusChanged = onFocusChanged;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$changed2 = changed2;
        this.$$changed3 = changed3;
    }

    /**
     * force is cast to Integer but not unboxed, so null reaches OlxLabeledTextField as null, and
     * any other type throws ClassCastException here.
     */
    @Override
    public final Object invoke(Object composer, Object force) {
        return OlxLabeledTextFieldKt.OlxLabeledTextField(this.$groupModifier, this.$value, this.$valueStyle,
                this.$label, this.$labelStyle, this.$labelModifier, this.$placeholder, this.$onValueChange,
                this.$fieldModifier, this.$readOnly, this.$isError, this.$textStyle, this.$leading, this.$trailing,
                this.$labelContent, this.$active, this.$enabled, this.$visualTransformation, this.$keyboardOptions,
                this.$keyboardActions, this.$singleLine, this.$maxLines, this.$interactionSource, this.$colors,
                this.$helperContent, this.$counterContent, this.$errorContent, this.$onFocusChanged, this.$$changed,
                this.$$changed1, this.$$changed2, this.$$changed3, (Composer) composer, (Integer) force);
    }
}
