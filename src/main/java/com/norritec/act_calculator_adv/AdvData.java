/*
 * Holds one purchasable feature entry (kind, label, level, target activity class and an attached
 * in-app billing record) and carries it between activities as a Parcelable. The static helpers
 * match a list of these entries against Google Play Billing results. buildInappProducts turns the
 * entries' SKUs into a product query, applyPrices copies formatted prices from the returned
 * details, and applyPurchases marks the entries whose SKU appears in a purchase. Entries are
 * matched to billing results through indexOfSku, which skips entries that have no iapData
 * attached.
 */
package com.norritec.act_calculator_adv;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.norritec.inapp.IAPData;

import java.util.ArrayList;
import java.util.List;

public class AdvData implements Parcelable {
    public int kind;
    public String label;
    public Class targetClass;
    public int level;
    public boolean purchased;  //purchased flag
    public IAPData iapData;   //IAP data, sku,purchased,...
    public boolean iapAttached;  //IAPData attached

    /**
     * Starts with no IAPData attached: iapData stays null and iapAttached stays false until
     * attachIapData is called.
     */
    public AdvData(int level, int kind, String label, Class targetClass) {
        this.level = level;
        this.kind = kind;
        this.label = label;
        this.targetClass = targetClass;
        this.purchased = false;
    }

    /*
    constructor with Parcel object, used when start Activity and need to pass this object
     */
    public AdvData(Parcel in) {
        this.targetClass = null;   //Class is not stored in the Parcel
        // Fields are read in the same order writeToParcel writes them: kind, label, purchased,
        // level, iapData, iapAttached. Changing the order on one side without the other misreads
        // every later field.
        kind = in.readInt();
        label = in.readString();
        // Booleans travel as ints, with 1 for true and any other value read as false.
        purchased = 1 == in.readInt();
        level = in.readInt();
        iapData = in.readParcelable(IAPData.class.getClassLoader());
        iapAttached = in.readInt() == 1;
    }

    /*
    return array index of sku.
     */
    public static int indexOfSku(ArrayList<AdvData> listAdv, String sku) {
        int index = -1;
        // Scans the whole list without stopping, so with duplicate SKUs the index of the last
        // match is returned. Entries without iapData are skipped, and -1 means no match.
        for (int i = 0; i < listAdv.size(); i++) {
            if (listAdv.get(i).iapData != null) {
                if (sku.equals(listAdv.get(i).iapData.sku)) {
                    index = i;
                }
            }
        }
        return index;
    }

    /*
    Find details from List based on sku
    Param : sku   Google inapp Sku
     */
    public static ProductDetails findDetailsBySku(String sku, List<ProductDetails> details) {
        ProductDetails ret = null;
        // Stops at the first details whose product id equals sku.
        for (int i = 0; i < details.size(); i++) {
            ret = details.get(i);
            if (ret.getProductId().equals(sku)) {
                break;
            }
        }
        return ret;
    }

    /*
    Build product list for inapp products from AdvData List
     */
    public static ArrayList<QueryProductDetailsParams.Product> buildInappProducts(ArrayList<AdvData> listAdv) {

        ArrayList<QueryProductDetailsParams.Product> productList = new ArrayList<QueryProductDetailsParams.Product>();
        for (int i = 0; i < listAdv.size(); ++i) {
            // Entries with an empty SKU are left out of the query, and each other SKU is requested
            // as a one-time inapp product.
            if (listAdv.get(i).iapData.sku.length() != 0) {
                QueryProductDetailsParams.Product newrow = QueryProductDetailsParams.Product.newBuilder().setProductId(listAdv.get(i).iapData.sku).setProductType("inapp").build();
                productList.add(newrow);
            }
        }
        return productList;
    }

    /*
    Set purchased flag for purchaseList
     */
    public static void applyPurchases(ArrayList<AdvData> listAdv, List<Purchase> purchaseList) {
        if (purchaseList == null) {
            Log.d("EECAL", "set_buy: m_purchaseList=null");
            return;
        }
        for (int i = 0; i < purchaseList.size(); ++i) {
            Purchase pc = purchaseList.get(i);
            List<String> sl = pc.getProducts();
            // Only the first product id of each purchase is used to find the matching entry.
            if (sl.size() != 0) {
                String sku = sl.get(0);  //get new sku
                int advNo = indexOfSku(listAdv, sku);
                if (advNo != -1) {
                    AdvData adv = listAdv.get(advNo);
                    // The purchase is recorded on iapData.purchased, which is the flag the
                    // calculator activities check.
                    adv.iapData.purchased = true;
                    listAdv.set(advNo, adv);
                }
            }
        }
    }

    /*
    set price for List of details
     */
    public static void applyPrices(List<ProductDetails> details, ArrayList<AdvData> listAdv) {
        String sku = "";
        String price = "";
        for (int i = 0; i < details.size(); i++) {
            ProductDetails inappDetail = details.get(i);
            sku = inappDetail.getProductId();
            // Each details entry is read through its one-time purchase offer, and that offer's
            // formatted price string is stored on the matching entry.
            price = inappDetail.getOneTimePurchaseOfferDetails().getFormattedPrice();
            int index = indexOfSku(listAdv, sku);
            if (index != -1) {
                AdvData adv = listAdv.get(index);
                adv.iapData.price = price;
                listAdv.set(index, adv);
            }
        }
    }

    /**
     * Returns this so the call can be chained straight after the constructor when building a list.
     */
    public AdvData attachIapData(IAPData _iapData) {
        iapData = _iapData;
        iapAttached = true;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(kind);
        dest.writeString(label);
        dest.writeInt(purchased ? 1 : 0);
        dest.writeInt(level);
        // iapData is written as a nested Parcelable and read back with IAPData's class loader in
        // the Parcel constructor.
        dest.writeParcelable(iapData, flags);
        dest.writeInt(iapAttached ? 1 : 0);
    }

    /**
     * Required by the Parcelable contract; the activities receive an entry through getParcelable
     * under the key AdvData.
     */
    public static final Creator<AdvData> CREATOR = new Creator<AdvData>() {
        public AdvData createFromParcel(Parcel in) {
            return new AdvData(in);
        }

        public AdvData[] newArray(int size) {
            return new AdvData[size];
        }
    };
}
