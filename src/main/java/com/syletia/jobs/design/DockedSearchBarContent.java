/*
 * Captures every argument of a docked search bar call, along with three changed-flag ints, and
 * replays them as a Function2 over a Composer and an Integer. invoke forwards all fifteen captured
 * values unchanged to DockedSearchBarMaterial3CustomKt.recomposeDockedSearchBar, in parameter
 * order, followed by the two call arguments. Fields are final and set once in the constructor, so
 * every invocation passes the same captured values.
 */
package com.syletia.jobs.design;

import androidx.compose.foundation.interaction.i_2;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DockedSearchBarContent implements Function2 {
    public final TextFieldColors $colors;
    public final boolean $enabled;
    public final boolean $expanded;
    public final Function2 $leadingIcon;
    public final Function1 $onExpandedChange;
    public final Function1 $onQueryChange;
    public final Function1 $onSearch;
    public final Function2 $placeholder;
    public final Modifier $modifier;
    public final String $text;
    public final Function2 $trailingIcon;
    public final i_2 $interactionSource;
    public final int $$changed;
    public final int $$changed1;
    public final int $$changed2;

    /**
     * Each parameter is stored in its matching field with no checks, so nulls pass through to
     * recomposeDockedSearchBar.
     */
    public DockedSearchBarContent(String text, Function1 onQueryChange, Function1 onSearch, boolean expanded, Function1 onExpandedChange, Modifier modifier, boolean enabled, Function2 placeholder, Function2 leadingIcon, Function2 trailingIcon, TextFieldColors colors, i_2 interactionSource, int changed, int changed1, int changed2) {
        this.$text = text;
        this.$onQueryChange = onQueryChange;
        this.$onSearch = onSearch;
        this.$expanded = expanded;
        this.$onExpandedChange = onExpandedChange;
        this.$modifier = modifier;
        this.$enabled = enabled;
        this.$placeholder = placeholder;
        this.$leadingIcon = leadingIcon;
        this.$trailingIcon = trailingIcon;
        this.$colors = colors;
        this.$interactionSource = interactionSource;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$changed2 = changed2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a Composer and p2 an Integer, or a ClassCastException is thrown before the
        // call. Unlike the singleton lambdas, which go through Number, this casts p2 straight to
        // Integer, so a Long would fail here.
        return DockedSearchBarMaterial3CustomKt.recomposeDockedSearchBar(this.$text, this.$onQueryChange, this.$onSearch, this.$expanded, this.$onExpandedChange, this.$modifier, this.$enabled, this.$placeholder, this.$leadingIcon, this.$trailingIcon, this.$colors, this.$interactionSource, this.$$changed, this.$$changed1, this.$$changed2, (Composer) p1, (Integer) p2);
    }
}
