/*
 * Keeps LayoutConfig entries keyed by their layout id, in insertion order, for lookup by layout
 * type string.
 */
package app.notification.layout

import log.Logger

class LayoutRegistry {

    val layouts: MutableMap<String, LayoutConfig> = LinkedHashMap()

    fun register(vararg configs: LayoutConfig) {
        configs.forEach { config ->
            if (layouts.containsKey(config.getLayoutId())) {
                Logger.warn(
                    "Custom xml layout id '" + config.getLayoutId() + "' already exists, it will be replaced with the specified layout"
                )
            }
            // A duplicate id only logs a warning; the later config overwrites the earlier one but
            // keeps the original position in the map.
            layouts[config.getLayoutId()] = config
        }
    }

    fun find(layoutType: String): LayoutConfig? = layouts[layoutType]

    operator fun contains(layoutType: String): Boolean = layouts.containsKey(layoutType)
}
