/*
 * Renders a stateless form for editing a user's basic data: a scrollable list holding a name
 * field, a location chooser, an optional phone field and a required-fields note, with a save
 * button fixed below it. The caller supplies every value and callback, so edits go out through the
 * change callbacks and show only once the caller passes the new values back in. The only state
 * kept here is one focus requester, which lets the name field's Next key move focus to the phone
 * field.
 */
package com.norravia.useraccounts.profile.user.edit.basic

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.LocationOn
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.norravia.design.components.OlxSelectionChooser
import com.norravia.design.components.SubmitButtonWithProgress
import com.norravia.design.core.compose.olxColors
import com.norravia.design.core.compose.typography.headerTextStyle
import com.norravia.useraccounts.profile.user.ui.EditUserProfileRequiredFieldsInfo
import com.norravia.useraccounts.profile.user.ui.UserProfileMediumSpacer
import com.norravia.useraccounts.validation.ValidatableString
import resources.StringResources
import validation.ValidatableTextField

/**
 * The caller's `modifier` goes to the inner LazyColumn, not the outer Column, which always fills
 * the screen. `state` can be passed in so the caller controls or reads the list's scroll position.
 */
@Composable
fun EditUserBasicDataContent(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    name: ValidatableString,
    location: String?,
    phone: ValidatableString,
    isLoading: Boolean,
    isEditable: Boolean,
    isSaveEnabled: Boolean,
    onNameChanged: (String) -> Unit,
    onPhoneChanged: (String) -> Unit,
    locationChooserClick: () -> Unit,
    locationChooserClearClick: () -> Unit,
    onSaveClick: () -> Unit,
) {
    // `remember` keeps one FocusRequester across recompositions, so the name field's Next action
    // and the phone field's modifier refer to the same instance.
    val focusRequester = remember {
        FocusRequester()
    }

    // The list takes all leftover height through weight(1f), which keeps the save button pinned at
    // the bottom instead of scrolling away with the fields.
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // Status-bar inset padding comes first, so the list starts below the status bar. The
        // nested-scroll interop connection lets this list share scrolling with a surrounding
        // View-based parent.
        LazyColumn(
            modifier = modifier
                .windowInsetsPadding(WindowInsets.statusBars)
                .weight(1f)
                .padding(horizontal = 16.dp)
                .nestedScroll(rememberNestedScrollInteropConnection()),
            state = state,
        ) {
            // Every field sits in one list item, so the list scrolls them as a single block rather
            // than laying out each field lazily.
            item {
                Spacer(modifier = Modifier.height(4.dp))

                // The Next keyboard action moves focus to the phone field through the shared focus
                // requester.
                ValidatableTextField(
                    validatableString = name,
                    labelId = StringResources.uacc_user_profile_basic_information_name,
                    keyboardActions = KeyboardActions(onNext = { focusRequester.requestFocus() }),
                    onValueChange = onNameChanged,
                    modifier = Modifier.testTag("BasicDataName"),
                )

                UserProfileMediumSpacer()

                // A null `location` shows the whole-country placeholder instead. The action click
                // clears the location through its callback, and a tap on the chooser opens
                // location selection.
                OlxSelectionChooser(
                    modifier = Modifier.testTag("BasicDataLocation"),
                    label = stringResource(StringResources.uacc_user_profile_basic_information_location),
                    placeholder = stringResource(StringResources.location_whole_country),
                    labelStyle = headerTextStyle,
                    value = location,
                    onActionClick = locationChooserClearClick,
                    onClick = locationChooserClick,
                    leadingContent = { Icon(imageVector = Icons.Outlined.LocationOn, contentDescription = null) },
                )

                // The phone field is only shown when it can be edited
                if (isEditable) {
                    UserProfileMediumSpacer()
                    // ImeAction.Done ends the keyboard chain here, and this field has no keyboard
                    // actions of its own.
                    ValidatableTextField(
                        validatableString = phone,
                        labelId = StringResources.uacc_user_profile_basic_information_phone,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Phone,
                            imeAction = ImeAction.Done
                        ),
                        onValueChange = onPhoneChanged,
                        modifier = Modifier
                            .focusRequester(focusRequester)
                            .testTag("BasicDataPhone"),
                    )
                }

                // Adds fixed space between the last field and the required-fields note.
                Spacer(modifier = Modifier.height(20.dp))

                EditUserProfileRequiredFieldsInfo()
            }
        }

        // The button sits outside the list, so it stays visible while the fields scroll. The
        // caller's flags set whether it is enabled and whether it shows progress.
        SubmitButtonWithProgress(
            modifier = Modifier
                .background(olxColors.background.primary)
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .height(48.dp)
                .fillMaxWidth(),
            text = stringResource(StringResources.save),
            enabled = isSaveEnabled,
            loading = isLoading,
            onClick = onSaveClick
        )
    }
}
