/*
 * An order record with getters only. TrackingCode is a long, Date and GatewayPayment stay as
 * received strings, and FactorState is a bare int.
 */
package ir.drarador.backlit.Models;

public class Factor {
    private int Id;
    private long TrackingCode;
    private String Date;
    private String GatewayPayment;
    private int FactorState;

    public int getId() {
        return Id;
    }

    public long getTrackingCode() {
        return TrackingCode;
    }

    public String getDate() {
        return Date;
    }

    public String getGatewayPayment() {
        return GatewayPayment;
    }

    public int getFactorState() {
        return FactorState;
    }
}
