/*
 * Two-argument function that stores sixteen values given at construction and, on each invoke,
 * passes them unchanged, followed by the composer and changed arguments, to the static
 * CarPartsCompatibilityAdDetailsPageExperimentWrapper.compatibilityAdPageComponentForwarder,
 * returning that method's result. Every field is final, so repeated invocations reuse the same
 * values. The SnapshotStateList and other objects are held by reference, so changes made to them
 * elsewhere are seen on the next invoke.
 */
package pl.velvolin.fragments.postad;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleCoroutineScope;

import compose.CollapsableState;

import com.norravia.category.Categories;
import com.norravia.motors_parts_module.infrastructure.entities.compatibility.AdCompatibility;
import com.norravia.motors_parts_module.infrastructure.repository.SellerSettingsRepository;
import com.norravia.motors_parts_module.view.ui.interfaces.Widget;
import com.norravia.motors_parts_module.view.ui.interfaces.WidgetComposableFactoryView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable content lambda that forwards its captured arguments to the experiment wrapper.
 */
public final class CarPartsCompatibilityContentLambda implements Function2 {
    public final CarPartsCompatibilityAdDetailsPageExperimentWrapper experimentWrapper;
    public final WidgetComposableFactoryView widgetComposableFactoryView;
    public final Widget.Type type;
    public final Context context;
    public final AdCompatibility adCompatibility;
    /**
     * Kept as the same list object that was passed in; nothing here copies it.
     */
    public final SnapshotStateList items;
    public final FragmentManager fragmentManager;
    public final LifecycleCoroutineScope lifecycleScope;
    public final String primaryText;
    public final String secondaryText;
    public final Categories categories;
    public final CollapsableState collapsableState;
    public final SellerSettingsRepository sellerSettingsRepository;
    public final Function0 callback;
    /**
     * changedFlags and defaultFlags are stored ints forwarded as-is ahead of the composer; nothing
     * here alters them between invocations.
     */
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Only assigns fields; null arguments are stored without any check.
     */
    public CarPartsCompatibilityContentLambda(CarPartsCompatibilityAdDetailsPageExperimentWrapper experimentWrapper, WidgetComposableFactoryView widgetComposableFactoryView, Widget.Type type, Context context, AdCompatibility adCompatibility, SnapshotStateList items, FragmentManager fragmentManager, LifecycleCoroutineScope lifecycleScope, String primaryText, String secondaryText, Categories categories, CollapsableState collapsableState, SellerSettingsRepository sellerSettingsRepository, Function0 callback, int changedFlags, int defaultFlags) {
        this.experimentWrapper = experimentWrapper;
        this.widgetComposableFactoryView = widgetComposableFactoryView;
        this.type = type;
        this.context = context;
        this.adCompatibility = adCompatibility;
        this.items = items;
        this.fragmentManager = fragmentManager;
        this.lifecycleScope = lifecycleScope;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.categories = categories;
        this.collapsableState = collapsableState;
        this.sellerSettingsRepository = sellerSettingsRepository;
        this.callback = callback;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // Arguments follow the fields' declaration order with composer and changed last; swapping
        // two of them here would feed values into the wrong parameters.
        return CarPartsCompatibilityAdDetailsPageExperimentWrapper.compatibilityAdPageComponentForwarder(this.experimentWrapper, this.widgetComposableFactoryView, this.type, this.context, this.adCompatibility, this.items, this.fragmentManager, this.lifecycleScope, this.primaryText, this.secondaryText, this.categories, this.collapsableState, this.sellerSettingsRepository, this.callback, this.changedFlags, this.defaultFlags, (Composer) composer, (Integer) changed);
    }
}
