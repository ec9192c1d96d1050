/*
 * Declares a generic sealed Result holding a nested exception type.
 */
package pl.velvolin.domain

sealed class Result<T> {

    class UndefinedErrorException : Exception() {
        private var info: String? = null
    }
}
