/*
 * Renders a donor-vehicle picker as a Compose widget that shows either a title with an edit link
 * or three cascading dropdowns for make, model and generation. The dropdown options live in three
 * remembered state maps, which are filled from SellerSettingsRepository through the private
 * getVehicleOptions wrapper. When a new make or model is picked, the levels below it are cleared
 * and the next level is requested with the chosen parent path. Each pick reports one colon-joined
 * make/model/generation key to the caller's onChosenItemAction, and each dropdown sends its own
 * posting_ and editing_ events through Ninja. Two previews and two case-insensitive matching
 * helpers complete the file.
 */
package com.norravia.motors_parts_module.impl.view.ui.widgets.donor_vehicle

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.solrarel.clm.clm_android_ninja_base.Ninja
import com.norravia.motors_parts_module.impl.StringResources
import com.norravia.motors_parts_module.infrastructure.repository.SellerSettingsRepository
import com.norravia.motors_parts_module.infrastructure.repository.VehicleOption
import com.norravia.motors_parts_module.utils.TrackingWrapper
import com.norravia.motors_parts_module.view.ui.widgets.models.WidgetSpec
import app.widget2.WidgetEntryNode
import kotlinx.coroutines.launch
import com.norravia.design.core.compose.typography.OlxTypography

/**
 * Chooses between the summary view and the dropdown view from one saveable flag. The three
 * selection variables hold the current pick at each level, and the callbacks rebuild the reported
 * key from them.
 */
