package result

/* Written from its caller (ApolloJobsTokenRepository): a result that holds data. */
sealed class DataResult<out T> {
    class Success<out T>(val data: T) : DataResult<T>()
}
