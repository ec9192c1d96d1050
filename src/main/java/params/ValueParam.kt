/*
 * A parameter view over a single optional key and label, built directly or from a map with "label"
 * and "key" entries.
 */
package params

import android.content.Context
import com.norravia.common.data.openapi.parameters.ParamView

class ValueParam(
    val key: String?,
    val _label: String?
) : ParamView, NamedParam {

    override var _name: String? = null

    override val label: String by lazy {
        _label ?: key ?: ""
    }

    override val value: String by lazy {
        key ?: ""
    }

    /**
     * Captured at construction from label, so with no label and key "x" both display texts are
     * "x".
     */
    override val displayText: String = label

    override val secondaryText: String = displayText

    override fun resolveFor(context: Context): ParamView {
        return this
    }

    constructor(values: Map<String, *>) : this(
        _label = getObjectTypeOrDefault(values["label"]),
        key = getObjectTypeOrDefault(values["key"])
    )

    companion object {
        fun getObjectTypeOrDefault(
            obj: Any?,
            default: String? = null
        ): String? {
            // Non-string input, including null, yields null through the safe cast.
            return try {
                obj as? String
            } catch (e: ClassCastException) {
                default
            }
        }
    }
}
