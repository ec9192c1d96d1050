package com.norravia.useraccounts.dac7.profile

import androidx.compose.runtime.Composable
import com.norravia.useraccounts.dac7.Dac7ScreenContentProviderInterface

/**
 * Kotlin form of Dac7ProfileSectionProviderImpl.java (compiled Compose, which Kotlin can't call;
 * the Java file stays out): the user profile's DAC7 section as the profile's DAC7 content.
 */
class Dac7ProfileSectionProviderImpl : Dac7ScreenContentProviderInterface {
    @Composable
    override fun Content() {
        UserProfileDac7Section()
    }
}
