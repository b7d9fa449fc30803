/*
 * Declares a class with no constructor parameters, members or body.
 */
package com.motorola.om.core.notification

class ForegroundServiceNotificationFactory
