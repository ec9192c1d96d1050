package com.syletia.olx.monetization.presentation.categories

import androidx.constraintlayout.compose.ConstrainScope

// Places the element in the top start corner of the parent
object ConstrainFullWidth : (ConstrainScope) -> Unit {
    /**
     * A singleton object, because it takes no reference and can be shared by every caller.
     */
    override fun invoke(scope: ConstrainScope): Unit = applyConstraints(scope)

    /**
     * With only the top and start edges linked, the element wraps its content and does not stretch
     * across the parent's width.
     */
    fun applyConstraints(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
        }
    }
}
