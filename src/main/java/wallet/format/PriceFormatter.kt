package wallet.format

import android.content.Context
import com.norravia.common.models.wallet.UserWallet
import wallet.StringRes
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Responsible for formatting monetary amounts and fields of [UserWallet.Data] into localized strings.
 *
 * Handles formatting for:
 * - Raw amounts and currencies
 * - Wallet, bonus, and refund objects
 * - Combined totals
 *
 * Uses [Locale] and [Context] to resolve currency formatting and localized abbreviations.
 *
 * @property context Android context used to access resources.
 * @property locale Default locale used for formatting.
 */
class PriceFormatter(
    private val context: Context,
    private val locale: Locale
) {
    /**
     * Formats the given amount according to the currency code and locale.
     * If the currency equals "pts", appends the localized short points label.
     *
     * @param amount The monetary amount.
     * @param currency ISO 4217 currency code (e.g., "USD", "PLN", or "pts").
     * @return A formatted string representing the amount, or a fallback string on failure.
     */
    fun formatAmount(amount: Double, currency: String?): String {
        // Resolved on every call, so a locale or resource change is picked up without rebuilding
        // the formatter.
        val pts = context.getString(StringRes.wallet_points_short)
        // The cast lets the negative prefix be set; it assumes the locale's currency format is a
        // DecimalFormat.
        val numberFormat = NumberFormat.getCurrencyInstance(locale) as DecimalFormat
        return runCatching {
            // "pts" is no ISO 4217 code, so Currency.getInstance would reject it
            if (currency == "pts") {
                return@runCatching String.format(locale, "%.2f", amount) + " $pts"
            }
            // Throws for a null or unknown code, which lands in the getOrElse fallback below, e.g.
            // 12.5 with "XYZ" gives "12.50 XYZ".
            val currencyObj = Currency.getInstance(currency)
            when {
                // A code accepted by getInstance that is still absent from the available set gets
                // the plain two-decimal text.
                currencyObj in Currency.getAvailableCurrencies() -> {
                    numberFormat.currency = currencyObj
                    // Forces a plain "-" instead of a locale pattern such as parentheses, e.g. -5.0 in USD
                    // becomes "-$5.00".
                    numberFormat.negativePrefix = "-" + numberFormat.positivePrefix
                    numberFormat.format(amount)
                }

                else -> {
                    // fallback "12.34 XYZ"
                    String.format(locale, "%.2f", amount) + " $currency"
                }
            }
        }.getOrElse {
            // total fallback in case of parsing errors
            String.format(locale, "%.2f", amount) + " $currency"
        }
    }

    /**
     * Formats a [UserWallet.Data.Bonus] object into a localized string.
     *
     * @param bonus The bonus object to format.
     * @return A formatted currency string or an empty string if null.
     */
    fun formatBonus(bonus: UserWallet.Data.Bonus?): String =
        bonus?.let { formatAmount(it.amount, it.currency) }.orEmpty()

    /**
     * Formats a [UserWallet.Data.Refund] object into a localized string.
     *
     * @param refund The refund object to format.
     * @return A formatted currency string or an empty string if null.
     */
    fun formatRefund(refund: UserWallet.Data.Refund?): String =
        refund?.let { formatAmount(it.amount, it.currency) }.orEmpty()


    /**
     * Formats a [UserWallet.Data.Wallet] object into a localized string.
     *
     * @param wallet The wallet object to format.
     * @return A formatted currency string or an empty string if null.
     */
    fun formatWallet(wallet: UserWallet.Data.Wallet?): String =
        wallet?.let { formatAmount(it.amount, it.currency) }.orEmpty()

    /**
     * Formats the total amount from a [UserWallet.Data] instance.
     * Combines the wallet and refund amounts and uses the wallet's currency.
     *
     * @param data The wallet data to sum and format.
     * @return A formatted total string or an empty string if null.
     */
    fun formatTotal(data: UserWallet.Data?): String {
        // Sums with the wallet currency only; a refund in another currency is still added as
        // though it matched.
        return data?.let {
            formatSum(
                walletAmount = it.wallet?.amount,
                refundAmount = it.refund?.amount,
                currency = it.wallet?.currency
            )
        }.orEmpty()
    }

    /**
     * Sums wallet and refund amounts and formats the result.
     *
     * @param walletAmount The wallet amount.
     * @param refundAmount The refund amount.
     * @param currency The currency code to apply.
     * @return A formatted currency string.
     */
    fun formatSum(
        walletAmount: Double?,
        refundAmount: Double?,
        currency: String?
    ) = formatAmount((walletAmount ?: 0.0) + (refundAmount ?: 0.0), currency)

}
