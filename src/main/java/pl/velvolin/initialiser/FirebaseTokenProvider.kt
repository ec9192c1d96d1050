/*
 * Wraps a FirebaseMessaging instance as a zero-argument function that returns the asynchronous
 * registration-token task on each call.
 */
package pl.velvolin.initialiser

import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging

internal class FirebaseTokenProvider(private val receiver: FirebaseMessaging) : () -> Task<String> {
    override fun invoke(): Task<String> {
        return receiver.token
    }
}
