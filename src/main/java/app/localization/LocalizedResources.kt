/*
 * Looks up plain and formatted string resources by id.
 */
package app.localization

interface LocalizedResources {
  fun getString2(id: Int): String

  fun getFormattedString(id: Int, vararg formatArgs: Any): String
}
