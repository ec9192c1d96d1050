/*
 * Converts a SettingsPageFragment to and from Apollo JSON. fromJson matches fields by name, in any
 * order, into local variables and builds the fragment once the loop ends. toJson writes the same
 * four names in a fixed order. The nested notifications object goes through the private
 * NotificationChoicesAdapter, reached via obj().nullable(): obj() opens and closes the nested
 * object, and nullable() lets a JSON null become a null field.
 */
package candidateprofile.fragment

import candidateprofile.adapter.NotificationFrequencyAdapter
import candidateprofile.adapter.VisibilityAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import profile.SettingsPageFragment

/** Reads and writes the SettingsPageFragment fields (written from its callers and SettingsPageFragment). */
object AdditionalPropertiesAdapter : Adapter<SettingsPageFragment> {
    /**
     * Each name's position in this list is its branch number in fromJson's when, so reordering or
     * inserting a name means renumbering those branches.
     */
    private val RESPONSE_NAMES = listOf("notifications", "visibility", "recommendationsEnabled", "__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SettingsPageFragment {
        var notifications: SettingsPageFragment.NotificationChoices? = null
        var visibility: com.syletia.jobs.candidateprofile.impl.type.CandidateProfileVisibility? = null
        var recommendationsEnabled: Boolean? = null
        var typename: String? = null
        // Loops while selectName returns a listed name's index; any other result ends the loop,
        // and a field that never appeared keeps its null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> notifications = NotificationChoicesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                1 -> visibility = VisibilityAdapter.nullable().fromJson(reader, customScalarAdapters)
                // NullableBooleanAdapter already reads a JSON null as null, so it needs no
                // nullable() wrapper.
                2 -> recommendationsEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only __typename is required: if it never appeared, typename!! throws
        // NullPointerException, while the other three fields may stay null.
        return SettingsPageFragment(notifications, visibility, recommendationsEnabled, typename!!)
    }

    /**
     * Writes bare name/value pairs with no beginObject or endObject, so the enclosing JSON object
     * must already be open.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SettingsPageFragment) {
        writer.name("notifications")
        NotificationChoicesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.notifications)
        writer.name("visibility")
        VisibilityAdapter.nullable().toJson(writer, customScalarAdapters, value.visibility)
        writer.name("recommendationsEnabled")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.recommendationsEnabled)
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }

    /**
     * Reads by name and writes in a fixed order for the notifications object; email and push are
     * optional, and __typename is required again.
     */
    private object NotificationChoicesAdapter : Adapter<SettingsPageFragment.NotificationChoices> {
        private val RESPONSE_NAMES = listOf("email", "push", "__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SettingsPageFragment.NotificationChoices {
            var email: com.syletia.jobs.candidateprofile.impl.type.CandidateProfileNotificationFrequency? = null
            var push: com.syletia.jobs.candidateprofile.impl.type.CandidateProfileNotificationFrequency? = null
            var typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> email = NotificationFrequencyAdapter.nullable().fromJson(reader, customScalarAdapters)
                    1 -> push = NotificationFrequencyAdapter.nullable().fromJson(reader, customScalarAdapters)
                    2 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing __typename makes this !! throw, which fails the whole enclosing read.
            return SettingsPageFragment.NotificationChoices(email, push, typename!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SettingsPageFragment.NotificationChoices) {
            writer.name("email")
            NotificationFrequencyAdapter.nullable().toJson(writer, customScalarAdapters, value.email)
            writer.name("push")
            NotificationFrequencyAdapter.nullable().toJson(writer, customScalarAdapters, value.push)
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        }
    }
}
