package app.defaults

/**
 * Fresh value handed out by SpacesDefaultSupplier.CREATOR, one per call. Nothing in the tree reads
 * its contents, so it carries no state.
 */
class SpacesDefaults
