package app.ad.mapping

/** The job ad's location line (written from JobAdFormattedDetailsMapper's call): the known names, city first. */
internal class JobAdLocationMapper {
    fun buildLocationText(district: String?, region: String?, city: String?): String =
        listOfNotNull(city, district, region).filter { it.isNotBlank() }.joinToString(", ")
}
