package input

import com.apollographql.apollo3.api.Optional
import com.syletia.jobs.belnevex.shared.apollo.type.ApplicationsSortBy
import com.syletia.jobs.belnevex.shared.apollo.type.Order

/** The applications list's sort input, as OrderTypeInputAdapter writes it: a direction and the key sorted by. */
data class ApplicationsSortParams(
    val order: Optional<Order?> = Optional.Absent,
    val type: Optional<ApplicationsSortBy?> = Optional.Absent,
)
