/*
 * A RelativeLayout that implements Widget for the search index and inflates its layout binding
 * into itself when constructed. Factory.create builds one from a context alone, with no attributes
 * or style.
 */
package com.norravia.motors_parts_module.impl.view.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.widget.WidgetEntry
import bindings.SearchIndexLayoutBinding
import com.norravia.motors_parts_module.view.ui.interfaces.Widget

@SuppressLint("ViewConstructor")
class WidgetLayout(context: Context,
               attrs: AttributeSet? = null,
               defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr), Widget {

    override val view: View
        get() = TODO("Not yet implemented")
    /**
     * It is lateinit, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var widgetId: String
    private lateinit var binding: SearchIndexLayoutBinding

    object Factory {
        fun create(
            context: Context,
        ): WidgetLayout {
            return WidgetLayout(context)
        }
    }

    init {

        // Passing this with attachToParent true adds the inflated views as children of this
        // layout, so no separate addView is needed.
        binding = SearchIndexLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun showError(msg: String) {
        TODO("Not yet implemented")
    }

    override fun setValue(entry: WidgetEntry) {
        TODO("Not yet implemented")
    }
}
