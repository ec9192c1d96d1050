/*
 * Declares the card-payment operations. Starting, confirming and polling a payment each take an
 * amount plus request params and return a ResultUaPay directly, while the token request suspends.
 */
package pl.velvolin.features.lanvomex.domain.usecase;

import kotlin.coroutines.Continuation;

import pl.velvolin.features.lanvomex.data.uapay.ResultUaPay;
import pl.velvolin.features.lanvomex.data.uapay.payment.status.PaymentRequest;
import pl.velvolin.features.lanvomex.domain.model.CardModel;
import pl.velvolin.features.lanvomex.domain.model.Transaction;

public interface UaPayUseCase {
    ResultUaPay confirmPayment(int amount, PaymentRequest.Params params);

    /**
     * Card payment also carries a currency and transaction details, which the param-based calls do
     * not take.
     */
    ResultUaPay payWithCard(int amount, String currency, Transaction details, CardModel cardModel);

    // Suspending call; the result is delivered through the continuation.
    Object requestPaymentToken(int amount, String currencyCode, Continuation continuation);

    ResultUaPay startPayment(int amount, PaymentRequest.Params params);

    ResultUaPay getPaymentStatus(int amount, PaymentRequest.Params params);
}
