/*
 * Event asking for the app options of one space, identified by a long id.
 */
package app.list;

public final class LoadAppsForSpaceOptions extends AllowedAppsEvent {
    public final long spaceId;
    public LoadAppsForSpaceOptions(long spaceId) {
        super();
        this.spaceId = spaceId;
    }

    /**
     * Value equality on spaceId alone, matching hashCode: two events built with id 42 are equal
     * and hash alike.
     */
    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LoadAppsForSpaceOptions) {
                return this.spaceId == ((LoadAppsForSpaceOptions)other).spaceId;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.spaceId);
    }

    @Override
    public final String toString() {
        return "LoadAppsListOptionsForSpace(spaceId=" + this.spaceId + ")";
    }
}
