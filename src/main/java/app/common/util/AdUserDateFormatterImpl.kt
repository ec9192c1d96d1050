package app.common.util

import android.content.Context
import android.text.SpannedString
import com.norravia.listing.formatDate
import com.norravia.listing.formatSpanned
import locator.ServiceLocator
import pl.velvolin.app.ad.data.AdUserModel
import java.util.Locale

internal object AdUserDateFormatterImpl : AdUserDateFormatter {

    override fun formatDate(context: Context, model: AdUserModel): String {
        // The application context is used for the lookup, so any Context gives the same provider.
        val localeProvider = ServiceLocator.get(
            context.applicationContext,
            LocaleProvider::class.java
        )
        val locale = localeProvider.getLocale()

        return formatDate(
            context = context,
            locale = locale,
            useRelativeNames = model.isRelative,
            date = model.date ?: return "",
            useMisspellingFix = true
        )
    }

    override fun formatDateSpanned(context: Context, model: AdUserModel): SpannedString {
        val localeProvider = ServiceLocator.get(
            context.applicationContext,
            LocaleProvider::class.java
        )
        val locale = localeProvider.getLocale()

        // Reads displayDate, not date, and yields an empty SpannedString when it is absent.
        val date = model.displayDate ?: return SpannedString("")

        return formatSpanned(context, locale, date)
    }

    interface LocaleProvider {
        fun getLocale(): Locale
    }
}
