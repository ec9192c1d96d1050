package richtext.bullets

import spans.BulletSpan

/** Merges the spans found in an edit's text with the spans the field already had. */
class BulletsController {

    /** The found spans, with the old ones they don't overlap; touching spans of one style are joined. */
    fun resolveSpans(bulletSpans: List<BulletSpan>, spans: List<BulletSpan>): List<BulletSpan> =
        join(collectSpans(remoteSpans = bulletSpans, localSpans = spans))

    /** The found spans, with the old ones they don't overlap. */
    fun collectSpans(remoteSpans: List<BulletSpan>, localSpans: List<BulletSpan>): List<BulletSpan> =
        localSpans.filter { local -> remoteSpans.none { it.range.intersects(local.range) } } + remoteSpans

    private fun join(spans: List<BulletSpan>): List<BulletSpan> {
        val joined = mutableListOf<BulletSpan>()
        spans.sortedBy { it.range.min }.forEach { span ->
            val last = joined.lastOrNull()
            if (last != null && last.style == span.style && span.range.min <= last.range.max) {
                joined[joined.lastIndex] = last.copy(
                    range = androidx.compose.ui.text.TextRange(last.range.min, maxOf(last.range.max, span.range.max))
                )
            } else {
                joined += span
            }
        }
        return joined
    }
}
