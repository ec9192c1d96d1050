/*
 * Captures every argument of a labeled range input call so the call can be repeated later. The
 * constructor stores each value in a final field, and invoke passes them on to
 * LabeledRangeInputKt.showLabeledRangeInput together with the composer and int flags it is handed.
 * Because no field changes after construction, every invoke passes the same captured arguments.
 */
package com.syletia.posting.ui.widgets;

import androidx.compose.foundation.interaction.i_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeSectionContent implements Function2 {
    public final boolean $enabled;
    public final boolean $forceCollapse;
    public final Modifier $innerModifier;
    public final i_2 $interactionSource;
    public final Map $labels;
    public final Function1 $onChipClick;
    public final Function1 $onFieldClick;
    public final Function1 $onSave;
    public final Modifier $outerModifier;
    public final String $subtitle;
    public final String $title;
    /**
     * The three ints are not read or changed here; they go to showLabeledRangeInput as the last
     * arguments before the composer.
     */
    public final int $changed;
    public final int $changed1;
    public final int $default;

    /**
     * The parameters come in the order invoke later passes them on, which is not the field
     * declaration order above; defaults is stored as $default.
     */
    public ComposeSectionContent(Modifier outerModifier, Modifier innerModifier, String title, String subtitle, Map labels, boolean forceCollapse, boolean enabled, i_2 interactionSource, Function1 onChipClick, Function1 onFieldClick, Function1 onSave, int changed, int changed1, int defaults) {
        this.$outerModifier = outerModifier;
        this.$innerModifier = innerModifier;
        this.$title = title;
        this.$subtitle = subtitle;
        this.$labels = labels;
        this.$forceCollapse = forceCollapse;
        this.$enabled = enabled;
        this.$interactionSource = interactionSource;
        this.$onChipClick = onChipClick;
        this.$onFieldClick = onFieldClick;
        this.$onSave = onSave;
        this.$changed = changed;
        this.$changed1 = changed1;
        this.$default = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object updateFlags) {
        // composer must be a Composer and updateFlags an Integer, or the casts throw
        // ClassCastException; the result of showLabeledRangeInput is returned unchanged.
        return LabeledRangeInputKt.showLabeledRangeInput(this.$outerModifier, this.$innerModifier, this.$title, this.$subtitle, this.$labels, this.$forceCollapse, this.$enabled, this.$interactionSource, this.$onChipClick, this.$onFieldClick, this.$onSave, this.$changed, this.$changed1, this.$default, (Composer) composer, ((Integer) updateFlags).intValue());
    }
}
