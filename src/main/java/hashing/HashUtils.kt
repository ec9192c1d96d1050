package hashing

import java.security.MessageDigest
import java.util.Base64
import java.util.zip.CRC32
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** Hashes of strings as lowercase hex, for identifiers (the device id). */
object HashUtils {

    /** The MD5 hash of [value]'s UTF-8 bytes: 32 hex digits. */
    fun hash(value: String): String =
        MessageDigest.getInstance("MD5").digest(value.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }

    /** A short check value of [value]: its CRC-32 as 8 hex digits. */
    fun hashShort(value: String): String =
        "%08x".format(CRC32().apply { update(value.toByteArray(Charsets.UTF_8)) }.value)

    /** [value]'s UTF-8 bytes in URL-safe Base64 without padding: the payload of a signed value. */
    fun encode(value: String): String =
        Base64.getUrlEncoder().withoutPadding().encodeToString(value.toByteArray(Charsets.UTF_8))

    /** The HMAC-SHA256 of [data] keyed with [key], as hex: the signature of a signed value. */
    fun hash(data: String, key: String): String =
        Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key.toByteArray(Charsets.UTF_8), "HmacSHA256")) }
            .doFinal(data.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
