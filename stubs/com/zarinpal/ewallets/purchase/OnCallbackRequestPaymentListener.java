// Stand-in for the ZarinPal purchase SDK (com.zarinpal.ewallets.purchase), a payment gateway that is not rebuilt: only the members this app calls.
package com.zarinpal.ewallets.purchase;

import android.content.Intent;
import android.net.Uri;

/** Answer to {@link ZarinPal#startPayment}: status 100 and an Intent that opens the gateway, or an error status. */
public interface OnCallbackRequestPaymentListener {
    void onCallbackResultPaymentRequest(int status, String authority, Uri paymentGatewayUri, Intent intent);
}
