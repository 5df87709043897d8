// Stand-in for the ZarinPal purchase SDK (com.zarinpal.ewallets.purchase), a payment gateway that is not rebuilt: only the members this app calls. It always answers unpaid; the package-private static field paidForTests is a test-only hook (settable only from test code in this package) that makes verification answer paid.
package com.zarinpal.ewallets.purchase;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.security.SecureRandom;
import java.util.Locale;

/**
 * startPayment answers (on the main looper, as after a network round trip) status 100, a new
 * authority and an ACTION_VIEW Intent for this app whose data is the request's callback URL
 * marked as a cancelled payment: {@code <callbackURL>?Authority=<authority>&Status=NOK}; an
 * incomplete request (no merchant, amount <= 0 or no callback URL) gets status -1 and no Intent.
 * verificationPayment answers only for a non-null uri, and always "not paid" (refID null).
 */
public final class ZarinPal {
    /** Test-only hook: when true, verificationPayment answers paid with a numeric refID. */
    static boolean paidForTests;

    private static final SecureRandom RANDOM = new SecureRandom();
    private static PaymentRequest lastRequest;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String packageName;

    private ZarinPal(Context context) {
        this.packageName = context.getPackageName();
    }

    public static ZarinPal getPurchase(Context context) {
        return new ZarinPal(context);
    }

    public static PaymentRequest getPaymentRequest() {
        return new PaymentRequest();
    }

    public void startPayment(PaymentRequest request, OnCallbackRequestPaymentListener listener) {
        if (!request.isComplete()) {
            handler.post(() -> listener.onCallbackResultPaymentRequest(-1, null, null, null));
            return;
        }
        lastRequest = request;
        String authority = String.format(Locale.US, "A%035d", RANDOM.nextLong() & Long.MAX_VALUE);
        Uri back = Uri.parse(request.callbackURL).buildUpon()
                .appendQueryParameter("Authority", authority)
                .appendQueryParameter("Status", "NOK")
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, back).setPackage(packageName);
        handler.post(() -> listener.onCallbackResultPaymentRequest(100, authority, back, intent));
    }

    public void verificationPayment(Uri uri, OnCallbackVerificationPaymentListener listener) {
        if (uri == null) return;
        PaymentRequest request = lastRequest != null ? lastRequest : new PaymentRequest();
        boolean paid = paidForTests;
        String refID = paid ? String.valueOf(1_000_000_000L + RANDOM.nextInt(1_000_000_000)) : null;
        handler.post(() -> listener.onCallbackResultVerificationPayment(paid, refID, request));
    }
}
