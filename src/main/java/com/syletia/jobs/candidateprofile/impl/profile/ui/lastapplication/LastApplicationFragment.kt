/*
 * Hosts a card for the latest application, bound to a LastApplicationViewModel scoped to this
 * fragment. Whenever the view model's lastApplication emits, including a null result, the fragment
 * calls onResultCallback without passing the value; a card click calls
 * onMyApplicationsClickCallback. Both callbacks are set by the host and are skipped while null.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.lastapplication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import extensions.onCreateViewDataBinding
import com.syletia.jobs.candidateprofile.impl.LastApplicationQuery
import candidateprofile.binding.CardLastApplicationBinding
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileTracker

class LastApplicationFragment : HiltLastApplicationFragment() {

    /**
     * viewModels() ties the view model to this fragment and creates it lazily on the first read of
     * viewModel.
     */
    private val viewModelDelegate = viewModels<LastApplicationViewModel>()
    val viewModel: LastApplicationViewModel get() = viewModelDelegate.value
    lateinit var tracker: CandidateProfileTracker

    var onResultCallback: (() -> Unit)? = null
    var onMyApplicationsClickCallback: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        onCreateViewDataBinding(CardLastApplicationBinding::inflate, container) {
            bindDataBinding(this)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    private fun bindDataBinding(binding: CardLastApplicationBinding) {
        binding.viewModel = viewModel
        binding.setCardClickListener {
            onMyApplicationsClick()
        }
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // callback is not fired for a dead view.
        viewModel.lastApplication.observe(viewLifecycleOwner, this::onResultChanged)
    }

    /**
     * The result is ignored here; the host only learns that a new value arrived.
     */
    private fun onResultChanged(result: LastApplicationQuery.LatestApplication?) {
        onResultCallback?.invoke()
    }

    private fun onMyApplicationsClick() {
        onMyApplicationsClickCallback?.invoke()
    }

    companion object
}
