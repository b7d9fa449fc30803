/*
 * Six singleton list states, compared by identity since equals is not overridden; the list jobs
 * post them around their work, for example ACTION_A after filtering.
 */
package app.list;

public final class ListUpdateAction extends AllowedAppsState {
    public static final ListUpdateAction ACTION_A = new ListUpdateAction();
    public static final ListUpdateAction ACTION_B = new ListUpdateAction();
    public static final ListUpdateAction ACTION_C = new ListUpdateAction();
    public static final ListUpdateAction ACTION_D = new ListUpdateAction();
    public static final ListUpdateAction ACTION_E = new ListUpdateAction();
    public static final ListUpdateAction ACTION_F = new ListUpdateAction();

}
