/*
 * Hosts a Compose screen for picking several values of one parameter field and returns that field,
 * with its selection, to the caller. The field arrives as the "field" intent extra, which the
 * viewModels() default factory places in the view model's SavedStateHandle under the same key.
 * Item clicks and clearing edit the view model's snapshot list, which the screen observes.
 * Submitting writes the updated field back under "field", where MultiParamChooserContract reads
 * it.
 */
package com.norravia.listing.filters

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import app.ui2.ComponentActivityBase
import com.norravia.common.parameter.ValueApiParameterField
import com.norravia.design.core.compose.OlxThemeAuto
import com.norravia.listing.filters.compose.MultiParamChooserIconType
import com.norravia.listing.filters.compose.MultiParamChooserScreen

class MultiParamChooserActivity : ComponentActivityBase() {
    private val viewModel: MultiParamChooserViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            OlxThemeAuto {
                MultiParamChooserScreen(
                    items = viewModel.fieldItems,
                    selectedItems = viewModel.selectedValues,
                    onItemClick = { value, isChecked ->
                        viewModel.selectedValues.let {
                            // Checking adds the value and unchecking removes it; because the list
                            // is snapshot state, the screen recomposes after each change.
                            if (isChecked) it.add(value) else it.remove(value)
                        }
                    },
                    onClearSelectedItems = {
                        viewModel.selectedValues.clear()
                    },
                    onSubmit = {
                        setResult(RESULT_OK, Intent().putExtra("field", viewModel.fieldWithSelection as Parcelable?))
                        finish()
                    },
                    iconType = iconTypeOf(viewModel.field)
                )
            }
        }
        setTitle(viewModel.field?.label)
        attachScrollBehavior()
    }

    /**
     * Only the two color filter keys get the Color icon type; any other key, or a missing field,
     * gets None.
     */
    private fun iconTypeOf(field: ValueApiParameterField?): MultiParamChooserIconType = when(field?.key) {
        "filter_enum_color", "filter_enum_colorfashion" -> {
            MultiParamChooserIconType.Color
        }
        else -> {
            MultiParamChooserIconType.None
        }
    }

    object MultiParamChooserContract: ActivityResultContract<ValueApiParameterField, ValueApiParameterField?>() {
        override fun createIntent(context: Context, input: ValueApiParameterField) = Intent(context, MultiParamChooserActivity::class.java).putExtra("field", input as Parcelable)

        override fun parseResult(resultCode: Int, intent: Intent?): ValueApiParameterField? = when {
            // Backing out gives RESULT_CANCELED, so in that case, or with no intent, the caller
            // gets null.
            resultCode == RESULT_OK && intent != null -> {
                intent.getParcelableExtra<ValueApiParameterField>("field")
            }
            else -> null
        }

    }
}
