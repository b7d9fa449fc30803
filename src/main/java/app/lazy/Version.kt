/*
 * Immutable three-part version packed into one Int, and that Int alone drives ordering, equality
 * and hashing.
 */
package app.lazy

class Version(
    val major: Int,
    val minor: Int,
    val patch: Int
) : Comparable<Version> {

    /**
     * Packed form of this version:
     * `(major << 16) + (minor << 8) + patch`
     */
    val versionCode: Int

    init {
        // Each part must fit in 0..255 so the packed fields never overlap; for example, 1.256.0
        // throws.
        if (major < 0 || major >= 256 || minor < 0 || minor >= 256 || patch < 0 || patch >= 256) {
            throw IllegalArgumentException("Version components are out of range: $major.$minor.$patch")
        }

        versionCode = (major shl 16) + (minor shl 8) + patch
    }

    override fun compareTo(other: Version): Int {
        // Plain subtraction can't overflow here, because packed codes stay below 2^24; for
        // example, 2.0.0 packs to 131072.
        return versionCode - other.versionCode
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is Version && versionCode == other.versionCode
    }

    override fun hashCode(): Int {
        return versionCode
    }

    override fun toString() = "$major.$minor.$patch"

    companion object {
        val DEFAULT = Version(2, 0, 0)
    }
}
