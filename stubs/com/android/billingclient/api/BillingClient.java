// Stand-in for the Google Play billing library, which is not served here: holds no products and
// no purchases, so the app runs unpaid, unless a test adds them.
package com.android.billingclient.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
    }

    private static final List<ProductDetails> products = new ArrayList<>();
    private static final List<Purchase> purchases = new ArrayList<>();

    /** For tests only: the store offers this product from now on. */
    public static void addTestProduct(ProductDetails details) {
        products.add(details);
    }

    /** For tests only: the user owns this purchase from now on. */
    public static void addTestPurchase(Purchase purchase) {
        purchases.add(purchase);
    }

    /** For tests only: back to no products and no purchases. */
    public static void clearTestData() {
        products.clear();
        purchases.clear();
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        public BillingClient build() {
            return new BillingClient();
        }
    }

    public void startConnection(BillingClientStateListener listener) {
        listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            for (ProductDetails details : products) {
                if (details.getProductId().equals(product.productId)) {
                    found.add(details);
                }
            }
        }
        listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), found);
    }

    public void queryPurchasesAsync(String productType, PurchasesResponseListener listener) {
        listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), new ArrayList<>(purchases));
    }
}
