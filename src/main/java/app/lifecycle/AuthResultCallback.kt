/*
 * Passes the numeric code it receives, converted to Int, to
 * AuthenticationActivity.onAuthenticationError with the stored activity and source. Kind 0 and
 * every other kind take this same path, and a non-Number argument throws.
 */
package app.lifecycle

import com.motorola.om.presentation.authentication.AuthenticationActivity

class AuthResultCallback(val kind: Int, val activity: AuthenticationActivity,
    val source: String?) : (Any?) -> Unit {
  override fun invoke(p1: Any?) {
    when (kind) {
      0 -> {
        AuthenticationActivity.onAuthenticationError(
            (p1 as Number).toInt(),
            activity,
            source
        )
        return
      }
      else -> {
        AuthenticationActivity.onAuthenticationError(
            (p1 as Number).toInt(),
            activity,
            source
        )
        return
      }
    }
  }
}
