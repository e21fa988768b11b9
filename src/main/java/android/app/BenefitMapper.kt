/*
 * Converts BenefitModel entries into DropDownItem rows, turning a null list into an empty list and
 * null fields into empty strings.
 */
package android.app

class BenefitMapper {
    fun mapBenefits(benefits: List<BenefitModel>?): List<DropDownItem> {
        val mapped = mutableListOf<DropDownItem>()

        benefits?.forEach { benefit ->
            mapped.add(mapBenefit(benefit))
        }

        return mapped
    }

    fun mapBenefit(benefit: BenefitModel): DropDownItem {
        return DropDownItem(benefit.title ?: "", benefit.imgCategory ?: "", benefit.id ?: "")
    }
}
