// Stand-in for the Google Play billing library, which is not served here: holds no products and
// no purchases, so the app runs unpaid, unless a test adds them.
package com.android.billingclient.api;

import java.util.Arrays;
import java.util.List;

public class Purchase {
    private final List<String> products;

    public Purchase(String... products) {
        this.products = Arrays.asList(products);
    }

    public List<String> getProducts() {
        return products;
    }
}
