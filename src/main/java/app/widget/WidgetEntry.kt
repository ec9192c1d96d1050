/*
 * Holds a string value together with its label.
 */
package app.widget

data class WidgetEntry(val value: String, val label: String)
