// Stand-in for the app's billing layer, which is not rebuilt: it holds no purchase, so nothing here is ever paid.
package app.billing;

/**
 * Named only as a constructor argument and a Koin definition; no member is called.
 */
public final class BillingClient {
}
