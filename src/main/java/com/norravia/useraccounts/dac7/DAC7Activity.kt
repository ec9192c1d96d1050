/*
 * Hosts the DAC7 Compose screens by setting the shared root composable as this activity's content
 * on creation.
 */
package com.norravia.useraccounts.dac7

import android.os.Bundle
import androidx.activity.compose.setContent
import app.ui2.ComponentActivityBase

class DAC7Activity : ComponentActivityBase() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(content = Dac7ActivityComposables.rootLambda)
    }
}
