/*
 * Lets the user type a place, see suggestions and pick one. Each edit goes to the activity-scoped
 * LocationSearchViewModel, whose locations flow fills LocationAdapter. Tapping an item runs
 * selectLocation, which hides the list, writes the label back, records the choice in
 * viewModel.pickData and then calls the host's callback. Hosts set callbacks before the view is
 * built, and onReadyCallback fires at the end of onViewCreated, so setSearchQuery, which needs the
 * binding, should be called from it or later.
 */
package pl.norravia.mapchooser

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.common.extensions.viewBinding
import com.norravia.common.location.LocationSuggestion
import geo.mapPickData
import pl.norravia.cee.R
import pl.norravia.cee.databinding.FragmentMapLocationSearchBinding

class LocationSearchFragment :
    BaseLocationFragment(R.layout.fragment_map_location_search) {

    /**
     * Shared with the host activity, so its pickData and results outlive this fragment's view.
     */
    private val viewModel: LocationSearchViewModel by activityViewModels()
    private val binding by viewBinding(FragmentMapLocationSearchBinding::bind)

    private lateinit var locationAdapter: LocationAdapter
    /**
     * Plain fields, not saved state: if the system recreates the fragment, the host must set them
     * again.
     */
    private var onLocationSelected: ((LocationSuggestion) -> Unit)? = null
    private var onReadyCallback: (() -> Unit)? = null

    fun setOnLocationSelected(callback: (LocationSuggestion) -> Unit) {
        onLocationSelected = callback
    }

    fun setOnReadyCallback(callback: () -> Unit) {
        onReadyCallback = callback
    }

    /**
     * The change reaches the TextWatcher, so this also starts a search; null empties the field and
     * clears the list.
     */
    fun setSearchQuery(query: String?) {
        binding.searchText.setText(query)
    }

    private fun selectLocation(location: LocationSuggestion) {
        hideSuggestions()
        // This too fires afterTextChanged and searches for the label; the adapter gets those
        // results, but the list stays hidden until the field is touched.
        binding.searchText.setText(location.labelPlace, TextView.BufferType.EDITABLE)
        binding.searchText.setSelection(binding.searchText.text.length)
        // Runs before the callback, so the host can read the updated pickData.
        mapPickData(viewModel.pickData, location)
        onLocationSelected?.invoke(location)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built once per fragment instance and reused by each new view.
        locationAdapter = LocationAdapter(requireContext()).apply {
            setOnItemClick(::selectLocation)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Returning false leaves the touch to the EditText for focus and cursor; a finger lift
        // reopens the list.
        binding.searchText.setOnTouchListener { _, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_UP -> {
                    showSuggestions()
                }
            }
            false
        }

        binding.searchText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Fires on every change, programmatic setText included.
            override fun afterTextChanged(s: Editable?) {
                viewModel.searchLocations(s.toString())
            }
        })

        with(binding.suggestionsList) {
            layoutManager = LinearLayoutManager(context)
            itemAnimator = DefaultItemAnimator()
            adapter = locationAdapter

            // Dragging the list hides the keyboard; false still lets the list scroll.
            setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_MOVE -> view.hideKeyboard()
                }
                false
            }
        }

        binding.backButton.setOnClickListener {
            activity?.finish()
        }

        // Bound to the view's lifecycle, not the fragment's, so collection follows the view.
        viewLifecycleOwner.collectLatestLifecycleFlow(viewModel.locations) {
            locationAdapter.setData(it)
        }

        // Last, so listeners and the collector are in place before the host acts.
        onReadyCallback?.invoke()
    }

    fun showSuggestions() {
        binding.searchText.isCursorVisible = true
        binding.suggestionsList.visibility = View.VISIBLE
    }

    fun hideSuggestions() {
        // Waits until the fragment is started; view may be gone by then, hence the null check.
        lifecycleScope.launchWhenStarted {
            binding.suggestionsList.visibility = View.GONE
            binding.searchText.isCursorVisible = false
            view?.let {
                it.hideKeyboard()
            }
        }
    }

    companion object {
        fun newInstance(): LocationSearchFragment {
            return LocationSearchFragment()
        }
    }
}