@Composable
fun OLXDonorVehicleCompose(
    modifier: Modifier,
    widgetSpec: WidgetSpec,
    selectedValue: WidgetEntryNode,
    readOnly:Boolean = false,
    tracking: TrackingWrapper,
    repository: SellerSettingsRepository,
    onChosenItemAction: (chosen: String) -> Unit
) {
    // The scope is tied to this composition, so its launched fetches are cancelled when the widget
    // leaves the composition.
    val coroutineScope = rememberCoroutineScope()

    // Starts from widgetSpec.readOnly, and the remember block runs only once. A later change to
    // widgetSpec.readOnly does not reset the flag, but the saved value does survive activity
    // recreation.
    val inEditModeState = rememberSaveable { mutableStateOf(widgetSpec.readOnly) }
    // Holds key-to-label options for the make dropdown. Writes to a state map recompose every
    // reader, so the dropdown updates when the fetch lands.
    val data = remember { mutableStateMapOf<String, String>() }
    // Holds model options for the current make only; the make callback empties it when the make
    // changes.
    val modelData = remember { mutableStateMapOf<String, String>() }
    // Holds generation options for the current make and model; both the make and model callbacks
    // may empty it.
    val generationData = remember { mutableStateMapOf<String, String>() }
    // Remembered values that only the dropdown callbacks write and read. They are never read during
    // composition, so changing them never triggers recomposition.
    var selectedMake by remember { mutableStateOf("") }
    var selectedModel by remember { mutableStateOf("") }
    var selectedGeneration by remember { mutableStateOf("") }
    // Fetch initial data for the first dropdown using the repository
    coroutineScope.launch {
        // The top level has no parent, so the parent argument is empty.
        val options = repository.getVehicleOptions(29, "make", "")
        // associate keeps the last label for a duplicated key, and putAll overwrites matching keys
        // while keeping the others already in the map.
        data.putAll(options.associate { it.key to it.label })
    }

    // Reading the state inside composition subscribes this composable, so a later write switches
    // the branch below.
    fun isInEditMode(): Boolean = inEditModeState.value
    fun setInEditMode(value: Boolean) {
        inEditModeState.value = value
    }


    // When the flag is true, only the title and the edit link are shown. When it is false, the
    // dropdown form is shown.
    if (isInEditMode()) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Gets a larger bottom gap than the dropdown view's title, because no legend follows
            // it here.
            Text(
                modifier = Modifier.padding(bottom = 20.dp),
                text = widgetSpec.title,
                style = OlxTypography.title()
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "",
                    modifier = Modifier.padding(bottom = 10.dp),
                    style = OlxTypography.body()
                )
                // On click, the order is: flip the flag to show the dropdowns, run the caller's
                // begin-edit callback, then send editing_donor_edit with the caller's tracking
                // params.
                ClickableText(
                    modifier = Modifier
                        .padding(bottom = 10.dp)
                        .drawIndicatorLine(color = Color.Black),
                    text = AnnotatedString(stringResource(StringResources.donor_vehicle_edit)),
                    style = OlxTypography.link(),
                    onClick = {
                        setInEditMode(false)
                        tracking.onWidgetBeginEdit.invoke()
                        Ninja.trackEvent("editing_donor_edit", (tracking.trackingParams))
                    }
                )
            }
        }
    } else {
        // Each dropdown gets its preselected value from its own slice of selectedValue.key,
        // through ColonFieldParser.

        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The two legend lines are shown only with a non-empty title, so a form without a
            // title shows just the three dropdowns.
            if(widgetSpec.title.isNotEmpty()){
                Text(
                    modifier = Modifier.padding(bottom = 10.dp),
                    text = widgetSpec.title,
                    style = OlxTypography.title()
                )
                Text(
                    modifier = Modifier.padding(bottom = 8.dp),
                    text = stringResource(StringResources.donor_vehicle_legend_1),
                    style = OlxTypography.body()
                )
                Text(
                    modifier = Modifier.padding(bottom = 8.dp),
                    text = stringResource(StringResources.donor_vehicle_legend_2)
                )
            }

            // Dropdown for Make
            OLXDropdownField(
                modifier = Modifier.padding(bottom = 10.dp),
                widgetSpec = WidgetSpec(
                    title = stringResource(StringResources.donor_vehicle_mark),
                    readOnly = readOnly
                ),
                selectedValue = WidgetEntryNode(ColonFieldParser.getSecondField(selectedValue.key)),
                data = data,
                tracking= TrackingWrapper(
                    onWidgetBeginEdit = {
                        Ninja.trackEvent("posting_donor_make_start", (tracking.trackingParams))
                    },
                    onValidInput = {
                        Ninja.trackEvent("posting_donor_make_valid", (tracking.trackingParams))
                    },
                    onWidgetBeginEdit_Update = {
                        Ninja.trackEvent("editing_donor_make_start", (tracking.trackingParams))
                    },
                    onValidInput_Update = {
                        Ninja.trackEvent("editing_donor_make_valid", (tracking.trackingParams))
                    }
                ),
                onChosenItemAction = { make ->
                    if (make != selectedMake) {
                        // This runs only for a different make; picking the same make again keeps
                        // the model, generation and their options. For example, going from audi to
                        // bmw wipes a chosen model a4, so the old make's models and generations
                        // cannot stay selectable.
                        selectedModel = ""
                        selectedGeneration = ""
                        modelData.clear()
                        generationData.clear()
                    }
                    selectedMake = make
                    coroutineScope.launch {
                        // Model options are asked for with the chosen make as parent,
                        // "make:<key>". Results are merged into modelData with putAll; the map is
                        // emptied whenever the make changes.
                        val options = repository.getVehicleOptions(29, "model", "make:$selectedMake")
                        modelData.putAll(options.associate { it.key to it.label })
                        // The combined key is sent only after the model options have loaded, so it
                        // goes out after the fetch. Model and generation are cleared when the make
                        // changes, so a new make pick sends empty parts, e.g.
                        // "make:audi:model::generation:".
                        onChosenItemAction("make:${selectedMake}:model:${selectedModel}:generation:${selectedGeneration}")
                    }
                }
            )

            // Dropdown for Model
            OLXDropdownField(
                modifier = Modifier.padding(bottom = 10.dp),
                widgetSpec = WidgetSpec(
                    title = stringResource(StringResources.donor_vehicle_model),
                    readOnly = readOnly
                ),
                selectedValue =WidgetEntryNode(ColonFieldParser.getFourthField(selectedValue.key)),
                data = modelData,
                tracking= TrackingWrapper(
                    onWidgetBeginEdit = {
                        Ninja.trackEvent("posting_donor_model_start", (tracking.trackingParams))
                    },
                    onValidInput = {
                        Ninja.trackEvent("posting_donor_model_valid", (tracking.trackingParams))
                    },
                    onWidgetBeginEdit_Update = {
                        Ninja.trackEvent("editing_donor_model_start", (tracking.trackingParams))
                    },
                    onValidInput_Update = {
                        Ninja.trackEvent("editing_donor_model_valid", (tracking.trackingParams))
                    }
                ),
                onChosenItemAction = { model ->
                    if (model != selectedModel) {
                        // A new model drops the chosen generation and its options, and the make
                        // stays as it was. Picking the same model again leaves the generation
                        // untouched.
                        selectedGeneration = ""
                        generationData.clear()
                    }
                    selectedModel = model
                    coroutineScope.launch {
                        // The parent path holds both levels, e.g. "make:audi:model:a4". The launch
                        // returns at once, so the onChosenItemAction call below reports the key
                        // before these options arrive, unlike the make callback.
                        val options = repository.getVehicleOptions(29, "generation", "make:$selectedMake:model:$selectedModel")
                        // Merges in the same way as the make and model lists, so keys already in
                        // the map are overwritten and the rest are kept.
                        generationData.putAll(options.associate { it.key to it.label })
                    }
                    onChosenItemAction("make:${selectedMake}:model:${selectedModel}:generation:${selectedGeneration}")
                }
            )

            // Dropdown for Generation
            OLXDropdownField(
                modifier = Modifier.padding(bottom = 10.dp),
                widgetSpec = WidgetSpec(
                    title = stringResource(StringResources.donor_vehicle_generation),
                    readOnly = readOnly
                ),
                selectedValue = WidgetEntryNode(ColonFieldParser.getSixthField(selectedValue.key)),
                data = generationData,
                tracking= TrackingWrapper(
                    onWidgetBeginEdit = {
                        Ninja.trackEvent("posting_donor_generation_start", (tracking.trackingParams))
                    },
                    onValidInput = {
                        Ninja.trackEvent("posting_donor_generation_valid", (tracking.trackingParams))
                    },
                    onWidgetBeginEdit_Update = {
                        Ninja.trackEvent("editing_donor_generation_start", (tracking.trackingParams))
                    },
                    onValidInput_Update = {
                        Ninja.trackEvent("editing_donor_generation_valid", (tracking.trackingParams))
                    }
                ),
                onChosenItemAction = { generation ->
                    selectedGeneration = generation
                    onChosenItemAction("make:${selectedMake}:model:${selectedModel}:generation:${selectedGeneration}")
                }
            )
        }
    }
}
/**
 * Starts with readOnly false, so the flag begins false and the dropdown form is rendered.
 */
