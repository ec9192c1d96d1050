/*
 * Replays one OlxTextFieldKt2.OlxTextField call. The constructor stores twenty-seven arguments:
 * the text, change and click callbacks, slot lambdas for label, placeholder, supporting text,
 * icons and prefix, keyboard and transformation settings, colors, three paddings and a $$dirty
 * flag. invoke forwards them in constructor order, followed by the Composer and Integer it
 * receives, and returns that call's result. All fields are public final and written once, so every
 * replay sees the same values.
 */
package com.norravia.design.components;

import androidx.compose.foundation.text.i_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.o0_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Re-runs the text field composable with the captured arguments on recomposition.
public final class OlxTextFieldContent implements Function2 {
    /**
     * Several captured types share short simple names across packages, so some are written fully
     * qualified. The imported i_2 is the foundation.text one, used for $visualTransformation;
     * $interactionSource is a different i_2 from foundation.interaction.
     */
    public final androidx.compose.material.x1_2 $colors;
    public final boolean $enabled;
    public final boolean $enabledInteraction;
    public final androidx.compose.foundation.interaction.i_2 $interactionSource;
    public final androidx.compose.foundation.text.k_2 $keyboardActions;
    public final androidx.compose.ui.text.input.w0_2 $keyboardOptions;
    /**
     * The Function2 fields are composable slot lambdas that this class only stores and forwards;
     * it never invokes them itself.
     */
    public final Function2 $label;
    public final Function2 $leadingIcon;
    /**
     * $onClick is a Function1 like $onValueChange, so it takes one argument, unlike the Function0
     * callbacks captured by the button and dialog wrappers.
     */
    public final Function1 $onClick;
    public final Function1 $onValueChange;
    public final Function2 $placeholder;
    public final Function2 $prefix;
    public final boolean $readOnly;
    public final boolean $singleLine;
    public final Function2 $supportingText;
    public final Function2 $trailingIcon;
    public final o0_2 $textStyle;
    public final String $text;
    public final int $$dirty;
    public final Modifier $modifier;
    /**
     * Only start, top and end paddings are captured; there is no bottom padding field to forward.
     */
    public final int $paddingEnd;
    public final int $paddingStart;
    public final int $paddingTop;
    public final boolean $isError;
    public final int $maxLines;
    public final i_2 $visualTransformation;
    /**
     * $maxLinesEnabled travels as a separate flag next to $maxLines, and both are forwarded as
     * given.
     */
    public final boolean $maxLinesEnabled;

    public OlxTextFieldContent(String $text, Function1 $onValueChange, Modifier $modifier, boolean $enabled, boolean $readOnly, o0_2 $textStyle, Function2 $label, Function2 $placeholder, Function2 $supportingText, boolean $singleLine, boolean $isError, boolean $enabledInteraction, androidx.compose.ui.text.input.w0_2 $keyboardOptions, androidx.compose.foundation.text.k_2 $keyboardActions, i_2 $visualTransformation, boolean $maxLinesEnabled, int $maxLines, androidx.compose.foundation.interaction.i_2 $interactionSource, androidx.compose.material.x1_2 $colors, Function2 $leadingIcon, Function2 $trailingIcon, Function2 $prefix, Function1 $onClick, int $paddingStart, int $paddingTop, int $paddingEnd, int $$dirty) {
        this.$text = $text;
        this.$onValueChange = $onValueChange;
        this.$modifier = $modifier;
        this.$enabled = $enabled;
        this.$readOnly = $readOnly;
        this.$textStyle = $textStyle;
        this.$label = $label;
        this.$placeholder = $placeholder;
        this.$supportingText = $supportingText;
        this.$singleLine = $singleLine;
        this.$isError = $isError;
        this.$enabledInteraction = $enabledInteraction;
        this.$keyboardOptions = $keyboardOptions;
        this.$keyboardActions = $keyboardActions;
        this.$visualTransformation = $visualTransformation;
        this.$maxLinesEnabled = $maxLinesEnabled;
        this.$maxLines = $maxLines;
        this.$interactionSource = $interactionSource;
        this.$colors = $colors;
        this.$leadingIcon = $leadingIcon;
        this.$trailingIcon = $trailingIcon;
        this.$prefix = $prefix;
        this.$onClick = $onClick;
        this.$paddingStart = $paddingStart;
        this.$paddingTop = $paddingTop;
        this.$paddingEnd = $paddingEnd;
        this.$$dirty = $$dirty;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Argument order must match OlxTextField's parameters exactly. Many neighbours share a
        // type (several booleans, several Function2 slots, three int paddings followed by
        // $$dirty), so a swap would still compile but would feed the wrong value.
        return OlxTextFieldKt2.OlxTextField(this.$text, this.$onValueChange, this.$modifier, this.$enabled, this.$readOnly, this.$textStyle, this.$label, this.$placeholder, this.$supportingText, this.$singleLine, this.$isError, this.$enabledInteraction, this.$keyboardOptions, this.$keyboardActions, this.$visualTransformation, this.$maxLinesEnabled, this.$maxLines, this.$interactionSource, this.$colors, this.$leadingIcon, this.$trailingIcon, this.$prefix, this.$onClick, this.$paddingStart, this.$paddingTop, this.$paddingEnd, this.$$dirty, (Composer) p1, (Integer) p2);
    }
}
