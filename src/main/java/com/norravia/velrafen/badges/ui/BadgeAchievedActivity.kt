/*
 * Shows a swipeable pager of achieved badges passed in through the launching intent, one fragment
 * per badge. The badge list is read lazily from the intent extra that createIntent writes, so the
 * activity has to be started with that intent. Pressing the up arrow, shown as a close icon, logs
 * the current page's badge type before going back.
 */
package com.norravia.velrafen.badges.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import app.drawable.DrawableIds
import com.norravia.common.util.Tracker2
import com.norravia.velrafen.badges.Badge
import com.norravia.velrafen.databinding.ActivityBadgeAchievedBinding
import javax.inject.Inject

class BadgeAchievedActivity : BaseBadgeAchievedActivity() {

    @Inject
    lateinit var tracker: Tracker2

    /**
     * Fragments are created on demand from the badge list; with
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed.
     */
    private val pagerAdapter =
        object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = badges.size
            override fun getItem(position: Int): Fragment {
                val achievedBadge = badges[position]
                return BadgeAchievedFragment.newInstance(achievedBadge)
            }
        }

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityBadgeAchievedBinding.inflate(layoutInflater) }

    /**
     * Reads the ArrayList stored by createIntent the first time the pager or tracking code touches
     * it.
     */
    private val badges: List<Badge> by lazy { intent.getSerializableExtra(ACHIEVED_BADGES) as ArrayList<Badge> }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(DrawableIds.olx_ic_close_thick)
        }
        binding.pager.adapter = pagerAdapter
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // getOrNull and the null type skip tracking when the current index has no badge or the
            // badge has no type; tracking runs before the activity finishes.
            getCurrentBadgeType()?.run { tracker.track(analyticsName) }
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

    private fun getCurrentBadgeType() = badges.getOrNull(binding.pager.currentItem)?.type

    companion object {

        private const val ACHIEVED_BADGES = "achieved_badges"

        fun createIntent(context: Context, badges: List<Badge>): Intent =
            Intent(context, BadgeAchievedActivity::class.java).apply {
                // The list is copied into an ArrayList because putExtra accepts a Serializable,
                // and the List interface is not one.
                putExtra(ACHIEVED_BADGES, ArrayList(badges))
            }
    }
}
