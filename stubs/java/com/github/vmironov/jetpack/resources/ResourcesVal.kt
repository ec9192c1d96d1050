/*
 * Stand-in for the com.github.vmironov.jetpack resources helper (not on Maven Central): ResourcesVal,
 * a property delegate that reads one resource of a view's context by its type (colour, dimension,
 * integer, boolean, string). Only what the app calls.
 */
package com.github.vmironov.jetpack.resources

import android.view.View
import androidx.core.content.ContextCompat
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ResourcesVal<T : Any>(private val type: Class<T>, private val view: View, private val id: Int) :
    ReadOnlyProperty<Any?, T> {

    private var value: T? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = value ?: run {
        val res = view.resources
        val read: Any = when (res.getResourceTypeName(id)) {
            "color" -> ContextCompat.getColor(view.context, id)
            "dimen" -> if (type == Float::class.javaObjectType) res.getDimension(id) else res.getDimensionPixelSize(id)
            "integer" -> res.getInteger(id)
            "bool" -> res.getBoolean(id)
            else -> res.getString(id)
        }
        (read as T).also { value = it }
    }
}
