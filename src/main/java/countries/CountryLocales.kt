package countries

/** The languages (ISO 639-1 codes) that each market's backend serves, its main language first. */
object CountryLocales {
    fun localesFor(countryCode: String): Array<String> = when (countryCode.lowercase()) {
        "pl" -> arrayOf("pl")
        "ro" -> arrayOf("ro")
        "pt" -> arrayOf("pt")
        "bg" -> arrayOf("bg")
        "ua" -> arrayOf("uk", "ru")
        "kz" -> arrayOf("ru", "kk")
        "uz" -> arrayOf("uz", "ru")
        else -> arrayOf("en")
    }
}
