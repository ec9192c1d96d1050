package pagingresults

// The page asked for cannot be sliced: its ids are not loaded.
fun pageUnavailableResult(): Result<List<Any>> = Result.failure(IllegalStateException("Page ids not loaded"))
