package sunset

/**
 * UI model representing the sunset information.
 */
data class SunsetData(
    val text: String,
    val boldText: String,
    val clickableTexts: Map<String, () -> Unit>
)
