package com.norravia.adreport

import com.norravia.adreport.data.source.LocalAdReportUserDataSource
import dispatchers.AppCoroutineDispatchers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 16 step: the stored reporter name/email of the data-collection form. */
@RunWith(RobolectricTestRunner::class)
class LocalAdReportUserDataSourceTest {

    @Test
    fun unsetFieldsReadEmptyAndSavedOnesReadBack() = runBlocking {
        val source = LocalAdReportUserDataSource(
            RuntimeEnvironment.getApplication(),
            AppCoroutineDispatchers(io = Dispatchers.IO, main = Dispatchers.Unconfined),
        )
        assertEquals("", source.getEmail())
        source.setEmail("ann@example.com")
        source.setName("Ann")
        assertEquals("ann@example.com", source.getEmail())
        assertEquals("Ann", source.getName())
    }
}
