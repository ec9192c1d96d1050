package app.io.text

import java.io.EOFException
import okio.Buffer

// Inspects up to 16 code points from the start of the buffer for non-whitespace control characters
fun Buffer.looksLikeText(): Boolean {
    return try {
        val probe = Buffer()
        // Copies at most 64 bytes so the original buffer is not consumed; a code point cut at the
        // 64-byte boundary can raise EOFException, which is treated as not text.
        this.copyTo(probe, offset = 0, byteCount = minOf(this.size, 64L))
        val limit = 16
        var count = 0
        while (count < limit && !probe.exhausted()) {
            val codePoint = probe.readUtf8CodePoint()
            // Tabs and newlines count as whitespace and pass; other control characters such as NUL
            // reject the buffer.
            if ((Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint))) return false
            count++
        }
        true
    } catch (_: EOFException) {
        false
    }
}
