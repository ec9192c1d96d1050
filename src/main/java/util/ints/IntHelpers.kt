package util.ints

/**
 * The value is boxed only when used as a nullable or generic type.
 */
@JvmInline
value class IntHelpers(val value: Int) {

  companion object {

    // Both values come from the platform-specific defaults.
    fun primary(): Int = IntHelperDefaults.primary()

    fun secondary(): Int = IntHelperDefaults.secondary()
  }
}
