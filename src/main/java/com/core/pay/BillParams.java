/*
 * Holds one purchase order as public mutable fields: ten strings plus an integer price. It also
 * converts those eleven fields into a JSONObject for passing the order on.
 */
package com.core.pay;

import com.core.util.XLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BillParams {
    public   String orderId;
    public   String userId;
    public   String itemId;
    public int price;
    public   String productDesc;
    public   String productName;
    public  String extraData;
    public   String paySign;
    public   String prepayId;
    public   String nonceStr;
    public   String timeStamp;

    /**
     * Free-form key/value pairs. toJSON does not write them, so they exist only on the Java
     * object.
     */
    public Map<String, String> extra = new HashMap<>();
    /**
     * A null field is left out of the result, because JSONObject.put removes the key when the
     * value is null. Any exception is logged and makes the method return null rather than a
     * partial object.
     */
    public JSONObject toJSON() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId",orderId);
            jsonObject.put("userId",userId);
            jsonObject.put("itemId",itemId);
            jsonObject.put("price",price);
            jsonObject.put("productDesc",productDesc);
            jsonObject.put("productName",productName);
            jsonObject.put("extraData",extraData);
            jsonObject.put("paySign",paySign);
            jsonObject.put("prepayId",prepayId);
            jsonObject.put("nonceStr",nonceStr);
            jsonObject.put("timeStamp",timeStamp);
        } catch (Exception e) {
            XLog.e("e: " + e);
            return null;
        }
        return jsonObject;
    }
}
