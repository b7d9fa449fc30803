/*
 * Describes a home screen wallpaper by an optional resource id, a name resource and a value
 * string. Equality compares all three fields, the hash is built from them, and the class is
 * Serializable.
 */
package wallpaper

import java.io.Serializable

class HomeScreenWallpaper(
    val resId: Int?,
    val nameRes: Int,
    val value: String
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is HomeScreenWallpaper) {
            return false
        }
        // Two null resource ids count as equal here.
        if (resId != other.resId) {
            return false
        }
        if (nameRes != other.nameRes) {
            return false
        }
        return value == other.value
    }

    // The selection state is always false and still takes part in the hash.
    override fun hashCode(): Int {
        // A null resource id hashes as 0, so it stays consistent with equals.
        var result = resId?.hashCode() ?: 0
        result = result * 31 + nameRes.hashCode()
        result = result * 31 + value.hashCode()
        result = result * 31 + false.hashCode()
        return result
    }

    override fun toString(): String =
        "HomeScreenWallpaper(resId=$resId, nameRes=$nameRes, value=$value, selected=false)"
}
