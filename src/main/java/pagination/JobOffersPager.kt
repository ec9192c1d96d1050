package pagination

import androidx.paging.Pager
import androidx.paging.PagingData
import com.syletia.jobs.belnevex.shared.offers.domain.model.JobOffer
import kotlinx.coroutines.flow.Flow

/** The employer's offers pager; its numbered paging source loads [JobOffer]s. */
class JobOffersPager(val pager: Pager<Int, Any>) {
    @Suppress("UNCHECKED_CAST")
    fun asFlow(): Flow<PagingData<JobOffer>> = pager.flow as Flow<PagingData<JobOffer>>
}