@Preview(showBackground = true)
@Composable
fun DropdownDonorVehicleMenuPreview() {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {

        // Uses an empty WidgetEntryNode and a no-op callback, so no pick is reported anywhere.
        OLXDonorVehicleCompose(
            modifier = Modifier,
            widgetSpec = WidgetSpec(
                title = "Compatible vehicle",
                readOnly = false
            ),
            selectedValue = WidgetEntryNode(),
            tracking= TrackingWrapper(),
            onChosenItemAction = {

            },
            repository = object : SellerSettingsRepository {
                override suspend fun fetchCompatibilityList(
                    categoryId: Int,
                    type: String,
                    parent: String
                ): List<VehicleOption> {
                    TODO("Not yet implemented")
                }
            }
        )
    }
}

/**
 * Starts with readOnly true, so the flag begins true and only the title and edit link are
 * rendered.
 */
@Preview(showBackground = true)
@Composable
fun DropdownDonorVehicleMenuEditPreview() {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {

        OLXDonorVehicleCompose(
            modifier = Modifier,
            widgetSpec = WidgetSpec(
                title = "Compatible vehicle",
                readOnly = true
            ),
            selectedValue = WidgetEntryNode(),
            tracking= TrackingWrapper(),
            onChosenItemAction = {

            },
            repository = object : SellerSettingsRepository {
                override suspend fun fetchCompatibilityList(
                    categoryId: Int,
                    type: String,
                    parent: String
                ): List<VehicleOption> {
                    TODO("Not yet implemented")
                }
            }
        )
    }
}

/** A level's options (make, model or generation) for a category and parent path, the seller settings' one query. */
@Suppress("UNCHECKED_CAST")
private suspend fun SellerSettingsRepository.getVehicleOptions(categoryId: Int, type: String, parent: String) =
    fetchCompatibilityList(categoryId, type, parent) as List<VehicleOption>

// True when any of the values matches the query, ignoring case
fun anyValueMatches(query: String, values: Collection<String>): Boolean =
    values.any { it.equals(query, true) }

// True when any of the values matches the query within its text, ignoring case
fun anyValueHasQuery(query: String, values: Collection<String>): Boolean =
    values.any { it.contains(query, true) }
