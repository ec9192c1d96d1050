/*
 * Holds a composable lambda built from ScoreWidgetContent. It takes a score state, a navigation
 * callback and a content slot, but it only renders the slot. Rendering is wrapped in trace start
 * and end events whenever tracing is active.
 */
package com.norravia.velrafen.ui.score

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.norravia.velrafen.score.ScoreState
import kotlin.jvm.functions.Function5

object ScoreWidgetComposables {
    /**
     * The lambda is created with tracking disabled and the same key used in the trace event below,
     * then cast to an untyped five-argument function.
     */
    @JvmField
    var scoreWidgetLambda: Function5<Any?, Any?, Any?, Composer, Int, Any?> = composableLambdaInstance(
        -998266298, false, ScoreWidgetContent
    ) as Function5<Any?, Any?, Any?, Composer, Int, Any?>

    fun getScoreWidgetLambda() = scoreWidgetLambda

    object ScoreWidgetContent :
        Function5<ScoreState, () -> Unit, (Composer, Int) -> Unit, Composer, Int, Unit> {
        override fun invoke(
            scoreState: ScoreState,
            onNavigateToRatings: () -> Unit,
            widgetContent: (Composer, Int) -> Unit,
            composer: Composer,
            changed: Int
        ) {
            render(
                scoreState,
                onNavigateToRatings,
                widgetContent,
                composer,
                changed
            )
        }

        fun render(
            scoreState: ScoreState,
            onNavigateToRatings: () -> Unit,
            widgetContent: (Composer, Int) -> Unit,
            composer: Composer,
            changed: Int
        ) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -998266298,
                    changed,
                    -1,
                    "com.norravia.velrafen.ui.score.ComposableSingletons\$ScoreWidgetKt.lambda-1.<anonymous> (ScoreWidget.kt:53)"
                )
            }

            widgetContent(
                composer,
                changed shr 6 and 14
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
