/*
 * Builds the ordered list of notification setting rows from a NotificationDefinition and localized
 * strings. buildItems creates each row's text, adds the rows to the list and then copies flags
 * from settings onto them. Because the list holds the same objects, these later flag writes still
 * show in the returned list. The first row is either a marketing consent row or a hints row, and
 * the discount row appears only when its setting is present.
 */
package notificationsettings

import android.content.Context
import com.norravia.useraccounts.profile.data.model.NotificationDefinition
import marketingconsent.MarketingStringIds
import notificationstrings.R

object NotificationItemsProvider {
    /**
     * Returns rows in this fixed order: marketing consent or hints, replies, new ads, discount if
     * present, then PF discount. Callers get four or five rows.
     */
    fun buildItems(
        context: Context,
        settings: NotificationDefinition,
        canDisplayMarketingConsent: Boolean
    ): MutableList<NotificationItemState> {
        val list = mutableListOf<NotificationItemState>()

        val marketingConsentItem = NotificationItemState(
            NotificationItemState.MARKETING_CONSENT,
            createMarketingConsentItem(context, canDisplayMarketingConsent)
        )

        val repliesItem = NotificationItemState(
            NotificationItemState.REPLIES,
            NotificationItemUI(
                context.getString(R.string.notification_replies),
                context.getString(R.string.notification_replies_subtitle)
            )
        )

        val newAdItem = NotificationItemState(
            NotificationItemState.NEW_ADS,
            NotificationItemUI(
                context.getString(R.string.notification_new_ads),
                context.getString(R.string.notification_new_ads_subtitle)
            )
        )

        val pfDiscountItem = NotificationItemState(
            NotificationItemState.PF_DISCOUNT,
            NotificationItemUI(
                context.getString(R.string.notification_pf_discount),
                context.getString(R.string.notification_pf_discount_subtitle)
            )
        )

        list.add(marketingConsentItem)
        list.add(repliesItem)
        list.add(newAdItem)
        // Skipped when settings.isAdviceMonthly is null, so the PF discount row then directly
        // follows new ads.
        createDiscountItem(context, settings)?.let { list.add(it) }
        list.add(pfDiscountItem)

        // Each flag is read from the specific settings field named here. The pairings are explicit
        // per row, so moving a line changes what that row shows.
        marketingConsentItem.isEnabled = settings.isPush
        marketingConsentItem.isChecked = settings.isStatusChange

        repliesItem.isEnabled = settings.isFavouriteReminder
        repliesItem.isChecked = settings.isViewsCountWeekly

        newAdItem.isEnabled = settings.isViewsCountMonthly
        newAdItem.isChecked = settings.isAdviceWeekly

        pfDiscountItem.isChecked = settings.isSuggestedSearches
        pfDiscountItem.isEnabled = settings.isSearchAlerts

        return list
    }

    /**
     * With consent allowed, the subtitle formats the legal entity name into two placeholders and
     * also passes it as subtitleStrongText to be emphasised. It is also marked collapsible.
     * Otherwise a plain hints title and subtitle are used with the defaults.
     */
    private fun createMarketingConsentItem(
        context: Context,
        canDisplayMarketingConsent: Boolean
    ): NotificationItemUI =

        if (canDisplayMarketingConsent) {
            val legalEntityName = context.getString(MarketingStringIds.marketing_consent_legal_entity)
            NotificationItemUI(
                context.getString(R.string.marketing_consent_title),
                context.getString(
                    R.string.marketing_consent_subtitle,
                    legalEntityName,
                    legalEntityName
                ),
                legalEntityName,
                isSubtitleCollapsible = true
            )
        } else {
            val title = context.getString(R.string.notification_olx_hints)
            val subtitle = context.getString(R.string.notification_olx_hints_subtitle)
            NotificationItemUI(title, subtitle)
        }

    /**
     * Returns null when isAdviceMonthly is null. Otherwise that Boolean becomes isChecked, while
     * isEnabled keeps its false default and only the phone option is offered.
     */
    private fun createDiscountItem(context: Context, settings: NotificationDefinition): NotificationItemState? =
        settings.isAdviceMonthly?.let {
            NotificationItemState(NotificationItemState.DISCOUNT,
                NotificationItemUI(
                    context.getString(R.string.notification_discount),
                    context.getString(R.string.notification_discount_subtitle),
                    isPhoneOptionAvailable = true,
                    isEmailOptionAvailable = false
                )).apply {
                isChecked = it
            }
        }
}
