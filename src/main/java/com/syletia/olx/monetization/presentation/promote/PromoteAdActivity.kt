package com.syletia.olx.monetization.presentation.promote

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/*
 * The promote-an-ad screen (part 08, job 31). Its body is nowhere in the tree (its Hilt base, field
 * injector and VasesFragment are); written here only as far as the posting flow's edit success screen
 * calls it: start(), which opens it for the ad. Not declared in the manifest until part 08 writes it.
 */
class PromoteAdActivity : AppCompatActivity() {

    companion object {
        fun start(context: Context, adId: Int, categoryId: Int?, mobile: Boolean, source: String) {
            context.startActivity(
                Intent(context, PromoteAdActivity::class.java)
                    .putExtra("adId", adId)
                    .putExtra("categoryId", categoryId)
                    .putExtra("mobile", mobile)
                    .putExtra("source", source)
            )
        }
    }
}
