package com.syletia.olx.bratevo

import android.content.Context
import androidx.navigation.NavDeepLinkBuilder
import app.navigation.IntentFactory
import bratevo.R
import pl.velvolin.activities.BottomNavigationActivity

class BrateVoRouting {
    fun navigateToBrateVo(context: Context) {
        // Opens brateVoFragment of the my_olx graph inside BottomNavigationActivity, sending result
        // code -1 with no fill-in intent.
        NavDeepLinkBuilder(context)
            .setComponentName(BottomNavigationActivity::class.java)
            .setGraph(R.navigation.my_olx)
            .setDestination(R.id.brateVoFragment)
            .createPendingIntent()
            .send(context, -1, null)
    }

    fun openHome(context: Context) {
        context.startActivity(IntentFactory.createHomeIntent(context))
    }
}
