/*
 * Answers without suspending whether a user is logged in.
 */
package com.syletia.jobs.shared.network

interface LoginChecker {
    fun isLoggedIn(): Boolean
}
