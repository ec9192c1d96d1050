/*
 * Text view that reads its android:text attribute at inflation and shows it converted through
 * fromHtml. When the attribute is absent, the text is set to null.
 */
package com.norravia.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.norravia.common.extensions.fromHtml
import uikit.StyleableIds

class HtmlTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

	init {
		val ta = context.obtainStyledAttributes(attrs, StyleableIds.HtmlTextView, 0, 0)
		val text = ta.getString(StyleableIds.HtmlTextView_android_text)
		setText(text?.fromHtml())
		ta.recycle()
	}
}
