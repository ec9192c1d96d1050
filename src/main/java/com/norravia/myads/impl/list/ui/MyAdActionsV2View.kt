/*
 * Binds a set of ad actions to an inflated row of controls: a main and a secondary button, a
 * see-statistics link and a Compose dropdown for any further actions. setActions is the entry
 * point. It fills each control from the matching AdActions slot and routes every click back to the
 * caller's onClick with the MyAdAction that control was bound to. It may be called again on the
 * same view, because each call sets the visibility of every control anew.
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
import databinding.MyAdActionsV2ViewBinding
import export.actionLabel

class MyAdActionsV2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * LinearLayout at construction.
     */
    private val binding = MyAdActionsV2ViewBinding.inflate(LayoutInflater.from(context), this, true)

    private fun bindActionButton(
        context: Context,
        view: TextView,
        onClick: (MyAdAction) -> Unit,
        action: MyAdAction?
    ) {
        // A null action makes the button INVISIBLE rather than GONE, so it keeps its space and the
        // neighbouring button does not shift.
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
        // Unlike the two buttons, the statistics link is fully removed from the layout when there
        // is no tertiary action.
        binding.seeStatistics.isVisible = seeStatisticsAction != null
        if (seeStatisticsAction != null) {
            // The action's label is passed as the format argument of the type's labelRes string
            // rather than shown as is.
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
                                id = index,
                                label = actionLabel(action.type, context, action.label),
                                color = if (action.label == "specializations") MyAdsActionLabel.SPECIALIZATIONS else null
                            )
                        )
                        list
                    },
                    onItemSelected = { menuItem ->
                        onClick.invoke(actions.others[menuItem.id])
                    }
                )
            }
        // With an empty others list the dropdown content is left as it was and the view is hidden
        // instead.
        binding.moreActions.isVisible = actions.others.isNotEmpty()
    }
}
