/*
 * Each instance builds its own billing client and connects at once. On a successful connection it
 * queries the one product chosen by the lifetime flag and starts the purchase flow on the given
 * activity. Results come back to onPurchasesUpdated, which stores the remove-ads flag through
 * SharedPrefManager and acknowledges any purchase not yet acknowledged. Failures in setup, in the
 * query or in the purchase all end in showMessage.
 */
package taj.zub.kanzuleman;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.Collections;
import java.util.List;

import taj.zub.kanzuleman.DataBase.SharedPrefManager;
import taj.zub.kanzuleman.constants.Constants;

/**
 * Buys the remove-ads product through Google Play Billing: the yearly subscription, or the
 * one-time lifetime product. Only a purchased purchase turns the remove-ads flag to "1".
 */
public class AdsManagerZub implements PurchasesUpdatedListener {
    private final Context context;
    private final Activity activity;
    /**
     * Chooses both the product id and its type: true means the one-time product, false means the
     * subscription.
     */
    private final boolean lifetime;
    private final BillingClient billingClient;

    public AdsManagerZub(Context context, Activity activity, boolean lifetime) {
        this.context = context;
        this.activity = activity;
        this.lifetime = lifetime;
        // Registering this object as the listener is what routes purchase results to
        // onPurchasesUpdated. With pending purchases allowed, a purchase can arrive in a pending
        // state, which does not set the flag.
        billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
        // Connecting starts inside the constructor, so building an instance is enough to begin a
        // purchase; no other call is needed.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    launchPurchase();
                } else {
                    showMessage(billingResult);
                }
            }

            // Nothing is done on disconnect; each tap in InAppActivity builds a new instance,
            // which connects again.
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    private void launchPurchase() {
        // Example: lifetime true queries remove_ads_lifetime as an in-app product, and false
        // queries remove_ads_year as a subscription.
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Collections.singletonList(lifetime ? Constants.removeAdsLifetimeSku : Constants.removeAdsYearSku))
                .setType(lifetime ? BillingClient.SkuType.INAPP : BillingClient.SkuType.SUBS)
                .build();
        billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                // An OK response with a null or empty list also falls through to showMessage, so
                // the toast then shows the OK code.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                        && skuDetailsList != null && !skuDetailsList.isEmpty()) {
                    // Only the first returned detail is used, since exactly one product id was
                    // asked for.
                    billingClient.launchBillingFlow(activity,
                            BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build());
                } else {
                    showMessage(billingResult);
                }
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A purchase the user cancels also arrives with a non-OK code, so it shows the toast too.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            showMessage(billingResult);
            return;
        }
        for (Purchase purchase : purchases) {
            // Purchases in any other state, such as pending, are passed over, so the flag turns on
            // only for a completed payment.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                SharedPrefManager.getmInstance(context).setKeyRemoveAds("1");
                // An already-acknowledged purchase only sets the flag and is not acknowledged a
                // second time.
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken()).build();
                    billingClient.acknowledgePurchase(params, new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(BillingResult result) {
                            // The acknowledge result is only logged; the flag was set above
                            // whatever that result is.
                            Log.i("AdsManagerZub", "acknowledge: " + result.getResponseCode());
                        }
                    });
                }
            }
        }
    }

    /**
     * The purchase did not go through, so ads stay on.
     */
    private void showMessage(final BillingResult billingResult) {
        // The toast is posted to the activity's UI thread, so showMessage can be called from any
        // callback thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, context.getString(R.string.text_billing_unavailable)
                        + " (" + billingResult.getResponseCode() + ")", Toast.LENGTH_LONG).show();
            }
        });
    }
}
