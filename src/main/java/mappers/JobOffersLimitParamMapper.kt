package mappers

/**
 * The limit of the offers' metadata request (EmployerJobOffersRepositoryImpl.createJobOffer): when the offers' ids
 * are wanted, as many offers as the listing gives in one page; otherwise one, as only the metadata is read.
 */
class JobOffersLimitParamMapper {
    fun map(shouldGetOffersIds: Boolean): String = if (shouldGetOffersIds) ALL_OFFERS_LIMIT else METADATA_ONLY_LIMIT

    private companion object {
        const val ALL_OFFERS_LIMIT = "1000"
        const val METADATA_ONLY_LIMIT = "1"
    }
}
