package app.repository

import com.motorola.repository.model.NotificationRule

/**
 * The notification rules of schema 1, which SpacesMigration copies into space 1 (injected there;
 * UseCaseLazy index 2). No implementation is in the tree, so one has to be bound in Koin before a
 * schema-1 database is migrated.
 */
interface RuleRepository {
    /**
     * The rule with [id], or null when there is none.
     */
    fun getRule(id: Long): NotificationRule?
}
