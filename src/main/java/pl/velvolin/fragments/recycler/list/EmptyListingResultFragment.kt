/*
 * A Fragment whose only behaviour is inflating the empty listing-result layout.
 */
package pl.velvolin.fragments.recycler.list

import androidx.fragment.app.Fragment
import res.LayoutIds

class EmptyListingResultFragment : Fragment(LayoutIds.fragment_empty_listing_result)
