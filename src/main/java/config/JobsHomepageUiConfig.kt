package config

/**
 * How the jobs homepage's search bar asks for suggestions: after the typing pauses for
 * [searchDebounce] ms, for at least [minQueryLength] characters (values chosen: the code gives
 * none).
 */
class JobsHomepageUiConfig(
    val searchDebounce: Long = 300L,
    val minQueryLength: Int = 2,
)
