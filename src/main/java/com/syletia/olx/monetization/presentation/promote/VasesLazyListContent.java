/*
 * Function object that holds the arguments of a feature list and can be passed wherever a
 * one-argument lambda receiving a LazyListScope is expected. Each invoke casts its argument to
 * LazyListScope and forwards the eight captured values plus that scope to VasesKt.vasFeatureList,
 * returning its result. The captured fields are final, so every invocation sees the same values.
 */
package com.syletia.olx.monetization.presentation.promote;

import androidx.compose.foundation.lazy.LazyListScope;

import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class VasesLazyListContent implements Function1 {
    public final List $features;
    public final Locale $locale;
    public final BundleExperimentVariant $experimentVariant;
    /**
     * May be null; it is passed through unchanged.
     */
    public final Integer $selectedIndex;
    public final Function1 $onSelect;
    public final Function2 $onInfoClick;
    public final Function1 $onDetailsClick;
    public final Set $selectedVasIds;

    public VasesLazyListContent(List features, Locale locale, BundleExperimentVariant experimentVariant, Integer selectedIndex, Function1 onSelect, Function2 onInfoClick, Function1 onDetailsClick, Set selectedVasIds) {
        this.$features = features;
        this.$locale = locale;
        this.$experimentVariant = experimentVariant;
        this.$selectedIndex = selectedIndex;
        this.$onSelect = onSelect;
        this.$onInfoClick = onInfoClick;
        this.$onDetailsClick = onDetailsClick;
        this.$selectedVasIds = selectedVasIds;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-LazyListScope argument fails here with ClassCastException; null passes the cast
        // and reaches vasFeatureList as null.
        return VasesKt.vasFeatureList(this.$features, this.$locale, this.$experimentVariant, this.$selectedIndex, this.$onSelect, this.$onInfoClick, this.$onDetailsClick, this.$selectedVasIds, (LazyListScope) obj);
    }
}
