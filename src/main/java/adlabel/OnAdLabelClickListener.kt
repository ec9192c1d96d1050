package adlabel

/* A tap on an ad's label (written from AdLabelRenderer, which opens the label's link). */
interface OnAdLabelClickListener {
    fun onLabelClick()
}
