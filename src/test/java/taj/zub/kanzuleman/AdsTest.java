/*
 * Covers the paid ad-removal flow with no real store available. The splash is launched, and the
 * in-app offer screen it starts is built. Each purchase button is then pressed and must fail with
 * the billing-unavailable toast, leaving the remove-ads preference at "0". A purchase is then
 * pushed straight into AdsManagerZub.onPurchasesUpdated, and the shared preference it sets decides
 * both the next splash launch and whether the page viewer shows a banner.
 */
package taj.zub.kanzuleman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.facebook.ads.AdView;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import taj.zub.kanzuleman.Activities.SplashActivity;
import taj.zub.kanzuleman.DataBase.SharedPrefManager;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void setUp() {
        // Runs AsyncTask background work inline on the calling thread, so each step's results
        // exist when the next line runs.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    @Test
    public void purchaseEndsUnpaidWithoutAStoreAndOnlyAPurchasedPurchaseRemovesAds() throws Exception {
        SplashActivity splash = SplashActivityTest.launch();
        // With ads still on, the launched splash has already started InAppActivity by itself, and
        // that intent is reused to build the offer screen.
        Intent offer = shadowOf(splash).getNextStartedActivity();
        assertEquals(InAppActivity.class.getName(), offer.getComponent().getClassName());
        InAppActivity inApp = Robolectric.buildActivity(InAppActivity.class, offer).setup().get();
        for (int button : new int[]{R.id.forYearBtn, R.id.lifeTimeBtn}) {
            // The toast history is cleared before each press, so the check reads the toast from
            // this button and not from the previous one.
            ShadowToast.reset();
            inApp.findViewById(button).performClick();
            // Runs the work the button posted to the main looper, including the toast.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith(inApp.getString(R.string.text_billing_unavailable)));
            assertEquals("0", SharedPrefManager.getmInstance(inApp).getKeyRemoveAds());
        }

        // Bypasses the store by handing a response code OK and one purchase, whose JSON state is
        // 0, directly to the purchase callback.
        new AdsManagerZub(inApp.getApplicationContext(), inApp, true).onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(new Purchase("{\"purchaseState\":0,\"purchaseToken\":\"token\"}", "signature")));
        // "1" in the preference is the stored state meaning ads are removed.
        assertEquals("1", SharedPrefManager.getmInstance(inApp).getKeyRemoveAds());
        splash = SplashActivityTest.launch();
        assertEquals(View.GONE, splash.findViewById(R.id.inAppPanel).getVisibility());
        // With ads removed, the relaunched splash hides the offer panel and starts no activity on
        // its own.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void viewerShowsTheBannerOnlyWhileAdsAreOn() {
        // Opening the viewer at page 5 with ads on puts exactly one AdView into the banner
        // container.
        LinearLayout banner = PageViewActivityTest.open("5").findViewById(R.id.banner_container);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);
        // Writing "1" and reopening the viewer leaves the container empty, because the preference
        // is read when the viewer is built.
        SharedPrefManager.getmInstance(banner.getContext()).setKeyRemoveAds("1");
        banner = PageViewActivityTest.open("5").findViewById(R.id.banner_container);
        assertEquals(0, banner.getChildCount());
    }
}
