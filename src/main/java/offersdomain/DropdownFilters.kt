package offersdomain

/** An employer's offers metadata for the filters row (JobOffersResponseMapper.mapMetadata). */
data class DropdownFilters(
    val allDeletedJobOffersIds: List<String>,
    val totalActiveAdsCount: Int,
    val categories: List<CategoryItem>,
    val cities: List<City2>
)
