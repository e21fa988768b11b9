/*
 * Value holder for one drop-down entry, compared by title, category and id together.
 */
package android.app

class DropDownItem(
    val title: String,
    val imgCategory: String,
    val id: String
) {
    /**
     * Combines the same three fields that equals compares, using the usual 31 multiplier, so equal
     * items always hash equally.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + imgCategory.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "SpinnerModel(title=$title, imgCategory=$imgCategory, id=$id)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DropDownItem) return false

        if (title != other.title) return false
        if (imgCategory != other.imgCategory) return false
        if (id != other.id) return false
        return true
    }


}
