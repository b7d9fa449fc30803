/*
 * Field-less event whose instances all compare equal and share one hash code,
 * Boolean.hashCode(true), which is 1231, so any two can stand for each other.
 */
package app.list;

public final class SendChangeAppsList extends AllowedAppsEvent {
    public SendChangeAppsList() {
        super();
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return other instanceof SendChangeAppsList;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(true);
    }

    @Override
    public final String toString() {
        return "SendChangeAppsListList(enabled=true)";
    }
}
