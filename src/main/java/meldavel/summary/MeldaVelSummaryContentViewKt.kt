/*
 * Lays out the booking request summary. A padded box holds a column with a heading, then the
 * profile, dates, guests, additional information and summary sections, with a SectionDivider
 * between each pair. The function uses the same dirty-bit fold and skip branch as the profile
 * section, then begins the box and column, emits the children in a fixed order and closes them in
 * reverse. Sections that take the config receive dirty and 14. The dates section instead gets a
 * click handler stored through c.v and read back through c.F, and it is rebuilt only when needed.
 */
package meldavel.summary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.Updater
import androidx.compose.runtime.q1_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import unit.Dp
import melrevel.MeldaVelSummaryConfig
import app.StringIds
import com.norravia.design.core.compose.OlxThemeKt
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.TypographyStyles
import com.syletia.services.booking.adpage.bookingrequest.impl.ui.BookingFlowStep
import res.StringResources

/**
 * composer is dereferenced with !!, so a null composer throws. The config is the only data input,
 * and every section reads from it.
 */
fun MeldaVelSummaryStrContentView(
    meldaVelSummaryConfig: MeldaVelSummaryConfig,
    composer: Composer?,
    changed: Int,
) {
    var dirty = changed
    var c: Composer = composer!!.k(-452373463)
    // Same fold as in MeldaVelProfileSection: changed = 0 with c.H false gives dirty = 2, which
    // then reaches the c.l() check.
    if ((changed and 6) == 0) {
        dirty = (if (c.H(meldaVelSummaryConfig)) 4 else 2) or changed
    }
    if ((dirty and 3) == 2 && c.l()) {
        c.P()
    } else {
        if (ComposerKt.H()) {
            ComposerKt.Q(
                -452373463,
                dirty,
                -1,
                "com.syletia.services.booking.adpage.bookingrequest.impl.ui.adbookingguests.MeldaVelSummaryStrContentView (MeldaVelSummaryStrContentView.kt:20)"
            )
        }
        // Only the fourth of the four padding values is nonzero, 24 dp.
        val boxModifier: Modifier = PaddingKt.m(
            Modifier.Companion,
            0.0f,
            0.0f,
            0.0f,
            Dp.m(24f),
            7,
            null
        )
        val boxPolicy: MeasurePolicy = BoxKt.h(
            Alignment.Companion.o(),
            false
        )
        // Box and column each read their own key hash into separate values, each read directly
        // before its own node is begun.
        val boxKeyHash: Int = ComposablesKt.a(c, 0)
        val boxLocalMap: CompositionLocalMap = c.t()
        val boxMaterialized: Modifier = ComposedModifierKt.e(
            c,
            boxModifier
        )
        val companion = ComposeUiNode.Companion
        val boxFactory = companion.a()
        if (c.m() == null) {
            ComposablesKt.c()
        }
        c.K()
        if (c.i()) {
            c.O(boxFactory)
        } else {
            c.u()
        }
        val boxUpdater: Composer = Updater.a(c)
        Updater.c(boxUpdater, boxPolicy, companion.e())
        Updater.c(boxUpdater, boxLocalMap, companion.g())
        val setBoxKeyHash = companion.b()
        if (boxUpdater.i() || boxUpdater.F() != boxKeyHash) {
            boxUpdater.v(boxKeyHash)
            boxUpdater.p(boxKeyHash, setBoxKeyHash)
        }
        Updater.c(boxUpdater, boxMaterialized, companion.f())
        val columnPolicy: MeasurePolicy = ColumnKt.a(
            Arrangement.a.h(),
            Alignment.Companion.k(),
            c,
            0
        )
        val columnKeyHash: Int = ComposablesKt.a(c, 0)
        val columnLocalMap: CompositionLocalMap = c.t()
        // The column's modifier is a bare Modifier.Companion; the only padding around the children
        // here is the box's.
        val columnMaterialized: Modifier = ComposedModifierKt.e(
            c,
            Modifier.Companion
        )
        val columnFactory = companion.a()
        if (c.m() == null) {
            ComposablesKt.c()
        }
        c.K()
        if (c.i()) {
            c.O(columnFactory)
        } else {
            c.u()
        }
        val columnUpdater: Composer = Updater.a(c)
        Updater.c(columnUpdater, columnPolicy, companion.e())
        Updater.c(columnUpdater, columnLocalMap, companion.g())
        val setColumnKeyHash = companion.b()
        if (columnUpdater.i() || columnUpdater.F() != columnKeyHash) {
            columnUpdater.v(columnKeyHash)
            columnUpdater.p(columnKeyHash, setColumnKeyHash)
        }
        Updater.c(columnUpdater, columnMaterialized, companion.f())
        // Heading from the services_booking_request_details string, padded 16, 0, 16 and 16 dp, in
        // emphasized heading2 with the strong text colour.
        TextKt.c(
            StringResources.stringResource(
                StringIds.services_booking_request_details,
                c,
                0
            ),
            PaddingKt.m(
                Modifier.Companion,
                Dp.m(16f),
                0.0f,
                Dp.m(16f),
                Dp.m(16f),
                2,
                null
            ),
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            TextStyle.e(
                TypographyStyles.emphasized(HeadingStyles.getHeading2()),
                OlxThemeKt.getTokens(c, 0).textColors.strong,
                0L,
                null,
                null,
                null,
                null,
                null,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                null,
                0,
                0,
                0L,
                null,
                null,
                null,
                0,
                0,
                null,
                16777214,
                null
            ),
            c,
            48,
            0,
            65532
        )
        // 14 is binary 1110, so the 1 bit is dropped and the 2, 4 and 8 bits are kept: dirty = 5
        // gives 4, and dirty = 3 gives 2. The profile, guests, additional information and summary
        // sections get this value, while the dividers and the dates section get 0.
        val sectionChanged = dirty and 14
        MeldaVelProfileSection(meldaVelSummaryConfig, c, sectionChanged)
        SectionDivider(c, 0)
        val startDate = meldaVelSummaryConfig.startDate
        val endDate = meldaVelSummaryConfig.endDate
        c.Z(1306766189)
        // A new handler is built when c.H(config) is true or the value read by c.F() equals
        // Composer.Companion.a(). Otherwise the earlier lambda is reused. The lambda captures this
        // config, so reusing it after the config changed would navigate through the old actions.
        val configChanged = c.H(meldaVelSummaryConfig)
        // Remembered click handler that opens the calendar step
        var onDatesClick = c.F()
        if (configChanged || onDatesClick == Composer.Companion.a()) {
            val openCalendar: () -> Unit = {
                meldaVelSummaryConfig.actions.onNavigateToStep.invoke(BookingFlowStep.CALENDAR)
            }
            onDatesClick = openCalendar
            c.v(onDatesClick)
        }
        c.T()
        // onDatesClick is cast to () -> Unit, so when it was not replaced above, whatever c.F()
        // returned must already be such a lambda.
        MeldaVelDatesSection(
            startDate,
            endDate,
            onDatesClick as () -> Unit,
            c,
            0
        )
        SectionDivider(c, 0)
        // The fixed order is profile, dates, guests, additional information, summary, with four
        // SectionDivider calls between them.
        MeldaVelGuestsSection(meldaVelSummaryConfig, c, sectionChanged)
        SectionDivider(c, 0)
        MeldaVelAdditionalInformationSection(
            meldaVelSummaryConfig,
            c,
            sectionChanged
        )
        SectionDivider(c, 0)
        MeldaVelSummaryStrSection(meldaVelSummaryConfig, c, sectionChanged)
        // These calls end the column and then the box, the reverse of the order they were begun.
        c.x()
        c.x()
        if (ComposerKt.H()) {
            ComposerKt.P()
        }
    }
    // When c.n() returns non-null, the lambda calls this function again with the same config and
    // q1_2.a(changed or 1). For example, changed = 0 passes q1_2.a(1).
    val scopeUpdate: ScopeUpdateScope? = c.n()
    if (scopeUpdate != null) {
        scopeUpdate.a { composer1, _ ->
            MeldaVelSummaryStrContentView(meldaVelSummaryConfig, composer1, q1_2.a(changed or 1))
        }
    }
}
