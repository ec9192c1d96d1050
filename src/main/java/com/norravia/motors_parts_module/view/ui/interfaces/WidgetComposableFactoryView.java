/*
 * Declares a single composable entry point that draws a widget of a given Widget.Type for one ad,
 * fed by compatibility data, a widget spec, shared selection state and a coroutine scope.
 */
package com.norravia.motors_parts_module.view.ui.interfaces;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;
import androidx.fragment.app.FragmentManager;

import app.widget.KeyValueStore;
import app.widget2.WidgetEntryNode;
import compose.CollapsableState;

import com.norravia.motors_parts_module.infrastructure.entities.compatibility.AdCompatibility;
import com.norravia.motors_parts_module.infrastructure.repository.SellerSettingsRepository;
import com.norravia.motors_parts_module.utils.TrackingWrapper;
import com.norravia.motors_parts_module.view.ui.widgets.models.WidgetSpec;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.g0_2;

public interface WidgetComposableFactoryView {

    /**
     * The trailing Composer and two changed ints follow the Jetpack Compose calling convention for
     * composable functions, so this runs inside a composition with the caller's Composer.
     * selectedItems is a SnapshotStateList, so reads and writes to it go through Compose
     * snapshots, and the Function arguments are callbacks for verification, visibility changes,
     * retry and clearing.
     */
    void renderWidget(Modifier modifier, Widget.Type widgetType, String adId, Context context, AdCompatibility compatibilities, SnapshotStateList selectedItems, FragmentManager fragmentManager, g0_2 coroutineScope, WidgetSpec widgetSpec, WidgetEntryNode autoApplyTreeData, Function1 onVerify, Function2 onWidgetVisibilityChanged, KeyValueStore KeyValueStore, List list, TrackingWrapper tracking, CollapsableState collapsableState, SellerSettingsRepository sellerSettingsRepository, Function0 onRetry, Function1 onClear, Composer composer, int changed, int changed1);


}
