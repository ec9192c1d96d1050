package common

/** A failed [Result] for a response that carried no value (the candidate details' use cases). */
fun <T> emptyResult(): Result<T> = Result.failure(NoSuchElementException("Empty result"))
