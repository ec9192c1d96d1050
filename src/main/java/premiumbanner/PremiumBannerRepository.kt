package premiumbanner

import com.norravia.myads.impl.list.experiment.model.CarouselBanner

/**
 * The banners of the my-ads premium carousel, in display order.
 */
interface PremiumBannerRepository {
    fun getBanners(): List<CarouselBanner>
}
