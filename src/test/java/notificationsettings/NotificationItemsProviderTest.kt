/*
 * Builds settings items from NotificationDefinition values, some made directly and some decoded
 * from the server's JSON through toNotificationDefinition. It checks which items exist and which
 * switches each server field turns on. The second test maps every switch that is on back to the
 * field name settingField gives it, so a switch wired to the wrong field shows up as a mismatch.
 */
package notificationsettings

import com.norravia.useraccounts.profile.data.model.NotificationDefinition
import com.norravia.useraccounts.profile.data.source.notifications.model.NotificationDefinitionResponse
import com.norravia.useraccounts.profile.notifications.NotificationsCenterViewModel.Companion.settingField
import com.norravia.useraccounts.profile.notifications.NotificationsCenterViewModel.NotificationDestination
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import user.profile.toNotificationDefinition

/** The settings' items: which server field each switch shows, and the discount item only when the server offers it. */
@RunWith(RobolectricTestRunner::class)
class NotificationItemsProviderTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * The last argument is passed as true in every test.
     */
    private fun items(definition: NotificationDefinition) = NotificationItemsProvider.buildItems(context, definition, true)

    @Test
    fun theDiscountItemShowsOnlyWhenTheServerSendsItsField() {
        // A default definition gives four items. With isAdviceMonthly set, index 3 holds the
        // discount item, checked and with no email option.
        assertEquals(4, items(NotificationDefinition()).size)
        val withDiscount = items(NotificationDefinition(isAdviceMonthly = true))
        assertEquals(NotificationItemState.DISCOUNT, withDiscount[3].type)
        assertEquals(true, withDiscount[3].isChecked)
        assertEquals(false, withDiscount[3].uiDetails.isEmailOptionAvailable)
    }

    @Test
    fun eachServerFieldTurnsOnTheSwitchThatSavesIt() {
        val fields = listOf(
            "push", "status_change", "favourite_reminder", "views_count_weekly", "views_count_monthly",
            "advice_weekly", "advice_monthly", "suggested_searches", "search_alerts",
        )
        for (field in fields) {
            // Every field except advice_monthly is always present, set to 1 only for the field
            // under test. advice_monthly is appended, set to 1, only in its own run.
            val others = fields.filter { it != "advice_monthly" }.joinToString(",") { "\"$it\":${if (it == field) 1 else 0}" }
            val response = Json.decodeFromString<NotificationDefinitionResponse>("""{"data":{$others${if (field == "advice_monthly") ",\"advice_monthly\":1" else ""}}}""")
            // isEnabled is read as the email switch and isChecked as the in-app switch. Each
            // switch that is on is named through settingField, and exactly the tested field must
            // come out.
            val on = items(response.toNotificationDefinition()).flatMap { item ->
                listOfNotNull(
                    NotificationDestination.EMAIL.takeIf { item.isEnabled },
                    NotificationDestination.IN_APP.takeIf { item.isChecked },
                ).map { settingField(item.type, it) }
            }
            assertEquals(listOf(field), on)
        }
    }
}
