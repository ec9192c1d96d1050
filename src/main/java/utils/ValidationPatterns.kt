package utils

import android.util.Patterns

/** The patterns that form fields check their input against. */
object ValidationPatterns {

    /** A whole e-mail address, as Android recognises one. */
    fun emailRegex(): Regex = Regex(Patterns.EMAIL_ADDRESS.pattern())
}
