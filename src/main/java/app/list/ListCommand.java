/*
 * Four distinct singleton list events; with no equals override they compare by identity, so only
 * these instances match.
 */
package app.list;

public final class ListCommand extends AllowedAppsEvent {
    public static final ListCommand SELECT_FIRST = new ListCommand();
    public static final ListCommand SELECT_SECOND = new ListCommand();
    public static final ListCommand SELECT_THIRD = new ListCommand();
    public static final ListCommand SELECT_FOURTH = new ListCommand();

}
