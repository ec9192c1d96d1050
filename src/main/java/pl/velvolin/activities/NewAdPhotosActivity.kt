package pl.velvolin.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import coil.load
import com.fixeads.olxportugal.R
import com.norravia.common.util.Tracker2
import java.io.File
import javax.inject.Inject
import pl.velvolin.data.NewAdvertPhoto

/**
 * Shows one of an ad's photos (tapped on the posting form) with the photo's place among them, and
 * lets the user make it the main (first) photo or remove it. Written from its base (BaseActivity),
 * its members injector (hasChanges, tracker), its caller (PostAdPhotoFragment.bindPhotoHolder) and
 * the result the caller reads back (request 8000: the whole list under "extras_key_advert_photos").
 */
class NewAdPhotosActivity : BaseActivity() {

    /** Set by the component; becomes true once the list has been changed here. */
    @JvmField
    var hasChanges: Boolean = false

    @Inject
    lateinit var tracker: Tracker2

    val photos: ArrayList<NewAdvertPhoto> = ArrayList()
    var position: Int = 0
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_ad_photos)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val state = savedInstanceState ?: intent.extras
        @Suppress("DEPRECATION")
        state?.getParcelableArrayList<NewAdvertPhoto>(EXTRA_PHOTOS)?.let { photos.addAll(it) }
        position = (state?.getInt(EXTRA_POSITION) ?: 0).coerceIn(0, (photos.size - 1).coerceAtLeast(0))
        if (savedInstanceState != null) hasChanges = savedInstanceState.getBoolean(EXTRA_CHANGED)

        findViewById<Button>(R.id.setMainPhoto).setOnClickListener { setAsMain() }
        findViewById<Button>(R.id.deletePhoto).setOnClickListener { deleteCurrent() }
        showCurrent()
    }

    /** Moves the shown photo to the front: the first photo is the ad's main photo. */
    fun setAsMain() {
        if (position == 0 || photos.isEmpty()) return
        photos.add(0, photos.removeAt(position))
        position = 0
        hasChanges = true
        showCurrent()
    }

    /** Removes the shown photo; with none left the list goes back to the form at once. */
    fun deleteCurrent() {
        if (photos.isEmpty()) return
        photos.removeAt(position)
        hasChanges = true
        if (photos.isEmpty()) {
            finish()
            return
        }
        position = position.coerceAtMost(photos.size - 1)
        showCurrent()
    }

    private fun showCurrent() {
        val photo = photos.getOrNull(position) ?: return
        findViewById<TextView>(R.id.photoCounter).text = getString(R.string.photo_counter, position + 1, photos.size)
        findViewById<Button>(R.id.setMainPhoto).isEnabled = position != 0
        val image = findViewById<ImageView>(R.id.photo)
        if (photo.localPath.isNotEmpty() && File(photo.localPath).exists()) image.load(File(photo.localPath))
        else if (photo.serverPath != null) image.load(photo.serverPath)
    }

    override fun finish() {
        if (hasChanges) {
            setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra(EXTRA_PHOTOS, photos))
        }
        super.finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelableArrayList(EXTRA_PHOTOS, photos)
        outState.putInt(EXTRA_POSITION, position)
        outState.putBoolean(EXTRA_CHANGED, hasChanges)
    }

    companion object {
        const val REQUEST_CODE = 8000
        const val EXTRA_PHOTOS = "extras_key_advert_photos"
        private const val EXTRA_POSITION = "position"
        private const val EXTRA_CHANGED = "hasChanges"

        fun createIntent(fragment: Fragment, photos: List<NewAdvertPhoto>, position: Int, category: String?, isEditMode: Boolean): Intent =
            Intent(fragment.requireContext(), NewAdPhotosActivity::class.java)
                .putParcelableArrayListExtra(EXTRA_PHOTOS, ArrayList(photos))
                .putExtra(EXTRA_POSITION, position)
                .putExtra("category", category)
                .putExtra("isEditMode", isEditMode)

        @Suppress("DEPRECATION")
        fun start(fragment: Fragment, photos: List<NewAdvertPhoto>, position: Int, category: String?, isEditMode: Boolean) {
            fragment.startActivityForResult(createIntent(fragment, photos, position, category, isEditMode), REQUEST_CODE)
        }
    }
}
