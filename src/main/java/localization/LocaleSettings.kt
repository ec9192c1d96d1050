package localization

import android.content.Context
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

/** The date and time formats of the user's locale (the rating form's order date). */
class LocaleSettings(private val locale: Locale) {

    fun dateTimeFormatter(): DateTimeFormatter =
        DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT).withLocale(locale)

    companion object {
        fun of(context: Context): LocaleSettings = LocaleSettings(context.resources.configuration.locales[0])
    }
}
