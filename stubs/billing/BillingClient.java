// Stands in for the billing service of the member page: no payment can be made here, so every purchase answers unpaid.
package billing;

import android.app.Activity;

/**
 * Answers unpaid unless a test called setPaidForTest(true).
 */
public class BillingClient {

    public interface PurchaseCallback {
        void onResult(boolean paid);
    }

    private static boolean paidForTest;

    /**
     * For tests only.
     */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public static void purchase(Activity activity, String memberTag, PurchaseCallback cb) {
        cb.onResult(paidForTest);
    }
}
