/*
 * Keeps the semantic color groups in Compose snapshot state so that composables reading a group
 * recompose when it is replaced. Each of the eight groups sits in its own MutableState behind a
 * plain property, so a write invalidates only readers of that group. The secondary constructor
 * derives every group from a shade palette, fixing which shade serves each role. copyFrom then
 * overwrites all groups from another scheme, so one long-lived instance can take on new colors
 * without being recreated.
 */
package app.design.colors

import androidx.compose.runtime.mutableStateOf
import com.norravia.design.core.compose.ColorScheme

/**
 * The primary constructor parameters only seed the initial state values; afterwards the properties
 * below are the sole source of the colors.
 */
class MutableColorScheme(
    global: Global,
    fields: Fields,
    confirmation: Confirmation,
    text: Text,
    misc: Misc,
    notifications: Notifications,
    icon: Icon,
    border: Border
) {

    /**
     * Holding the value in mutableStateOf makes a read during composition subscribe the caller;
     * the default structural equality policy means assigning an equal Global, e.g. global.copy()
     * with no changes, notifies nobody.
     */
    private val globalState = mutableStateOf(global)
    /**
     * The property wraps the state so callers read and write plain Global values; the other seven
     * groups below repeat this same state-plus-property pattern.
     */
    var global: Global
        get() = globalState.value
        set(value) {
            globalState.value = value
        }

    private val fieldsState = mutableStateOf(fields)
    var fields: Fields
        get() = fieldsState.value
        set(value) {
            fieldsState.value = value
        }

    private val confirmationState = mutableStateOf(confirmation)
    var confirmation: Confirmation
        get() = confirmationState.value
        set(value) {
            confirmationState.value = value
        }

    private val textState = mutableStateOf(text)
    var text: Text
        get() = textState.value
        set(value) {
            textState.value = value
        }

    private val miscState = mutableStateOf(misc)
    var misc: Misc
        get() = miscState.value
        set(value) {
            miscState.value = value
        }

    private val notificationsState = mutableStateOf(notifications)
    var notifications: Notifications
        get() = notificationsState.value
        set(value) {
            notificationsState.value = value
        }

    private val iconState = mutableStateOf(icon)
    var icon: Icon
        get() = iconState.value
        set(value) {
            iconState.value = value
        }

    private val borderState = mutableStateOf(border)
    var border: Border
        get() = borderState.value
        set(value) {
            borderState.value = value
        }

    /**
     * Builds the mapping from the palette: each role gets one shade, and many roles share a shade,
     * e.g. grey.darkest() feeds backgroundBrandPrimary, textBrandPrimary, iconBrandPrimary and
     * bordersBrandPrimary alike. Shades are read once here, so later palette changes do not reach
     * this scheme; build a new one and copyFrom it.
     */
    constructor(colors: ColorScheme) : this(
        global = Global(
            backgroundGlobalPrimary = colors.grey.lightest(),
            backgroundGlobalSecondary = colors.grey.light(),
            backgroundGlobalInverse = colors.grey.darkest(),
            backgroundBrandPrimary = colors.grey.darkest(),
            backgroundBrandPrimaryLight = colors.grey.dark(),
            backgroundBrandSecondary = colors.teal.dark(),
            backgroundBrandSecondaryLight = colors.teal.lighter(),
            backgroundBrandAlternative = colors.blue.dark(),
            backgroundBrandAlternativeLight = colors.blue.medium(),
            backgroundBrandTertiary = colors.grey.medium(),
            backgroundBrandChatHighlight = colors.blue.lighter(),
            backgroundBrandHighlightPrimary = colors.teal.dark()
        ),
        fields = Fields(
            backgroundBrandFieldsActive = colors.grey.light(),
            backgroundBrandFieldsDisabled = colors.grey.lighter(),
            backgroundBrandFieldsInverse = colors.grey.lightest()
        ),
        confirmation = Confirmation(
            backgroundBrandConfirmationScreenSuccess = colors.teal.lightest(),
            backgroundBrandConfirmationScreenWarning = colors.yellow.lightest(),
            backgroundBrandConfirmationScreenError = colors.red.lightest()
        ),
        text = Text(
            textBrandPrimary = colors.grey.darkest(),
            textBrandAlternative = colors.blue.dark(),
            textGlobalPrimary = colors.grey.darkest(),
            textGlobalSecondary = colors.grey.darker(),
            textGlobalDisabled = colors.grey.dark(),
            textGlobalInverse = colors.grey.lightest(),
            textGlobalHighlight = colors.grey.darkest(),
            textGlobalError = colors.red.dark(),
            textBrandHighlight = colors.teal.darker()
        ),
        misc = Misc(
            backgroundBrandDisabled = colors.grey.medium(),
            backgroundBrandError = colors.red.dark(),
            backgroundBrandHighlight = colors.yellow.lighter(),
            backgroundBrandTooltip = colors.blue.dark(),
            backgroundBrandDiscount = colors.grey.lightest(),
            backgroundBrandInverse = colors.grey.darkest()
        ),
        notifications = Notifications(
            backgroundBrandNotificationDot = colors.yellow.dark(),
            backgroundBrandNotificationWarning = colors.yellow.lighter(),
            backgroundBrandNotificationError = colors.red.lighter(),
            backgroundBrandNotificationSuccess = colors.teal.lighter(),
            backgroundBrandNotificationNeutral = colors.blue.lighter()
        ),
        icon = Icon(
            iconBrandPrimary = colors.grey.darkest(),
            iconBrandAlternative = colors.blue.dark(),
            iconGlobalPrimary = colors.grey.darkest(),
            iconGlobalSecondary = colors.grey.darker(),
            iconGlobalDisabled = colors.grey.dark(),
            iconGlobalInverse = colors.grey.lightest(),
            iconGlobalHighlight = colors.teal.dark(),
            iconGlobalError = colors.red.dark(),
            iconGlobalChatHighlight = colors.blue.dark()
        ),
        border = Border(
            bordersBrandPrimary = colors.grey.darkest(),
            bordersBrandSecondary = colors.teal.dark(),
            bordersBrandAlternative = colors.blue.dark(),
            bordersGlobalPrimary = colors.grey.darkest(),
            bordersGlobalSecondary = colors.grey.dark(),
            bordersGlobalTertiary = colors.grey.medium(),
            bordersGlobalInverse = colors.grey.lightest(),
            bordersGlobalHighlight = colors.blue.dark(),
            bordersGlobalError = colors.red.dark()
        )
    )

    /**
     * Assigns each group through its setter, so every write goes to the matching state; groups
     * equal to the current ones leave their readers untouched, and the group objects become shared
     * with other, which cannot change them since every field is a val.
     */
    fun copyFrom(other: MutableColorScheme) {
        global = other.global
        fields = other.fields
        confirmation = other.confirmation
        text = other.text
        misc = other.misc
        notifications = other.notifications
        icon = other.icon
        border = other.border
    }
}
