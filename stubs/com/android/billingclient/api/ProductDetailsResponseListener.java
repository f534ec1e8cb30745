// Stand-in for the Google Play billing library, which is not served here: holds no products and
// no purchases, so the app runs unpaid, unless a test adds them.
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
