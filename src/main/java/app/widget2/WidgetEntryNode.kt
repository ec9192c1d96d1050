/*
 * Keyed, labelled tree node; isEmpty ignores children and checks only key and label.
 */
package app.widget2

data class WidgetEntryNode(
  val key: String = "",
  val label: String = "",
  val children: List<WidgetEntryNode> = emptyList(),
) {
  fun isEmpty() = key.isEmpty() && label.isEmpty()
}
