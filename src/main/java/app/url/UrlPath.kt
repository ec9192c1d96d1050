/*
 * Builds a full path by joining domain and path element with no separator added.
 */
package app.url

open class UrlPath(val domain: String, val pathElement: String) {
    open val fullPath = domain + pathElement

    companion object
}
