package com.motorola.om.domain.state

/**
 * Whether AppsBlocker locks app installs and the assistant down (a space runs) or restores them.
 */
enum class BlockerState {
    BLOCK_APPS,
    UNBLOCK_APPS
}
