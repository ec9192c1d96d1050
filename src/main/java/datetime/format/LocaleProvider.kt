/*
 * Exposes the locale the date formatters should use.
 */
package datetime.format

import java.util.Locale

interface LocaleProvider {

    val locale: Locale
}
