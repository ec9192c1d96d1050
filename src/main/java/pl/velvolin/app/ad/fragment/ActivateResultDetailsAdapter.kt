package pl.velvolin.app.ad.fragment

/**
 * A page of the ad pager that reloads its ad when it becomes the selected page
 * (AdFragmentAdapter.reloadFragment). Written from its callers: AdFragment implements it with
 * onRefresh.
 */
interface ActivateResultDetailsAdapter {
    fun onRefresh()
}
