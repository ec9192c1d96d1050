package widgetconfig

import com.norravia.motors_parts_module.view.ui.widgets.models.WidgetSpec

/**
 * How a motors parts widget is set up by the screen that places it (written from its callers:
 * SearchResultFragment and AdFragment pass the defaults; the posting form's parts taxonomy passes
 * the chosen category levels and its spec).
 */
class WidgetConfig(
    val extraParams: Map<String, Any?> = emptyMap(),
    val spec: WidgetSpec? = null,
)
