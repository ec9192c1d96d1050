package widgetconfig

/**
 * How a motors parts widget is set up by the screen that places it (written from its callers,
 * SearchResultFragment and AdFragment, which pass the defaults only).
 */
class WidgetConfig
