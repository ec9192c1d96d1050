package hashing

import java.security.MessageDigest
import java.util.zip.CRC32

/** Hashes of strings as lowercase hex, for identifiers (the device id). */
object HashUtils {

    /** The MD5 hash of [value]'s UTF-8 bytes: 32 hex digits. */
    fun hash(value: String): String =
        MessageDigest.getInstance("MD5").digest(value.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }

    /** A short check value of [value]: its CRC-32 as 8 hex digits. */
    fun hashShort(value: String): String =
        "%08x".format(CRC32().apply { update(value.toByteArray(Charsets.UTF_8)) }.value)
}
