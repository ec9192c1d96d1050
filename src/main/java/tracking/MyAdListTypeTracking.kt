package tracking

import com.norravia.myads.impl.MyAdListType

/** The name under which analytics report a list of My Ads ("active", "waiting", ...). */
fun MyAdListType.brTranspose(): String = value
