// Stand-in for the ZarinPal purchase SDK (com.zarinpal.ewallets.purchase), a payment gateway that is not rebuilt: only the members this app calls.
package com.zarinpal.ewallets.purchase;

/** Answer to {@link ZarinPal#verificationPayment}; refID is set only for a successful payment. */
public interface OnCallbackVerificationPaymentListener {
    void onCallbackResultVerificationPayment(boolean isPaymentSuccess, String refID, PaymentRequest paymentRequest);
}
