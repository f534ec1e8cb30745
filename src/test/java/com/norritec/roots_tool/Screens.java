package com.norritec.roots_tool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.norritec.act_calculator_adv.Activity_calculator_adv;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app's screens as a user does: from the launcher, with a tap on the entry.
 */
public final class Screens {

    /** The launcher, with only the given skus purchased in the billing stand-in. */
    public static Activity_calculator_adv launcher(String... purchasedSkus) {
        BillingClient.clearTestData();
        for (String sku : purchasedSkus) {
            BillingClient.addTestPurchase(new Purchase(sku));
        }
        return Robolectric.buildActivity(Activity_calculator_adv.class).setup().get();
    }

    public static ListView list(Activity activity) {
        return (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Taps the launcher's entry at position and starts the screen that the tap asks for. */
    public static <T extends Activity> T open(Class<T> screen, int position, String... purchasedSkus) {
        Activity_calculator_adv launcher = launcher(purchasedSkus);
        shadowOf(list(launcher)).performItemClick(position);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Message of the dialog on top, after the main looper has run what is due. */
    public static String dialogMessage() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Presses a button of the dialog on top. */
    public static void press(int whichButton) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(whichButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
