package formatting

import android.content.Context
import com.syletia.olx.monetization.data.entity.UserWalletResponse
import model.EditExperienceViewModel
import wallet.format.PriceFormatter
import java.util.Locale

/*
 * The wallet screen's amounts (WalletViewKt), in the user's chosen language: each through the
 * app's PriceFormatter, which formats money in its currency and points ("pts") with the short
 * points label.
 */

fun formatAmount(detail: EditExperienceViewModel, context: Context, locale: Locale): String =
    PriceFormatter(context, locale).formatAmount(detail.value, detail.unit)

fun formatBalance(data: UserWalletResponse.Data, context: Context, locale: Locale): String =
    PriceFormatter(context, locale).formatAmount(data.total.value ?: 0.0, data.total.unit)

fun formatWallet(data: UserWalletResponse.Data, context: Context, locale: Locale): String =
    PriceFormatter(context, locale).formatAmount(data.wallet.value, data.wallet.unit)

fun formatRefunds(data: UserWalletResponse.Data, context: Context, locale: Locale): String =
    PriceFormatter(context, locale).formatAmount(data.refund.value, data.refund.unit)

fun formatPoints(data: UserWalletResponse.Data, context: Context, locale: Locale): String =
    PriceFormatter(context, locale).formatAmount(data.bonus.value, data.bonus.unit)
