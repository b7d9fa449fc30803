package com.motorola.om.domain.model

/**
 * An app of a space is its package name: callers fill Space.apps from the chosen package names and
 * compare its entries with package names.
 */
typealias Application = String
