package app.orders

import com.norravia.delivery.orders.criteria.filter.Filter
import jc0.a_2
import jc0.c_2
import jc0.s_2
import kotlinx.serialization.modules.b_2
import kotlinx.serialization.modules.d_2
import kotlinx.serialization.modules.e_2
import kotlinx.serialization.modules.i_2

object OrdersJson {
    val serializersModule: d_2 = e_2().apply modules@{
        b_2(Filter::class, null).apply {
            // The discriminator string is ignored, so every default lookup for Filter resolves to
            // the same Filter serializer.
            b { s -> resolveFilterSerializer(s) }
            a(this@modules)
        }
    }.f()

    val json: a_2 = s_2.b { configureJson(this) }

    private fun configureJson(builder: c_2) {
        builder.g(true)
        builder.f(true)
        builder.h(i_2.b(builder.b(), serializersModule))
    }

    /**
     * Returns the Filter serializer whatever the discriminator value.
     */
    private fun resolveFilterSerializer(s: String): kotlinx.serialization.a_2 {
        return Filter.Companion.serializer()
    }
}
