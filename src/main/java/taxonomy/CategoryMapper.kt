package taxonomy

import com.norravia.motors_parts_module.infrastructure.repository.VehicleOption
import graphql.AvatarMutation

/** The donor-vehicle options of a seller-settings answer (SellerSettingsPartsApolloProviderImpl's getDonorAttributes); none without data. */
class CategoryMapper {
    fun map(data: AvatarMutation.Data?): List<VehicleOption> = data?.options.orEmpty().map { VehicleOption(it.key, it.label) }
}
