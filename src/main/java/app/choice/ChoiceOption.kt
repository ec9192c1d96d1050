/*
 * Immutable pairing of an option's name with its display text.
 */
package app.choice

data class ChoiceOption constructor(
  val name: String,
  val text: String,
)
