package ov

/**
 * What else happens once the account's password has changed, after the server accepted it and
 * before the screen reports success.
 */
class CompatibilitySection(val onSuccess: () -> Unit)
