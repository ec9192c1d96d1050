/*
 * Gives ErrorMapper an AdapterError whose body holds both a top-level error and metadata errors.
 * It checks that the model's messages come from the metadata entries' code and message fields, not
 * from the error's title.
 */
package errormapping

import com.norravia.common.network.ErrorModel
import com.norravia.common.network.error.AdapterError
import org.junit.Assert.assertEquals
import org.junit.Test

/** The error model a failed request's body gives the screens. */
class ErrorMapperTest {

    @Test
    fun theBodysMetadataErrorsBecomeTheMessages() {
        val body = """{"error":{"status":400,"title":"Bad request"},"metadata":{"errors":[{"error_code":"E1","error_message":"Card declined"}]}}"""
        val model = ErrorMapper.map(AdapterError(status = 400, errorBody = body))

        assertEquals(listOf(ErrorModel.ErrorMessage(code = "E1", message = "Card declined")), model.messages)
    }
}
