/*
 * Declares an abstract class with an empty companion object and no members.
 */
package app.constants

abstract class AppConstants {
    companion object
}
