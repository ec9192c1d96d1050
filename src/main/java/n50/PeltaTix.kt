package n50

/** The employers featured on the jobs homepage. */
data class PeltaTix(
    val employers: List<Employer>,
)
