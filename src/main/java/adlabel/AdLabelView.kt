package adlabel

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.solrarel.advertising.baxterandroid.data.config.AdLabel

/*
 * The label over an ad slot (written from AdLabelRenderer): the label's text, light on a dark
 * theme and dark on a light one; a tap goes to the listener set.
 */
class AdLabelView(context: Context) : AppCompatTextView(context) {

    private var currentAdLabel: AdLabel = AdLabel.defaultLabel()

    fun bind(adLabel: AdLabel, isDarkMode: Boolean) {
        currentAdLabel = adLabel
        text = adLabel.text
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        setTextColor(if (isDarkMode) Color.LTGRAY else Color.DKGRAY)
    }

    fun getCurrentAdLabel(): AdLabel = currentAdLabel

    fun setOnLabelClickListener(listener: OnAdLabelClickListener) {
        setOnClickListener { listener.onLabelClick() }
    }
}
