/*
 * Shows the ad's title, a confirmation question, a confirm button and a cancel button. Confirming
 * deactivates the ad on the activity's lifecycle scope through actionsRepository, then shows a
 * toast. The activity closes with RESULT_OK only on success. Cancel closes it without a result.
 */
package com.norravia.myads.impl.actions.deactivate

import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.fixeads.olxportugal.R
import com.norravia.myads.impl.actions.datasource.ActionsRepository
import kotlinx.coroutines.launch

/**
 * Deactivating (finishing) one of the user's ads, opened from web pages and deep links with the ad's
 * id and title ("adId", "title"): the owner confirms, the ad is deactivated and the screen closes.
 */
class DeactivateMyAdActivity : DeactivateMyAdActivityBase() {

    /**
     * Must be assigned before the confirm button is tapped; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var actionsRepository: ActionsRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or non-numeric "adId" (for example "12a") gives null. The screen still opens,
        // and confirming then shows the connection error toast.
        val adId = intent.getStringExtra("adId")?.toIntOrNull()
        val title = intent.getStringExtra("title").orEmpty()
        setContent {
            Column(modifier = Modifier.padding(16.dp)) {
                Text(text = title)
                Text(text = stringResource(R.string.my_ads_deactivate_ad_question), modifier = Modifier.padding(vertical = 16.dp))
                Button(onClick = { deactivate(adId) }) { Text(text = stringResource(R.string.my_ads_deactivate_ad)) }
                TextButton(onClick = { finish() }) { Text(text = stringResource(R.string.cancel)) }
            }
        }
    }

    private fun deactivate(adId: Int?) {
        lifecycleScope.launch {
            // The && short-circuits, so a null id never reaches the repository and counts as a
            // failure.
            val done = adId != null && actionsRepository.deactivateAd(adId).isSuccess
            val message = if (done) R.string.my_ads_ad_deactivated else R.string.connection_error
            Toast.makeText(this@DeactivateMyAdActivity, message, Toast.LENGTH_SHORT).show()
            // On failure the screen stays open, so the owner can try again or cancel.
            if (done) {
                setResult(RESULT_OK)
                finish()
            }
        }
    }
}
