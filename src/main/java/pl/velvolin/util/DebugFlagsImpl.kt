package pl.velvolin.util

import com.syletia.laquesis.main.Laquesis
import core.util.FeatureFlagHelper
import java.util.Optional
import kotlin.jvm.optionals.getOrNull

class DebugFlagsImpl(private val checkDebugFlag: Optional<*>) : FeatureFlagHelper {
    /**
     * The result depends only on Laquesis, so an empty Optional behaves like a present one.
     */
    override fun matches(key: String): Boolean {
        // The optional debug check is read but does not affect the result
        checkDebugFlag.getOrNull()
        return Laquesis.isFlagEnabled(key)
    }
}
