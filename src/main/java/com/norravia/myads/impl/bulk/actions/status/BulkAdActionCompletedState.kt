/*
 * Models the three outcomes of a finished bulk ad action, and each outcome fixes its own icon,
 * title, background color token and message. Failed and PartialSuccess build an Errors value from
 * their status id, delivery flag and optional error file. Success passes null, so state is
 * non-null only when some ads failed. getMessage and getBackgroundColor are composable because
 * they read string resources and design tokens, so they must be called during composition.
 */
package com.norravia.myads.impl.bulk.actions.status

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import app.drawable.R
import com.norravia.design.components.bold
import androidx.compose.ui.graphics.Color
import com.norravia.design.core.compose.getTokens

sealed class BulkAdActionCompletedState(
    @DrawableRes val iconRes: Int,
    @StringRes val titleRes: Int,
    val state: Errors?
) {

    data class ErrorFile(val rejectedFileName: String, val rejectedAdsUrl: String)

    data class Errors(
        val statusId: String,
        val isManageDelivery: Boolean,
        val errorFile: ErrorFile?
    ) {
        /**
         * Picks the label for the error link. A manage-delivery action gets the rejection download
         * text, and any other action gets the generic check-failures text.
         */
        @get:StringRes
        val textResId: Int
            get() =
                if (isManageDelivery)
                    R.string.bulk_delivery_status_rejection_download
                else
                    R.string.bulk_status_fail_check
    }

    /**
     * errorCount is kept as a field but is not used in the message, which is a fixed string with
     * no counts.
     */
    class Failed(
        val isManageDelivery: Boolean,
        val statusId: String,
        val errorCount: Int,
        errorFile: ErrorFile?,
    ) : BulkAdActionCompletedState(
        R.drawable.olx_ic_error,
        R.string.bulk_status_fail_title,
        Errors(
            statusId, isManageDelivery, errorFile
        )
    ) {

        @Composable
        override fun getBackgroundColor() = getTokens().background.error

        @Composable
        override fun getMessage(): AnnotatedString {
            val message = stringResource(R.string.bulk_status_fail_text)
            return AnnotatedString(message)
        }
    }

    /**
     * Uses the same title as Success. The warning icon and warning background are what mark the
     * mixed result.
     */
    class PartialSuccess(
        val isManageDelivery: Boolean,
        val statusId: String,
        val successCount: Int,
        val failedCount: Int,
        errorFile: ErrorFile?,
    ) : BulkAdActionCompletedState(
        R.drawable.olx_ic_warning,
        R.string.bulk_status_success_title,
        Errors(statusId, isManageDelivery, errorFile)
    ) {

        @Composable
        override fun getBackgroundColor(): Color = getTokens().background.warning

        // The counts are highlighted inside the message
        @Composable
        override fun getMessage(): AnnotatedString = stringResource(
            R.string.bulk_status_partial_success_text,
            successCount,
            failedCount
        ).let { bold(text = it, boldPhrase = listOf(successCount.toString(), failedCount.toString())) }
    }

    /**
     * Success carries no Errors, so its state is null and there is no error list for it to offer.
     */
    class Success(
        val successCount: Int,
    ) : BulkAdActionCompletedState(
        R.drawable.olx_ic_success,
        R.string.bulk_status_success_title,
        null
    ) {

        @Composable
        override fun getBackgroundColor(): Color = getTokens().background.success

        @Composable
        override fun getMessage(): AnnotatedString = stringResource(
            R.string.bulk_status_success_text,
            successCount
        ).let { bold(text = it, boldPhrase = listOf(successCount.toString())) }
    }

    /**
     * Each subclass supplies its own text, and the counted variants format their counts into the
     * resource.
     */
    @Composable
    abstract fun getMessage(): AnnotatedString

    @Composable
    abstract fun getBackgroundColor(): Color
}
