/*
 * Delegate for fragment String properties that reads and writes selectedCategory on the host
 * activity when that activity implements CategorySelectionStore.
 */
package com.syletia.olx.monetization.presentation.common

import androidx.fragment.app.Fragment
import com.syletia.olx.monetization.presentation.categories.CategorySelectionStore
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/* This delegate property changes activity title view through the fragment */
class ActivityTitleProperty : ReadWriteProperty<Fragment, String> {

    override fun getValue(thisRef: Fragment, property: KProperty<*>): String {
        return (thisRef.activity as? CategorySelectionStore)?.selectedCategory ?: ""
    }

    /**
     * Writes are dropped in the same cases where getValue falls back to an empty string: a
     * detached fragment or a host of another type.
     */
    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: String) {
        (thisRef.activity as? CategorySelectionStore)?.selectedCategory = value
    }
}
