// Stand-in for the Google Play billing library, which is not served here: holds no products and
// no purchases, so the app runs unpaid, unless a test adds them.
package com.android.billingclient.api;

public class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
