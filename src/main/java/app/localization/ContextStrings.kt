/*
 * Resolves strings through the given Context's own resources, so they follow that Context's
 * current locale with no override.
 */
package app.localization

import android.content.Context

class ContextStrings(private val context: Context) : LocalizedResources {
  override fun getString2(id: Int): String = context.getString(id)

  override fun getFormattedString(id: Int, vararg formatArgs: Any): String = context.getString(id, *formatArgs)
}
