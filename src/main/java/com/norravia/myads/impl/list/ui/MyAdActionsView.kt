/*
 * Fills a row of action controls from an AdActions value and reports each click as the MyAdAction
 * behind it. setActions binds the primary and secondary slots to two buttons, the tertiary slot to
 * a statistics link, and the remaining actions to a Compose dropdown. Every control forwards to
 * the same onClick lambda given to setActions, and a repeated call sets each control's visibility
 * again.
 */
package com.norravia.myads.impl.list.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.myads.ActionsDropDown
import app.myads.ActionsMenuEntry
import com.norravia.design.core.compose.withOlxTheme
import com.norravia.myads.impl.actions.AdActions
import com.norravia.myads.impl.actions.myads.MyAdsActionLabel
import com.norravia.myads.impl.model.MyAdModel.MyAdAction
import databinding.MyAdActionsViewBinding
import export.actionLabel

class MyAdActionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Attaches the inflated layout directly to this LinearLayout, so the bound views exist as soon
     * as the constructor finishes.
     */
    private val binding = MyAdActionsViewBinding.inflate(LayoutInflater.from(context), this, true)

    private fun bindActionButton(
        context: Context,
        view: TextView,
        onClick: (MyAdAction) -> Unit,
        action: MyAdAction?
    ) {
        // Without an action the button becomes INVISIBLE, still taking up its layout space so the
        // row keeps its shape.
        if (action != null) {
            view.text = actionLabel(action.type, context, action.label)
            view.setOnClickListener { v -> onActionClick(onClick, action, v) }
            view.isVisible = true
        } else {
            view.isInvisible = true
        }
    }
    
    private fun onActionClick(onClick: (MyAdAction) -> Unit, action: MyAdAction, v: View) {
        onClick.invoke(action)
    }

    private fun onSeeStatisticsClick(onClick: (MyAdAction) -> Unit, action: MyAdAction, v: View) {
        onClick.invoke(action)
    }

    fun setActions(actions: AdActions, onClick: (MyAdAction) -> Unit) {
        bindActionButton(context, binding.mainActionButton, onClick, actions.primary)
        bindActionButton(context, binding.secondaryActionButton, onClick, actions.secondary)
        val seeStatisticsAction = actions.tertiary
        // A missing tertiary action hides the statistics link as GONE, which frees its space,
        // unlike the buttons.
        binding.seeStatistics.isVisible = seeStatisticsAction != null
        if (seeStatisticsAction != null) {
            // labelRes is treated as a format string whose argument is the action's label.
            binding.seeStatistics.text = context.getString(
                seeStatisticsAction.type.labelRes,
                seeStatisticsAction.label
            )
            binding.seeStatistics.setOnClickListener { v ->
                onSeeStatisticsClick(
                    onClick,
                    seeStatisticsAction,
                    v
                )
            }
        }

        if (actions.others.isNotEmpty())
            binding.moreActions.withOlxTheme {
                ActionsDropDown(
                    entries = actions.others.foldIndexed(mutableListOf()) { index, list, action ->
                        list.add(
                            ActionsMenuEntry(
                                index,
                                actionLabel(action.type, context, action.label),
                                if (action.label == "specializations") MyAdsActionLabel.SPECIALIZATIONS else null
                            )
                        )
                        list
                    },
                    onItemSelected = { menuItem ->
                        onClick.invoke(actions.others[menuItem.id])
                    }
                )
            }
        // When others is empty, the Compose content is not replaced but the dropdown is hidden.
        binding.moreActions.isVisible = actions.others.isNotEmpty()
    }
}
