/*
 * An icon-stack item that holds a text label instead of a drawable.
 */
package app.space3

data class AppNumber(val text: String): IconStackItem()
