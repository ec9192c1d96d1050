/*
 * Draws the ad summary card as a bordered row: an image box on the left and a text column on the
 * right, all fed from meldaVelSummaryConfig.ad. The function first folds the config into the dirty
 * bits, and when the skip check passes only c.P() runs. Otherwise it builds the row, then the box
 * with an AsyncImage, then the column with an optional label, the title and a formatted price.
 * Each node is begun with c.K() and ended with c.x(), so they must close in reverse order: box,
 * column, row. The closing scopeUpdate lambda calls the function again with the same config.
 */
package meldavel.summary

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.BorderKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import unit.Dp
import melrevel.MeldaVelSummaryConfig
import app.drawable.DrawableIds
import coil.compose.AsyncImageKt
import coil.request.ImageRequest
import com.norravia.design.core.compose.OlxThemeKt
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import com.syletia.services.booking.adpage.bookingrequest.impl.ui.PriceFormatter

/**
 * Takes the config plus a composer and changed bits from the caller; composer is dereferenced with
 * !!, so a null composer throws NullPointerException before anything is drawn.
 */
fun MeldaVelProfileSection(
    meldaVelSummaryConfig: MeldaVelSummaryConfig,
    composer: Composer?,
    changed: Int,
) {
    // dirty starts as the caller's bits and is only ever widened by an or.
    var dirty = changed
    var c: Composer = composer!!.k(325207663)
    // When neither bit of 6 (binary 110) is set in changed, c.H(config) picks which one to add:
    // true adds 4, false adds 2. For example, changed = 0 with c.H false gives dirty = 2.
    if ((changed and 6) == 0) {
        dirty = (if (c.H(meldaVelSummaryConfig)) 4 else 2) or changed
    }
    // dirty and 3 equals 2 only when the 2 bit is set and the 1 bit is clear: dirty = 2 passes,
    // while dirty = 3 gives 3 and dirty = 4 gives 0. Only then is c.l() consulted, and when it is
    // also true the whole layout below is bypassed; the scopeUpdate block still runs in both
    // cases.
    if ((dirty and 3) == 2 && c.l()) {
        c.P()
    } else {
        // Both this trace call and ComposerKt.P() at the end are guarded by the same
        // ComposerKt.H() check, so they stay paired.
        if (ComposerKt.H()) {
            ComposerKt.Q(
                325207663,
                dirty,
                -1,
                "com.syletia.services.booking.adpage.bookingrequest.impl.ui.adbookingguests.MeldaVelProfileSection (MeldaVelProfileSection.kt:36)"
            )
        }
        // Row modifier: 16 dp as the first padding value and 0 as the second, then a 1 dp border
        // in the theme's subtle border colour.
        val rowModifier: Modifier = BorderKt.h(
            PaddingKt.k(
                Modifier.Companion,
                Dp.m(16f),
                0.0f,
                2,
                null
            ),
            Dp.m(1f),
            OlxThemeKt.getTokens(c, 0).borderColors.subtle,
            null,
            4,
            null
        )
        val rowPolicy: MeasurePolicy = RowKt.b(
            Arrangement.a.g(),
            Alignment.Companion.i(),
            c,
            48
        )
        // keyHash is read again right before the box and the column and compared in that node's
        // updater, so each read must stay directly before its own node; moving one would compare
        // against another node's value.
        var keyHash: Int = ComposablesKt.a(c, 0)
        val rowLocalMap: CompositionLocalMap = c.t()
        val rowMaterialized: Modifier = ComposedModifierKt.e(
            c,
            rowModifier
        )
        // One ComposeUiNode.Companion serves the row, box and column. companion.a() gives each
        // node's factory, and e(), g(), b() and f() are the second arguments of the matching
        // Updater calls.
        val companion = ComposeUiNode.Companion
        val rowFactory = companion.a()
        // The same guard, c.K() and c.i() branch repeat for the box and the column. When c.i() is
        // true the factory goes to c.O; otherwise c.u() is called instead.
        if (c.m() == null) {
            ComposablesKt.c()
        }
        c.K()
        if (c.i()) {
            c.O(rowFactory)
        } else {
            c.u()
        }
        val rowUpdater: Composer = Updater.a(c)
        Updater.c(rowUpdater, rowPolicy, companion.e())
        Updater.c(rowUpdater, rowLocalMap, companion.g())
        val setRowKeyHash = companion.b()
        // The key hash is written only when rowUpdater.i() is true or the value read by F()
        // differs from keyHash; otherwise both calls are skipped.
        if (rowUpdater.i() || rowUpdater.F() != keyHash) {
            rowUpdater.v(keyHash)
            rowUpdater.p(keyHash, setRowKeyHash)
        }
        Updater.c(rowUpdater, rowMaterialized, companion.f())
        // The image box gets a 150 dp size and 0.46 as its row argument, and the text column below
        // gets 0.54. The two add up to 1, so changing one without the other alters the split.
        val imageBoxModifier: Modifier = BackgroundKt.d(
            RowScope.b(
                RowScopeInstance.a,
                SizeKt.i(Modifier.Companion, Dp.m(150f)),
                0.46f,
                false,
                2,
                null
            ),
            Color.Companion.j(),
            null,
            2,
            null
        )
        val boxPolicy: MeasurePolicy = BoxKt.h(
            Alignment.Companion.o(),
            false
        )
        keyHash = ComposablesKt.a(c, 0)
        val boxLocalMap: CompositionLocalMap = c.t()
        val boxMaterialized: Modifier = ComposedModifierKt.e(
            c,
            imageBoxModifier
        )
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
        if (boxUpdater.i() || boxUpdater.F() != keyHash) {
            boxUpdater.v(keyHash)
            boxUpdater.p(keyHash, setBoxKeyHash)
        }
        Updater.c(boxUpdater, boxMaterialized, companion.f())
        // The image request is built from the ad's imageUrl with DrawableIds.olx_ic_x_noimg
        // attached, described as "Ad picture", on a SizeKt.d modifier with
        // ContentScale.Companion.a().
        AsyncImageKt.c(
            ImageRequest.Builder(c.q(AndroidCompositionLocals_androidKt.g()))
                .e(meldaVelSummaryConfig.ad.imageUrl)
                .k(DrawableIds.olx_ic_x_noimg)
                .b(),
            "Ad picture",
            SizeKt.d(
                Modifier.Companion,
                0.0f,
                1,
                null
            ),
            null,
            null,
            null,
            ContentScale.Companion.a(),
            0.0f,
            null,
            0,
            false,
            null,
            c,
            1573296,
            0,
            4024
        )
        // Ends the image box, so the column that follows becomes the row's second child and not a
        // child of the box.
        c.x()
        // The column takes 0.54 as its row argument and 16 dp through PaddingKt.i.
        val columnModifier: Modifier = PaddingKt.i(
            RowScope.b(
                RowScopeInstance.a, Modifier.Companion, 0.54f, false, 2, null
            ), Dp.m(16f)
        )
        val columnPolicy: MeasurePolicy = ColumnKt.a(
            Arrangement.a.h(),
            Alignment.Companion.k(),
            c,
            0
        )
        keyHash = ComposablesKt.a(c, 0)
        val columnLocalMap: CompositionLocalMap = c.t()
        val columnMaterialized: Modifier = ComposedModifierKt.e(
            c,
            columnModifier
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
        if (columnUpdater.i() || columnUpdater.F() != keyHash) {
            columnUpdater.v(keyHash)
            columnUpdater.p(keyHash, setColumnKeyHash)
        }
        Updater.c(columnUpdater, columnMaterialized, companion.f())
        val adLabel: String = meldaVelSummaryConfig.ad.label
        // An empty label is not shown
        val label: String? = if (adLabel.length > 0) adLabel else null
        // c.Z here and c.T after the if bracket the optional label. For example, label "" has
        // length 0, becomes null and draws nothing, while "New" is drawn above the title.
        c.Z(1405095926)
        if (label != null) {
            // Regular body style in the primary text colour, built the same way as the title's
            // style below.
            val labelStyle: TextStyle = TextStyle.e(
                TypographyStyles.regular(OlxTypography.body()),
                OlxThemeKt.getTokens(c, 0).textColors.primary,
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
            )
            TextKt.c(
                label,
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                TextOverflow.Companion.b(),
                false,
                0,
                0,
                null,
                labelStyle,
                c,
                0,
                48,
                63486
            )
        }
        c.T()
        // The title style matches the label's, but the title call passes 2 where the label passes
        // 0, and both take TextOverflow.Companion.b().
        val title: String = meldaVelSummaryConfig.ad.title
        val textStyle: TextStyle = TextStyle.e(
            TypographyStyles.regular(OlxTypography.body()),
            OlxThemeKt.getTokens(c, 0).textColors.primary,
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
        )
        TextKt.c(
            title,
            null,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            TextOverflow.Companion.b(),
            false,
            2,
            0,
            null,
            textStyle,
            c,
            0,
            3120,
            55294
        )
        // The price text comes from PriceFormatter.formatPrice(price, currency) in emphasized
        // bodyLarge, so it differs from the regular body text above. It passes 0 where the label
        // and title pass TextOverflow.Companion.b().
        TextKt.c(
            PriceFormatter.formatPrice(
                meldaVelSummaryConfig.ad.price,
                meldaVelSummaryConfig.ad.currency
            ),
            null,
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
                TypographyStyles.emphasized(OlxTypography.bodyLarge()),
                OlxThemeKt.getTokens(c, 0).textColors.primary,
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
            0,
            0,
            65534
        )
        // These two calls end the column and then the row, the reverse of the order they were
        // begun; dropping or reordering one would leave the nodes wrongly nested.
        c.x()
        c.x()
        if (ComposerKt.H()) {
            ComposerKt.P()
        }
    }
    // Reached after either branch. When c.n() returns non-null, the lambda given to it calls
    // MeldaVelProfileSection again with the same config and q1_2.a(changed or 1). For example,
    // changed = 4 passes q1_2.a(5).
    val scopeUpdate: ScopeUpdateScope? = c.n()
    if (scopeUpdate != null) {
        scopeUpdate.a { composer1, _ ->
            MeldaVelProfileSection(meldaVelSummaryConfig, composer1, q1_2.a(changed or 1))
        }
    }
}
