package com.norravia.motors_parts_module.view.ui.interfaces

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import app.widget.WidgetEntry
import app.widget2.WidgetEntryNode
import widgetconfig.WidgetConfig

/**
 * Kotlin form of WidgetFactory.java (whose renamed members and default bridges it replaces), with the
 * member names of its implementation, impl/WidgetFactoryView, and the config argument its callers
 * (SearchResultFragment; AdFragment's createView(adId, ...) is createAdWidget) pass by name. Only the
 * called members.
 */
interface WidgetFactory {

    fun createWidget(
        type: Widget.Type,
        scope: LifecycleCoroutineScope,
        context: FragmentActivity,
        fragmentManager: FragmentManager,
        mandatory: Boolean = false,
        alreadySelectedItem: WidgetEntryNode = WidgetEntryNode(),
        onWidgetChange: ((Widget, WidgetEntryNode?, WidgetEntry) -> Unit)? = null,
        config: WidgetConfig = WidgetConfig()
    ): View

    fun createAdWidget(
        adId: String,
        scope: LifecycleCoroutineScope,
        type: Widget.Type,
        context: FragmentActivity,
        fragmentManager: FragmentManager,
        mandatory: Boolean = false,
        alreadySelectedItem: WidgetEntryNode = WidgetEntryNode(),
        onWidgetChange: ((Widget, WidgetEntryNode?, WidgetEntry) -> Unit)? = null,
        widgetConfig: WidgetConfig = WidgetConfig()
    ): View
}
