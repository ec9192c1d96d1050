/*
 * Shows the seller delivery intro screen, whose only wired action closes it.
 */
package pl.velvolin.features.lanvomex.ui.deliveryintro

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import extensions.setContentViewDataBinding
import app.binding.DeliveryIntroBinding

class DeliveryIntroForSellerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentViewDataBinding(DeliveryIntroBinding::inflate) {
            // The layout's click handler is bound to finish, so a handled click ends the activity
            // and returns to the caller.
            setClickHandler(this@DeliveryIntroForSellerActivity::finish)
        }
    }

    companion object {
        /**
         * Callers start the screen through this intent, which carries no extras.
         */
        fun createIntent(context: Context) = Intent(context, DeliveryIntroForSellerActivity::class.java)
    }
}
