/*
 * Pairs a step-specific message with the underlying cause so that UserProfileInitializer can
 * report each failure to the bug tracker.
 */
package pl.velvolin.initialiser

class UserProfileInitializerException(message: String, cause: Throwable?) :
    Throwable(message, cause)
