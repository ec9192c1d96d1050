package com.norravia.delivery.contract

import android.content.Context
import android.content.Intent
import app.navigation.IntentFactory

/** Opens the delivery transaction list (sales, purchases or returns) by its action. */
object TransactionListContract {

    enum class Type { SALES, PURCHASES, RETURNS }

    fun createIntent(context: Context, type: Type): Intent =
        IntentFactory.createIntent(context, "com.norravia.delivery.transactions.open").putExtra("type", type.name)
}
