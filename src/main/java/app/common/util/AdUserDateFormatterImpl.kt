/*
 * Turns a user model's last-seen and creation dates into display text in the locale from a
 * LocaleProvider. Each call looks that provider up through ServiceLocator with the application
 * context, so one must be registered there.
 */
package app.common.util

import android.content.Context
import android.text.SpannedString
import com.norravia.listing.DateFormatUtils
import di.ServiceLocator
import pl.velvolin.app.ad.data.AdUserModel
import java.util.Locale

internal object AdUserDateFormatterImpl : AdUserDateFormatter {

    override fun formatDate(context: Context, model: AdUserModel): String {
        val localeProvider = ServiceLocator.get(
            context.applicationContext,
            LocaleProvider::class.java
        )
        val locale = localeProvider.getLocale()

        return DateFormatUtils.formatLastSeen(
            context = context,
            locale = locale,
            isOnline = model.isOnline,
            lastSeen = model.lastSeen ?: return "",
            showMonthAgo = true
        )
    }

    override fun formatDateSpanned(context: Context, model: AdUserModel): SpannedString {
        val localeProvider = ServiceLocator.get(
            context.applicationContext,
            LocaleProvider::class.java
        )
        val locale = localeProvider.getLocale()

        // Reads created, not lastSeen, and yields an empty SpannedString when it is absent.
        val date = model.created ?: return SpannedString("")

        return DateFormatUtils.formatMemberSince(context, locale, date)
    }

    /**
     * Supplies the locale that both formatters pass to DateFormatUtils.
     */
    interface LocaleProvider {
        fun getLocale(): Locale
    }
}
