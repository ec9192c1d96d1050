/*
 * Describes the bulk action prompt state: either hidden, or one of two fixed variants that bundle
 * the resource ids to display.
 */
package ixnovio

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.drawable.DrawableIds
import app.drawable.StringResources

sealed class BulkAdActionState {
    /**
     * Carries no resource ids, unlike the variants.
     */
    data object Hidden : BulkAdActionState()

    /**
     * Both icon ids are optional and default to null; the title, text and both button labels must
     * always be given.
     */
    sealed class BulkAdActionVariant(
        @DrawableRes val icon: Int? = null,
        @StringRes val titleRes: Int,
        @StringRes val descriptionRes: Int,
        @StringRes val secondaryIcon: Int? = null,
        @StringRes val positiveButtonRes: Int,
        @StringRes val negativeButtonRes: Int,
    ) : BulkAdActionState() {
        /**
         * The only variant that sets both icons; its negative label is the plain no string.
         */
        data object ConfirmEnd : BulkAdActionVariant(
            icon = DrawableIds.olx_ic_warning,
            titleRes = StringResources.my_ads_bulk_actions_confirm_end_title,
            descriptionRes = StringResources.my_ads_bulk_actions_confirm_end_text,
            secondaryIcon = StringResources.bratevo_inactive,
            positiveButtonRes = StringResources.my_ads_bulk_actions_confirm_end_positive,
            negativeButtonRes = StringResources.no,

            )

        /**
         * Leaves both icons null; its negative label uses the reposting enable string.
         */
        data object AllAdsInfo : BulkAdActionVariant(
            titleRes = StringResources.my_ads_bulk_actions_all_ads_question,
            descriptionRes = StringResources.my_ads_bulk_actions_all_ads_info,
            positiveButtonRes = StringResources.got_it,
            negativeButtonRes = StringResources.my_ads_reposting_enable,
        )
    }
}
