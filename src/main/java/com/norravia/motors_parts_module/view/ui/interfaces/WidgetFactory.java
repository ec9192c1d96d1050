/*
 * Declares three ways to build an Android View for a widget type: plain, with an ad id, or as a
 * select tree with a spec and pre-filled data. Static helpers read a bitmask to choose, per
 * parameter, a default or the caller's value, then delegate to the matching method on the factory
 * passed in.
 */
package com.norravia.motors_parts_module.view.ui.interfaces;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.q_2;
import androidx.lifecycle.LifecycleCoroutineScope;

import app.widget2.WidgetEntryNode;

import com.norravia.motors_parts_module.view.ui.widgets.models.WidgetSpec;

import java.util.Map;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public interface WidgetFactory {

        /**
         * onAutofillComplete arrives as null when the call comes through createView$default with
         * bit 0x40 set.
         */
        View createView(Widget.Type widgetType, LifecycleCoroutineScope coroutineScope, q_2 from, FragmentManager fragmentManager, boolean isExpanded, WidgetEntryNode widgetEntryNode, Function3 onAutofillComplete);

        View createViewWithAdId(String adId, LifecycleCoroutineScope coroutineScope, Widget.Type widgetType, q_2 from, FragmentManager fragmentManager, boolean isExpanded, WidgetEntryNode widgetEntryNode, Function3 onAutofillComplete);

        /**
         * Only adId, autoApply and widgetEntryNode have defaults in the helper; preFilledData,
         * onWidgetVisibilityChanged and widgetSpec always pass through as given.
         */
        View createSelectTreeViewWithAdIdAndSpecs(String adId, q_2 from, LifecycleCoroutineScope coroutineScope, FragmentManager fragmentManager, Widget.Type widgetType, boolean autoApply, Map preFilledData, WidgetEntryNode widgetEntryNode, Function2 onWidgetVisibilityChanged, WidgetSpec widgetSpec);

        // Default-argument bridges: each set bit of mask selects the default for that parameter.
        public abstract class WidgetViewFactoryDefaults {
                public static View createSelectTreeViewWithAdIdAndSpecs$default(WidgetFactory factory, String adId, q_2 from, LifecycleCoroutineScope coroutineScope, FragmentManager fragmentManager, Widget.Type widgetType, boolean autoApply, Map preFilledData, WidgetEntryNode widgetEntryNode, Function2 onWidgetVisibilityChanged, WidgetSpec widgetSpec, int mask, Object marker) {
                        // Any non-null marker is rejected before delegating, so callers of each
                        // helper must pass null.
                        if (marker != null) {
                                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createSelectTreeViewWithAdIdAndSpecs");
                        }
                        // Bits follow parameter order starting at 1 for adId. Example: mask 0xA1
                        // gives adId "", autoApply false and a new WidgetEntryNode, while the
                        // other arguments pass through; a new node is built per defaulted call, so
                        // calls never share one.
                        return factory.createSelectTreeViewWithAdIdAndSpecs((mask & 1) != 0 ? "" : adId, from, coroutineScope, fragmentManager, widgetType, (mask & 0x20) != 0 ? false : autoApply, preFilledData,
                                (mask & 0x80) != 0 ? new WidgetEntryNode(null, null, null, 7, null) : widgetEntryNode, onWidgetVisibilityChanged, widgetSpec);
                }

                public static View createView$default(WidgetFactory factory, Widget.Type widgetType, LifecycleCoroutineScope coroutineScope, q_2 from, FragmentManager fragmentManager, boolean isExpanded, WidgetEntryNode widgetEntryNode, Function3 onAutofillComplete, int mask, Object marker) {
                        if (marker != null) {
                                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createView");
                        }
                        // isExpanded is the fifth parameter (bit 0x10) and onAutofillComplete the
                        // seventh (0x40); mask 0x50 yields isExpanded false and no autofill
                        // callback.
                        return factory.createView(widgetType, coroutineScope, from, fragmentManager, (mask & 0x10) != 0 ? false : isExpanded, widgetEntryNode, (mask & 0x40) != 0 ? null : onAutofillComplete);
                }

                public static View createViewWithAdId$default(WidgetFactory factory, String adId, LifecycleCoroutineScope coroutineScope, Widget.Type widgetType, q_2 from, FragmentManager fragmentManager, boolean isExpanded, WidgetEntryNode widgetEntryNode, Function3 onAutofillComplete, int mask, Object marker) {
                        if (marker != null) {
                                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createViewWithAdId");
                        }
                        // With adId first, isExpanded moves to bit 0x20 and onAutofillComplete to
                        // 0x80; mask 0x20 alone forces isExpanded false but keeps the caller's
                        // callback.
                        return factory.createViewWithAdId(adId, coroutineScope, widgetType, from, fragmentManager, (mask & 0x20) != 0 ? false : isExpanded, widgetEntryNode, (mask & 0x80) != 0 ? null : onAutofillComplete);
                }
        }

}
