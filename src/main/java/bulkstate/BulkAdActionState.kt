package bulkstate

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.fixeads.olxportugal.R

/**
 * What the bulk ad-action sheet (sheet.BulkAdActionBottomSheet) asks; each variant supplies the
 * resources of one prompt (written from the sheet, its only reader).
 */
sealed class BulkAdActionState {

    /**
     * [descriptionArg], when set, is put into [description] and shown in bold; [iconRes] may be
     * left out.
     */
    sealed class BulkAdActionVariant(
        @DrawableRes val iconRes: Int? = null,
        @StringRes val title: Int,
        @StringRes val description: Int,
        @StringRes val descriptionArg: Int? = null,
        @StringRes val primaryButtonText: Int,
        @StringRes val secondaryButtonText: Int,
    ) : BulkAdActionState() {

        /** Offers auto-extension before extending by hand. */
        data object AutoExtendOption : BulkAdActionVariant(
            iconRes = R.drawable.olx_ic_refresh_thick,
            title = R.string.my_ads_bulk_actions_auto_extend_option_title,
            description = R.string.my_ads_bulk_actions_auto_extend_option_text,
            descriptionArg = R.string.my_ads_bulk_actions_auto_extend_option_bold,
            primaryButtonText = R.string.my_ads_bulk_actions_entry_autoextend_enable,
            secondaryButtonText = R.string.my_ads_bulk_actions_auto_extend_option_manual,
        )

        /** Asks whether to extend by hand ads that are extended automatically. */
        data object ManualOption : BulkAdActionVariant(
            title = R.string.my_ads_bulk_actions_manual_option_title,
            description = R.string.my_ads_bulk_actions_manual_option_text,
            primaryButtonText = R.string.my_ads_bulk_actions_manual_option_keep_auto,
            secondaryButtonText = R.string.my_ads_bulk_actions_manual_option_confirm,
        )
    }
}
