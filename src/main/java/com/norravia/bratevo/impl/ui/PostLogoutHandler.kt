package com.norravia.bratevo.impl.ui

import android.app.Activity

/** What the app does on the hosting screen once the user has logged out of the account tab. */
fun interface PostLogoutHandler {
    fun handle(activity: Activity)
}
