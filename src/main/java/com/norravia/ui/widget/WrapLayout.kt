package com.norravia.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.internal.FlowLayout

/** Lays its children out in rows, wrapping to the next row when one is full (the ad preview's parameter tags). */
class WrapLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FlowLayout(context, attrs)
