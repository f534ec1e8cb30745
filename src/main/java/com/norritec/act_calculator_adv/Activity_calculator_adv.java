/*
 * Builds a plain ListView as the whole screen, fills listAdv with one AdvData per feature screen,
 * each carrying its store product id, and mirrors listAdv into the adapter through refreshList.
 * Tapping a row starts that entry's target activity with the entry itself as the AdvData extra.
 * Meanwhile a BillingClient connects; once setup reports OK, queryBilling asks for product details
 * and existing purchases, and each answer updates listAdv and then redraws the rows. Row positions
 * match listAdv indices because refreshList adds exactly one row per entry, in list order.
 */
package com.norritec.act_calculator_adv;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.norritec.act_calculator_control.act_root_expansion.Activity_root_expansion;
import com.norritec.act_calculator_control.act_root_finding.Activity_root_finding;
import com.norritec.inapp.IAPData;
import com.norritec.roots_tool.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Launcher: lists the app's screens, each an AdvData with its in-app product, and starts the one
 * tapped with its entry as the extra "AdvData".
 */
public class Activity_calculator_adv extends AppCompatActivity {
    ArrayList<AdvData> listAdv = new ArrayList<>();
    ArrayAdapter<String> adapter;
    BillingClient billingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        setContentView(listView);

        listAdv.add(new AdvData(0, 0, getString(R.string.find_root), Activity_root_finding.class)
                .attachIapData(new IAPData("root_finding")));
        listAdv.add(new AdvData(0, 1, getString(R.string.roots_expansion), Activity_root_expansion.class)
                .attachIapData(new IAPData("roots_expansion")));
        // The adapter starts empty and has to exist before refreshList runs, since refreshList
        // clears and refills it.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        refreshList();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AdvData adv = listAdv.get(position);
                Intent intent = new Intent(Activity_calculator_adv.this, adv.targetClass);
                // The whole AdvData goes into the intent, so the started screen receives its label
                // and IAPData with the purchase state and price known at the moment of the tap.
                intent.putExtra("AdvData", adv);
                startActivity(intent);
            }
        });

        // The connection opens only after listAdv is filled, because queryBilling builds its
        // product list from listAdv; a setup result other than OK leaves every entry unpurchased
        // and without a price.
        billingClient = BillingClient.newBuilder(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryBilling();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Ask the store for the products' prices and the user's purchases, and apply them to the list.
     */
    public void queryBilling() {
        // The two queries run independently and may answer in either order; each callback redraws,
        // so the list shows whatever has arrived so far.
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(AdvData.buildInappProducts(listAdv)).build();
        billingClient.queryProductDetailsAsync(params, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> details) {
                AdvData.applyPrices(details, listAdv);
                refreshList();
            }
        });
        billingClient.queryPurchasesAsync(BillingClient.ProductType.INAPP, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                AdvData.applyPurchases(listAdv, purchases);
                refreshList();
            }
        });
    }

    /**
     * Show each entry's label, with its price while it is not purchased.
     */
    public void refreshList() {
        adapter.clear();
        for (AdvData adv : listAdv) {
            // An empty price means none has arrived yet; such rows, and purchased rows, show the
            // label alone. Example: label Root Finding with price $1.99, not purchased, gives Root
            // Finding ($1.99).
            if (!adv.iapData.purchased && adv.iapData.price.length() != 0) {
                adapter.add(adv.label + " (" + adv.iapData.price + ")");
            } else {
                adapter.add(adv.label);
            }
        }
    }
}
