package core.util

/**
 * Which variant of a multi-variant experiment is on (written from its caller, RatingFeatures, which
 * reads the second, third and fourth variant's flag).
 */
class ExperimentVariantFlags(
    val secondValue: Boolean,
    val thirdValue: Boolean,
    val fourthValue: Boolean,
)
