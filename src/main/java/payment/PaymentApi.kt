package payment

/**
 * The payments REST service (Retrofit), built by NetworkModule.paymentApi.
 * Its Dagger provider (PaymentApiProvider) is its only user and calls no method on it, so it declares none;
 * the code gives no paths.
 */
interface PaymentApi
