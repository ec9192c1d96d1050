/*
 * Answers each /graphql POST by finding an operation name in the body and returns null for any
 * other, so later routes can take it. Application ids and other variables are read by regex from
 * the text after "variables", and applications come from the shared StubServerEmployerPanel list.
 * A missing application gets HTTP 200 with a GraphQL errors entry. Contacts and notes are kept per
 * application id, and reset restores the two seeded contacts.
 */
package stubserver

/*
 * Stands in for the jobs GraphQL service's candidate details: ApplicationDetails answers one
 * application of the employer panel (StubServerEmployerPanel's applications) with its candidate's contact
 * and the employer's note, ConversationAttachments the files of its chat (none unless a test adds some),
 * GetCandidateProfileCompleteness the candidate's profile (none: no profile CV); MarkApplicationAsRead,
 * ChangeApplicationRate, ChangeApplicationStatus and ApplicationEditNote change the held application.
 */
object StubServerCandidateDetails {
    class Contact(val email: String, val phoneNumber: String?)

    class Note(val content: String?, val updatedAt: String)

    val contacts = mutableMapOf<String, Contact>()
    val notes = mutableMapOf<String, Note>()

    init {
        reset()
    }

    fun reset() {
        contacts.clear()
        contacts["8001"] = Contact("ana.costa@example.com", "+351 912 345 678")
        contacts["8002"] = Contact("rui.pereira@example.com", null)
        notes.clear()
    }

    private fun variables(body: String) = body.substringAfter("\"variables\"", "")

    private fun string(body: String, name: String): String? =
        Regex("\"$name\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").find(variables(body))?.groupValues?.get(1)

    private fun quoted(value: String?): String =
        kotlinx.serialization.json.JsonPrimitive(value).toString()

    private fun application(body: String, name: String = "applicationId") =
        StubServerEmployerPanel.applications.firstOrNull { it.id == string(body, name) }

    private fun details(a: StubServerEmployerPanel.Application): String {
        val contact = contacts[a.id]
        val note = notes[a.id]?.let { """{"content":${quoted(it.content)},"updatedAt":"${it.updatedAt}"}""" } ?: "null"
        return """{"__typename":"MultiApplication","id":"${a.id}","jobAdId":"${a.offerId}","status":"${a.status}",""" +
            """"postedAt":"${a.postedAt}","read":${a.read},"isCancelled":false,"isReApplication":false,"unreadMessagesCount":0,""" +
            """"rate":"${a.rate}","cv":null,"note":$note,"candidate":{"id":"${a.id}1","firstName":"${a.firstName}",""" +
            """"lastName":"${a.lastName}","isRemoved":false,"email":${quoted(contact?.email ?: "")},"phoneNumber":${quoted(contact?.phoneNumber)}},""" +
            """"userAnswers":[]}"""
    }

    fun register(server: StubServer) {
        server.route("POST", "(/.*)?/graphql/?") { request, _ ->
            val body = request.body
            when {
                "query ApplicationDetails(" in body -> {
                    val found = listOfNotNull(application(body))
                    StubResponse(200, """{"data":{"multiAppByAppIds":[${found.joinToString(",") { details(it) }}]}}""")
                }
                "query ConversationAttachments(" in body ->
                    StubResponse(200, """{"data":{"getChatConversation":{"__typename":"ChatConversation","messages":[]}}}""")
                "query GetCandidateProfileCompleteness(" in body -> {
                    val a = application(body) ?: return@route StubResponse(200, """{"data":null,"errors":[{"message":"No application"}]}""")
                    StubResponse(200, """{"data":{"getProfileData":{"candidateId":"${a.id}1","candidateProfile":null}}}""")
                }
                "mutation MarkApplicationAsRead(" in body -> {
                    val a = application(body) ?: return@route StubResponse(200, """{"data":null,"errors":[{"message":"No application"}]}""")
                    a.read = true
                    StubResponse(200, """{"data":{"markMultiAppAsRead":{"read":true}}}""")
                }
                "mutation ChangeApplicationRate(" in body -> {
                    val a = application(body) ?: return@route StubResponse(200, """{"data":null,"errors":[{"message":"No application"}]}""")
                    a.rate = string(body, "rate") ?: a.rate
                    StubResponse(200, """{"data":{"setMultiAppRate":{"rate":"${a.rate}"}}}""")
                }
                "mutation ChangeApplicationStatus(" in body -> {
                    val a = application(body) ?: return@route StubResponse(200, """{"data":null,"errors":[{"message":"No application"}]}""")
                    a.status = string(body, "status") ?: a.status
                    StubResponse(200, """{"data":{"changeMultiAppStatus":{"status":"${a.status}"}}}""")
                }
                "mutation ApplicationEditNote(" in body -> {
                    val a = application(body) ?: return@route StubResponse(200, """{"data":null,"errors":[{"message":"No application"}]}""")
                    val note = Note(string(body, "content"), string(body, "updatedAt") ?: "")
                    notes[a.id] = note
                    StubResponse(200, """{"data":{"editMultiAppNote":{"id":"${a.id}","note":{"content":${quoted(note.content)},"updatedAt":"${note.updatedAt}"}}}}""")
                }
                else -> null
            }
        }
    }
}
