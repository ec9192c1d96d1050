/*
 * A pager adapter that shows one full photo per page from a list of image URLs. Each holder loads
 * its URL into an ImageView through Coil's shared loader. A listener hides the progress view once
 * the load ends, whether it succeeds or fails. An upward swipe on any page calls the single
 * onSwipeUp callback. Items are plain strings, compared by equality, so a URL is both its identity
 * and its content.
 */
package app.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.drawable.R
import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.norravia.common.ui.SwipeUpDetectorLayout

class PhotoPagerAdapter(private val photos: List<String>, private val onSwipeUp: () -> Unit)
    : ListAdapter<String, PhotoPagerAdapter.PhotoViewHolder>(PhotoDiffCallback()) {

    /**
     * The constructor list becomes the initial content; photos is not read again after this.
     */
    init {
        submitList(photos)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        return PhotoViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_photoview, parent, false),
            onSwipeUp)
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun getItemId(position: Int): Long {
        // The id comes from the URL's hashCode, so equal URLs at two positions get the same id.
        return currentList[position].hashCode().toLong()
    }

    class PhotoViewHolder(itemView: View, private val onSwipeUp: () -> Unit) : RecyclerView.ViewHolder(itemView) {

        private val swipeDetector: SwipeUpDetectorLayout = itemView.findViewById(R.id.swipeDetector)
        val photo: ImageView = itemView.findViewById(R.id.photo)
        val progress: View = itemView.findViewById(R.id.progress)

        init {
            // Registered once when the holder is created, so rebinding the holder does not add it
            // again.
            swipeDetector.setOnSwipeUp(onSwipeUp)
        }

        fun bind(url: String?) {
            val imageView: ImageView = photo

            // The loader comes from the image view's context and is shared, not built per bind.
            val loader = Coil.imageLoader(imageView.context)

            val request = ImageRequest.Builder(imageView.context)
                .data(url)
                .target(imageView)
                .error(R.drawable.olx_ic_paging_error)
                .listener(
                    object : ImageRequest.Listener {
                        override fun onCancel(request: ImageRequest) {
                        }

                        // On failure the photo view shows the error drawable and the progress view hides;
                        // onSuccess sets the same visibilities.
                        override fun onError(request: ImageRequest, result: ErrorResult) {
                            progress.visibility = View.GONE
                            photo.visibility = View.VISIBLE
                        }

                        override fun onStart(request: ImageRequest) {
                        }

                        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                            progress.visibility = View.GONE
                            photo.visibility = View.VISIBLE
                        }
                    }
                )
                .build()
            // The load runs asynchronously; the listener callbacks fire later and change this
            // holder's views.
            loader.enqueue(request)
        }
    }

    /**
     * Because identity and content are both string equality, a changed URL is treated as a removal
     * plus an insertion, not an update.
     */
    class PhotoDiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
    }
}
