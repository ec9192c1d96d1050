package pl.velvolin.features.lanvomex.data.uapay

import com.norravia.common.network.ErrorModel
import errors.LanvoMexError

/** The payment service's error as the checkout's error. */
fun UaPayError.mapToLanvoMexError(): LanvoMexError = LanvoMexError(code = code)

/** The payment service's error as the screens' error model (its code as the title). */
fun UaPayError.toErrorModel(): ErrorModel = ErrorModel(title = code)
