/*
 * Reads strings through the held Context. The formatted variant spreads its arguments into
 * Context.getString to fill the placeholders.
 */
package common.resources

import android.content.Context
import androidx.annotation.StringRes

// 역할: [StringProvider]의 구현체로, 컨텍스트의 리소스를 이용해 문자열을 제공한다.
class AndroidStringResources(
    private val context: Context
) : StringProvider {

    override fun getString(@StringRes resId: Int): String = context.getString(resId)

    override fun getFormattedString(@StringRes resId: Int, vararg args: Any): String =
        context.getString(resId, *args)
}
