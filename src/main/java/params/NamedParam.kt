package params

import android.content.Context
import com.norravia.common.data.openapi.parameters.ParamView

/**
 * An ad param's value, resolved for display with the given Context. Kotlin form of
 * NamedParam.java (whose getRequestParameters is resolveFor here), which its Kotlin implementers
 * can't override: they override the name as a property.
 */
interface NamedParam {
    var _name: String?

    fun resolveFor(context: Context): ParamView
}
