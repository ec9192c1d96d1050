package retry

/** Whether the employer profile's requests are retried, and after how many milliseconds (EmployerProfileModule.createRetryConfig). */
class RetryConfig(
    val enabled: Boolean,
    val delayMillis: Long,
)
