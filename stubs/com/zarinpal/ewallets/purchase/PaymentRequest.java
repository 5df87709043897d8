// Stand-in for the ZarinPal purchase SDK (com.zarinpal.ewallets.purchase), a payment gateway that is not rebuilt: only the members this app calls.
package com.zarinpal.ewallets.purchase;

/** What is to be paid; obtained from {@link ZarinPal#getPaymentRequest()}. */
public class PaymentRequest {
    private String merchantID;
    private long amount;
    private String description;
    String callbackURL;

    PaymentRequest() {
    }

    public void setMerchantID(String merchantID) {
        this.merchantID = merchantID;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCallbackURL(String callbackURL) {
        this.callbackURL = callbackURL;
    }

    /** A request the gateway would accept: merchant, positive amount and a return URL. */
    boolean isComplete() {
        return merchantID != null && !merchantID.isEmpty() && amount > 0
                && callbackURL != null && !callbackURL.isEmpty();
    }
}
