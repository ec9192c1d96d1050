package magic

import androidx.lifecycle.ViewModel

/** The home feed's banner model; HomeFeedBannerItem only hands it to [TryMagicHomeBanner], no member of it is called. */
class TryMagicViewModel : ViewModel()
