/*
 * Activity that shows the funds explanation screen by inflating its layout and binding the view
 * model to it.
 */
package pl.norravia.fundsexplanation.ui

import android.os.Bundle
import androidx.activity.viewModels
import extensions.setContentViewDataBinding
import app.binding.FragmentFundsExplanationBinding
import pl.norravia.fundsexplanation.viewmodel.FundsExplanationViewModel

class FundsExplanationActivity : FundsExplanationActivityBase() {

    private val viewModel: FundsExplanationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fetch only on a fresh start. When the activity is recreated from saved state, this call
        // is skipped and the view model's existing state is used.
        if (savedInstanceState == null) {
            viewModel.fetchWallet()
        }

        setContentViewDataBinding(FragmentFundsExplanationBinding::inflate) {
            viewModel = this@FundsExplanationActivity.viewModel
        }
    }

}
