package com.zarinpal.ewallets.purchase;

/** Lets tests make the gateway stand-in answer a verification as paid. */
public final class GatewayHook {
    private GatewayHook() {
    }

    public static void setPaid(boolean paid) {
        ZarinPal.paidForTests = paid;
    }
}
