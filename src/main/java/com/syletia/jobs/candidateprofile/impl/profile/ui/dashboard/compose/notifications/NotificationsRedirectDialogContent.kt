/*
 * Shows a small form with email and push notification checkboxes and cancel and save buttons. The
 * two choices live in remembered local state and start unchecked whenever this composable enters
 * the composition. They are handed to onSubmit only when save is pressed, and every toggle is also
 * reported to onEnableNotifications.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose.notifications

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fixeads.olxportugal.R

/**
 * The notifications sheet's content (written from its one caller, NotificationsRedirectDialog): the email and
 * push choices, each pick reported through onEnableNotifications, then cancel or submit with both choices.
 */
@Composable
fun NotificationsRedirectDialog(
    onEnableNotifications: () -> Unit,
    onCancel: () -> Unit,
    onSubmit: (emailEnable: Boolean, pushEnable: Boolean) -> Unit,
) {
    // Both choices start as false and are not read from the user's existing settings. They last
    // only as long as this composition.
    var email by remember { mutableStateOf(false) }
    var push by remember { mutableStateOf(false) }
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text(text = stringResource(R.string.jobs_notification_popup))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Every toggle, checking or unchecking, stores the new value first and then calls
            // onEnableNotifications.
            Checkbox(checked = email, onCheckedChange = { email = it; onEnableNotifications() })
            Text(text = stringResource(R.string.jobs_notification_dialog_email))
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(checked = push, onCheckedChange = { push = it; onEnableNotifications() })
            Text(text = stringResource(R.string.jobs_notification_dialog_push))
        }
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            // Cancel passes nothing back, so the current choices are dropped.
            TextButton(onClick = onCancel) { Text(text = stringResource(R.string.cancel)) }
            // The values are read at click time, so email checked and push left unchecked gives
            // onSubmit(true, false).
            TextButton(onClick = { onSubmit(email, push) }) { Text(text = stringResource(R.string.save)) }
        }
    }
}
