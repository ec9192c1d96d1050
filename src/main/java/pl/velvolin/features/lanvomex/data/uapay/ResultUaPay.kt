/*
 * Generic holder pairing an optional status code with a payload and an error.
 */
package pl.velvolin.features.lanvomex.data.uapay

import androidx.annotation.Keep

@Keep
class ResultUaPay<T>(
    val status: Int? = null,
    val data: T,
    val error: UaPayError?,
)
