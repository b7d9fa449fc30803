/*
 * Each action is a data-free singleton, and the class is sealed, so a when over them is
 * exhaustive.
 */
package launcher.spaces

/**
 * The wizard's button and lifecycle actions.
 */
sealed class CreateSpaceAction : SpaceWizardAction() {
    object Init : CreateSpaceAction()
    object NextPage : CreateSpaceAction()
    /**
     * The wizard's back press sends this while the pager is past page 0.
     */
    object PreviousPage : CreateSpaceAction()
    object CreateSpace : CreateSpaceAction()
    object Save : CreateSpaceAction()
    object RequestScreenTime : CreateSpaceAction()
    object FinishCreation : CreateSpaceAction()
    object Cancel : CreateSpaceAction()
}
