package offersdomain

/** A city facet of an employer's offers, as the offers filter lists it (JobOffersResponseMapper.mapMetadata). */
data class City2(
    val id: String,
    val label: String
)
