/*
 * Reflects over a fixed list of holder classes and reads each static int field. It looks each
 * value up in the app's resource table under Robolectric. Every mismatch is gathered into one
 * list, so a single failing run reports all of them.
 */
package app

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Modifier

/**
 * Resource ids that compiled holders keep as numbers resolve to the resource of the field's name
 * (res/values/public_*.xml pins them). app.resources2.AttrRes is left out: aapt puts attrs at type 1, not 4.
 */
@RunWith(RobolectricTestRunner::class)
class HeldResourceIdsTest {

    /**
     * Fully qualified names for Class.forName. A holder that no longer resolves throws
     * ClassNotFoundException and fails the test.
     */
    private val holders = listOf(
        "app.drawable.Dimens", "app.drawable.DrawableIds", "app.resources.DrawableResources", "app.resources.MotionResources",
        "app.resources.ids.LayoutIds", "app.resources.ids.MenuIds", "app.resources.ids.ViewIds", "app.resources2.ColorRes",
        "app.resources2.DimenRes", "app.resources2.DrawableRes", "app.resources2.IdRes", "app.resources2.IntegerRes",
        "app.resources2.StringRes", "app.resources3.Resources2", "app.ui.resources.FragmentAnimationIds",
        "app.ui.resources.FragmentViewTagIds", "com.norravia.ad.phone.ContactLayoutIds", "com.norravia.ad.phone.ContactViewIds",
        "com.norravia.bratevo.impl.BrateVoStrings", "com.norravia.category.CategoryConstants", "com.norravia.dalrarix.DalrarixDrawables",
        "com.norravia.design.components.IconResources", "com.norravia.design.components.StringResources",
        "com.norravia.tracker.intercom.IntercomDimens", "com.norravia.tracker.intercom.IntercomParamResources",
        "com.norravia.tracker.intercom.IntercomStrings", "com.syletia.comms.notificationhub.NotificationHubDrawables",
        "com.syletia.comms.notificationhub.NotificationHubStrings", "com.syletia.comms.notificationhub.core.NotificationHubCoreStrings",
        "com.syletia.comms.notificationhub.core.NotificationHubTimeStrings", "com.syletia.laquesis.common.R",
        "com.syletia.laquesis.domain.R", "strings.R",
    )

    @Test
    fun everyHeldIdResolvesToTheResourceOfItsName() {
        val res = RuntimeEnvironment.getApplication().resources
        val wrong = holders.flatMap { holder ->
            Class.forName(holder).declaredFields
                .filter { Modifier.isStatic(it.modifiers) && it.type == Int::class.javaPrimitiveType }
                .map { it.isAccessible = true; it.name to it.getInt(null) }
                .filter { (_, id) -> id ushr 24 == 0x7f }
                .mapNotNull { (name, id) ->
                    val found = runCatching { res.getResourceEntryName(id) }.getOrNull()
                    // Passes only when the entry name equals the field name exactly. A field named
                    // close that holds the id of proceed is therefore reported.
                    if (found == name) null else "$holder.$name = 0x${Integer.toHexString(id)} -> $found"
                }
        }
        // Comparing against an empty list puts every wrong entry in the failure message.
        assertEquals(emptyList<String>(), wrong)
    }
}
