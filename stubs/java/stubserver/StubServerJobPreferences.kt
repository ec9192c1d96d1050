/*
 * Answers POST requests to graphql paths by looking for an operation name in the raw body and
 * reading its arguments with regexes over the text after "variables", not with a JSON parser. The
 * read answers the whole preferences page, and each save mutation changes one field of the shared
 * Preferences and echoes it back. DeletePreferences and reset swap in a fresh object. All of this
 * runs under a lock on the object, and a body it does not recognise gives null.
 */
package stubserver

/*
 * Stands in for the candidate profile's GraphQL service: the signed-in
 * candidate's job preferences (roles, contract types, working hours, salary, location), held here
 * and changed by what the app sends. Other operations fall through to the later /graphql routes.
 */
object StubServerJobPreferences {
    class Preferences {
        var roles = listOf<String>()
        var contracts = listOf<String>()
        var workingHours = listOf<String>()
        /** amount, type, period, currency (currency may be null) */
        var salary: List<String?>? = null
        /** name, cityId, districtId */
        var location: Triple<String, Int, Int>? = null
        var locationRange: Int? = null
    }

    var preferences = Preferences()

    fun reset() = synchronized(this) { preferences = Preferences() }

    private fun variables(body: String): String = body.substringAfter("\"variables\"", "")

    private fun strings(body: String, name: String): List<String> =
        Regex("\"$name\"\\s*:\\s*\\[([^\\]]*)]").find(variables(body))?.groupValues?.get(1)
            ?.let { Regex("\"((?:[^\"\\\\]|\\\\.)*)\"").findAll(it).map { m -> m.groupValues[1] }.toList() } ?: emptyList()

    private fun value(body: String, name: String): String? =
        Regex("\"$name\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|[-0-9.]+|null)").find(variables(body))?.groupValues
            ?.let { if (it[1] == "null") null else it[2].ifEmpty { it[1] } }

    private fun list(values: List<String>) = values.joinToString(",", "[", "]") { "\"$it\"" }

    private fun json(value: String?) = value?.let { "\"$it\"" } ?: "null"

    private fun locationJson(p: Preferences) =
        p.location?.let { (name, city, district) -> """{"name":"$name","cityId":$city,"districtId":$district,"__typename":"CandidateProfileLocation"}""" } ?: "null"

    private fun salaryJson(p: Preferences) = p.salary?.let { (amount, type, period, currency) ->
        """{"amount":$amount,"type":"$type","period":"$period","currency":${json(currency)},"__typename":"CandidateProfileSalary"}"""
    } ?: "null"

    /** The PreferencesPageFragment's fields. */
    private fun page(p: Preferences) =
        """"preferredRoles":${list(p.roles)},"preferredSalary":${salaryJson(p)},""" +
            """"preferredWorkingHours":${list(p.workingHours)},"preferredWorkingHoursV2":${list(p.workingHours)},""" +
            """"preferredContracts":${list(p.contracts)},"preferredContractsV2":${list(p.contracts)},""" +
            """"location":${locationJson(p)},"locationRange":${p.locationRange},"__typename":"CandidateProfilePreferences""""

    private fun data(candidateProfile: String) = StubResponse(200, """{"data":{"candidateProfile":$candidateProfile}}""")

    fun register(server: StubServer) {
        server.route("POST", "(/.*)?/graphql/?") { request, _ ->
            val body = request.body
            synchronized(this) {
                val p = preferences
                when {
                    "query CandidateProfileNewJobQuery" in body ->
                        data("""{"preferences":{${page(p)}},"__typename":"CandidateProfile"}""")
                    "mutation SavePreferredJobTitle(" in body -> {
                        p.roles = strings(body, "input")
                        data("""{"preferredRoles":{"preferredRoles":${list(p.roles)}}}""")
                    }
                    "mutation SavePreferredContractTypeV2(" in body -> {
                        p.contracts = strings(body, "input")
                        data("""{"preferredGeneric":{"preferredContractsV2":${list(p.contracts)},"__typename":"CandidateProfilePreferences"},"__typename":"CandidateProfile"}""")
                    }
                    "mutation SavePreferredWorkingHoursV2(" in body -> {
                        p.workingHours = strings(body, "input")
                        data("""{"preferredGeneric":{"preferredWorkingHoursV2":${list(p.workingHours)},"__typename":"CandidateProfilePreferences"},"__typename":"CandidateProfile"}""")
                    }
                    "mutation SalaryExpectations(" in body -> {
                        p.salary = listOf(value(body, "amount"), value(body, "type"), value(body, "period"), value(body, "currency"))
                        data("""{"preferredSalary":{"preferredSalary":${salaryJson(p)}}}""")
                    }
                    "mutation PreferredWorkLocation(" in body -> {
                        p.location = Triple(value(body, "name").orEmpty(), value(body, "cityId")?.toIntOrNull() ?: 0, value(body, "districtId")?.toIntOrNull() ?: 0)
                        p.locationRange = value(body, "locationRange")?.toIntOrNull()
                        data("""{"preferredLocation":{"location":${locationJson(p)},"locationRange":${p.locationRange}}}""")
                    }
                    "mutation DeletePreferences" in body -> {
                        preferences = Preferences()
                        data("""{"deletePreferences":{${page(preferences)}}}""")
                    }
                    else -> null
                }
            }
        }
    }
}
