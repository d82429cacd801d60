/*
 * Holds a payment notice copied field by field from a protobuf Payment message. The constructor is
 * private, so instances come from fromProto, and every field stays public and mutable afterwards.
 * Two lookups turn the numeric product type and pay channel codes into fixed upper-case names. The
 * codes themselves are stored unchanged.
 */
package com.cloud.im.model.notify;

import com.cloud.im.proto.PbPayment;

import java.io.Serializable;

/**
 * 支付信息
 */
public class PaymentNotify implements Serializable
{
    public long   fromUin;
    public int    payChannel;
    public String productId;
    public int productType;//对应Payment中的product_type
    public String productCurrency;
    public String orderId;
    public double amount;
    public int timeLimit;

    /**
     * Private, so code outside this class can get instances only through fromProto.
     */
    private PaymentNotify()
    {
    }

    /**
     * Copies all eight Payment fields as they are, with no checks. Protobuf getters return
     * defaults such as 0 or an empty string for unset fields, so an unset product type later reads
     * as UNKNOWN.
     */
    public static PaymentNotify fromProto(PbPayment.Payment payment)
    {
        PaymentNotify msg = new PaymentNotify();
        msg.fromUin = payment.getFromUin();
        msg.payChannel = payment.getPayChannel();
        msg.productId = payment.getProductId();
        msg.productType = payment.getProductType();
        msg.productCurrency = payment.getProductCurrency();
        msg.orderId = payment.getOrderId();
        msg.amount = payment.getAmount();
        msg.timeLimit = payment.getTimeLimit();
        return msg;
    }

    /**
     * Maps 1 to GEM and 2 to VIP; any other value, including 0, returns UNKNOWN.
     */
    public String productTypeName()
    {
        switch (productType){
            case 1:
                return "GEM";

            case 2:
                return "VIP";

            default:
                return "UNKNOWN";
        }
    }

    /**
     * Covers codes 1 through 12, for example 3 gives APPLE and 12 gives GOPAY; 0, negatives or
     * anything above 12 fall to UNKNOWN.
     */
    public String payChannelName()
    {
        switch (payChannel){
            case 1:
                return "GOOGLE";

            case 2:
                return "PAYPAL";

            case 3:
                return "APPLE";

            case 4:
                return "DOKY_PAY";

            case 5:
                return "CREDITIN";

            case 6:
                return "PHONEPE";

            case 7:
                return "BANKTRANSFERID";
            case 8:
                return "UPI";
            case 9:
                return "OVO";
            case 10:
                return "BANKTRANSFER";

            case 11:
                return "CREDITID";

            case 12:
                return "GOPAY";

            default:
                return "UNKNOWN";
        }
    }


    /**
     * Prints the raw numeric codes rather than the names from the lookups above.
     */
    @Override
    public String toString() {
        return "Payment{" +
                "fromUin=" + fromUin +
                ", payChannel=" + payChannel +
                ", productId='" + productId + '\'' +
                ", productType=" + productType +
                ", productCurrency='" + productCurrency + '\'' +
                ", orderId='" + orderId + '\'' +
                ", amount=" + amount + '\'' +
                ", timeLimit=" + timeLimit +
                '}';
    }
}
