/*
 * Exercises the launcher under Robolectric: its rows, the activity and extra that each tap starts,
 * the AdvData parcel round trip, and how store purchases and prices reach the entries and rows.
 * The billing test registers the store's answers as BillingClient test data before it builds the
 * launcher, because onCreate connects and queries straight away.
 */
package com.norritec.act_calculator_adv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.norritec.act_calculator_control.act_root_expansion.Activity_root_expansion;
import com.norritec.act_calculator_control.act_root_finding.Activity_root_finding;
import com.norritec.inapp.IAPData;
import com.norritec.roots_tool.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherOpensEachScreenWithItsEntry() {
        Activity_calculator_adv launcher = Screens.launcher();
        ListView list = Screens.list(launcher);
        // Bare labels are expected, because this test registers no product price.
        assertEquals("Root Finding", list.getItemAtPosition(0));
        assertEquals("Roots Expansion", list.getItemAtPosition(1));

        @SuppressWarnings("unchecked")
        Class<? extends AppCompatActivity>[] screens = new Class[]{Activity_root_finding.class, Activity_root_expansion.class};
        for (int i = 0; i < screens.length; i++) {
            shadowOf(list).performItemClick(i);
            // getNextStartedActivity takes the started intent off the queue, so each pass of the
            // loop sees only its own intent.
            Intent intent = shadowOf(launcher).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            AdvData adv = intent.getParcelableExtra("AdvData");
            assertEquals(list.getItemAtPosition(i), adv.label);

            // Building the target screen from the launcher's intent checks that it accepts that
            // extra; without a purchase, the screen must stay open and show the subtitle Preview.
            AppCompatActivity screen = Robolectric.buildActivity(screens[i], intent).setup().get();
            assertFalse(screen.isFinishing());
            assertEquals("Preview", screen.getSupportActionBar().getSubtitle());
        }
    }

    @Test
    public void advDataWithIapDataSurvivesParcel() {
        IAPData iap = new IAPData("root_finding");
        iap.purchased = true;
        iap.price = "$1.99";
        AdvData sent = new AdvData(3, 1, "label", Activity_root_finding.class).attachIapData(iap);

        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // The read position is rewound to 0 after writing, so that createFromParcel starts at the
        // first value written.
        parcel.setDataPosition(0);
        AdvData got = AdvData.CREATOR.createFromParcel(parcel);

        assertEquals(3, got.level);
        assertEquals(1, got.kind);
        assertEquals("label", got.label);
        // targetClass is expected to come back null, so only level, kind, label and the attached
        // IAPData survive a parcel.
        assertNull(got.targetClass);
        assertTrue(got.iapAttached);
        assertEquals("root_finding", got.iapData.sku);
        assertTrue(got.iapData.purchased);
        assertEquals("$1.99", got.iapData.price);
    }

    @Test
    public void purchaseMarksOnlyItsEntryAndPriceReachesItsEntry() {
        // Test data is cleared both before and after, so purchases and products do not carry over
        // into other tests.
        BillingClient.clearTestData();
        BillingClient.addTestPurchase(new Purchase("roots_expansion"));
        // A purchase whose sku belongs to no entry must leave every entry unchanged.
        BillingClient.addTestPurchase(new Purchase("unknown_sku"));
        BillingClient.addTestProduct(new ProductDetails("root_finding", "$1.99"));
        Activity_calculator_adv launcher = Robolectric.buildActivity(Activity_calculator_adv.class).setup().get();

        // These checks come straight after setup, so they rely on both billing answers having been
        // delivered during it.
        assertFalse(launcher.listAdv.get(0).iapData.purchased);
        assertTrue(launcher.listAdv.get(1).iapData.purchased);
        assertEquals("$1.99", launcher.listAdv.get(0).iapData.price);
        assertEquals("", launcher.listAdv.get(1).iapData.price);
        assertEquals("Root Finding ($1.99)", Screens.list(launcher).getItemAtPosition(0));
        BillingClient.clearTestData();
    }
}
