/*
 * Builds customer order requests and posts them. Each method fills a request object's d payload,
 * from arguments, device data and values stored in SharedPreferences (phone, coordinates, city and
 * district codes). It then posts the parameters through xUtils with a callback that turns the
 * reply into a typed model for the matching listener interface. createOrder instead serializes the
 * same payload to JSON, adds destination fields and sends it through NetRequestAction. Results
 * reach the caller only through the listener or callback passed in.
 */
package com.talrilix.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.talrilix.okhttp.base.NetRequestAction;
import com.talrilix.okhttp.base.RequestAction;
import com.talrilix.okhttp.base.ResponseData;
import com.talrilix.okhttp.base.ResponseResultCallBack;
import com.talrilix.okhttp.model.AdjPoiInfoModel;
import com.talrilix.okhttp.model.OrderCancelGrabModel;
import com.talrilix.okhttp.model.OrderCreatGrabModel;
import com.talrilix.okhttp.model.OrderCreateModel;
import com.talrilix.okhttp.model.OrderCreateReplaceModel;
import com.talrilix.okhttp.request.CreateGrabOrderRequest;
import com.talrilix.okhttp.request.CreateNormalOrderRequest;
import com.talrilix.okhttp.request.CreateReplaceOrderRequest;
import com.talrilix.okhttp.request.OrderCancelGrabRequest;
import com.talrilix.okhttp.request.OrderCancelNormelUnacceptRequest;
import com.talrilix.okhttp.request.OrderDetailRequest;
import com.talrilix.okhttp.response.OrderDetailResponse;
import com.talrilix.util.ChannelUtil;
import com.talrilix.util.SystemUtil;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.xutils.x;

/**
 * Description：订单相关操作
 */
public class OrderApi {

    //创建普通代驾订单
    public void createNormalOrder(final SharedPreferences sp, Context context, final int orderType, String discountCode, String ucode, final CreateOrderListener listener) {
        // normalOrderRequest builds the same payload that createOrder sends, and
        // CreateOrderCallback parses the reply into an OrderCreateModel.
        x.http().post(normalOrderRequest(sp, context, orderType, discountCode, ucode).getParames(), new CreateOrderCallback(listener));
    }

    /**
     * customerApi createOrder as createNormalOrder sends it, with the destination (null coordinates
     * when there is none); the callback gets an OrderCreateModel.
     */
    public void createOrder(SharedPreferences sp, Context context, int orderType, String discountCode, String ucode,
                            Double endLat, Double endLng, String endAddress, ResponseResultCallBack callback) {
        // Serializing getD() with Gson turns the shared payload into a JsonObject, so destination
        // fields can sit beside the fields that normalOrderRequest fills.
        JsonObject data = new Gson().toJsonTree(normalOrderRequest(sp, context, orderType, discountCode, ucode).getD()).getAsJsonObject();
        // addProperty stores a null Double or String as JSON null, so the keys are sent even
        // without a destination; for example, endLat 30.5 becomes "endLat":30.5.
        data.addProperty("endLat", endLat);
        data.addProperty("endLng", endLng);
        data.addProperty("endAddress", endAddress);
        // Unlike createNormalOrder, the reply goes to a ResponseResultCallBack with
        // OrderCreateModel as the target class, not to a CreateOrderListener.
        new NetRequestAction(context, new RequestAction("createOrder", sp, data), OrderCreateModel.class, 1, callback)
                .excuseHttpRequest();
    }

    /**
     * Fills the payload that createNormalOrder and createOrder share. Stored coordinates are
     * strings: a missing key falls back to "0", giving 0.0, while a stored value that is not a
     * number makes Double.valueOf throw NumberFormatException before anything is sent.
     */
    private CreateNormalOrderRequest normalOrderRequest(SharedPreferences sp, Context context, int orderType, String discountCode, String ucode) {
        CreateNormalOrderRequest createNormalOrderRequest = new CreateNormalOrderRequest();
        // The address comes from city_straddr and pairs with lat and lng; realAddress, reallat and
        // reallng fill the separate real-position fields.
        createNormalOrderRequest.getD().setAddress(sp.getString("city_straddr", ""));
        createNormalOrderRequest.getD().setCellPhone(sp.getString("CusPhone", ""));
        createNormalOrderRequest.getD().setChannelId(ChannelUtil.getChannel(context));
        // from and isUseAmount are fixed at 2 and 1 here, while createReplaceOrder takes
        // isUseAmount from its caller.
        createNormalOrderRequest.getD().setFrom(2);
        createNormalOrderRequest.getD().setImei(new SystemUtil(context).getDeviceId2());
        createNormalOrderRequest.getD().setIsUseAmount(1);
        createNormalOrderRequest.getD().setLat(Double.valueOf(sp.getString("lat", "0")));
        createNormalOrderRequest.getD().setLng(Double.valueOf(sp.getString("lng", "0")));
        createNormalOrderRequest.getD().setOrderSubType(orderType);
        createNormalOrderRequest.getD().setRealAddress(sp.getString("realAddress", ""));
        createNormalOrderRequest.getD().setRealLat(Double.valueOf(sp.getString("reallat", "0")));
        createNormalOrderRequest.getD().setRealLng(Double.valueOf(sp.getString("reallng", "0")));
        createNormalOrderRequest.getD().setDiscountCode(discountCode);
        createNormalOrderRequest.getD().setuCode(ucode);
        createNormalOrderRequest.getD().setVersion(new SystemUtil(context).getVersionName());
        // ChannelUtil.mapChannelCode derives the city id from the stored city and district codes;
        // it receives empty strings when a key is absent.
        createNormalOrderRequest.getD().setCityId(ChannelUtil.mapChannelCode(sp.getString("city_code", ""), sp.getString("district_code", "")));
        return createNormalOrderRequest;
    }

    //获取订单详情
    public void getOrderDetail(Context context,int type,String orderid, final OrderDetailListener listener) {
        // Only the order type and id are sent; no stored preferences or device data are read.
        OrderDetailRequest orderDetailRequest = new OrderDetailRequest();
        orderDetailRequest.getD().setOrderType(type);
        orderDetailRequest.getD().setOrderId(orderid);
        x.http().post(orderDetailRequest.getParames(), new OrderDetailCallback(listener));
    }

    // 抢单补单
    public void createGrabOrder(final SharedPreferences sp, AdjPoiInfoModel endaddress, String oldorderid,String discountCode, final CreateGrabListener listener) {
        // Unlike the normal order, the start address comes from start_point_district, and no
        // channel, device id or version is attached.
        CreateGrabOrderRequest createGrabOrderRequest = new CreateGrabOrderRequest();
        createGrabOrderRequest.getD().setBeginAddress(sp.getString("start_point_district", ""));
        createGrabOrderRequest.getD().setBeginLat(Double.valueOf(sp.getString("lat", "0")));
        createGrabOrderRequest.getD().setBeginLng(Double.valueOf(sp.getString("lng", "0")));
        createGrabOrderRequest.getD().setCityId(ChannelUtil.mapChannelCode(sp.getString("city_code", ""), sp.getString("district_code", "")));
        // endaddress must not be null; its address, latitude and longitude become the destination.
        createGrabOrderRequest.getD().setEndAddress(endaddress.getAddress());
        createGrabOrderRequest.getD().setEndLat(endaddress.getLatitude());
        createGrabOrderRequest.getD().setEndLng(endaddress.getLongitude());
        createGrabOrderRequest.getD().setOldOrderId(oldorderid);
        // Order source 2 matches the from value of the other create calls, and this call always
        // sets order type 8.
        createGrabOrderRequest.getD().setOrderFrom(2);
        createGrabOrderRequest.getD().setOrderType(8);
        createGrabOrderRequest.getD().setSendPhone(sp.getString("CusPhone", ""));
        createGrabOrderRequest.getD().setDiscountCode(discountCode);
        x.http().post(createGrabOrderRequest.getParames(), new CreateGrabCallback(listener));
    }

    //创建替驾订单
    public void createReplaceOrder(Context context,SharedPreferences sp, String discountCode, String fromPhone, int iscontainAmount, int orderType, final CreateReplaceListener listener) {
        // Follows normalOrderRequest with these differences: both address and realAddress read the
        // realAddress key, isUseAmount comes from iscontainAmount, fromPhone is added and uCode is
        // always empty.
        CreateReplaceOrderRequest replaceOrderRequest = new CreateReplaceOrderRequest();
        replaceOrderRequest.getD().setAddress(sp.getString("realAddress", ""));
        replaceOrderRequest.getD().setCellPhone(sp.getString("CusPhone", ""));
        replaceOrderRequest.getD().setChannelId(ChannelUtil.getChannel(context));
        replaceOrderRequest.getD().setCityId(ChannelUtil.mapChannelCode(sp.getString("city_code", ""), sp.getString("district_code", "")));
        replaceOrderRequest.getD().setDiscountCode(discountCode);
        replaceOrderRequest.getD().setFrom(2);
        replaceOrderRequest.getD().setFromPhone(fromPhone);
        replaceOrderRequest.getD().setImei(new SystemUtil(context).getDeviceId2());
        replaceOrderRequest.getD().setIsUseAmount(iscontainAmount);
        // The same coordinate rule applies as in normalOrderRequest: missing keys give 0.0, and
        // non-numeric strings throw before posting.
        replaceOrderRequest.getD().setLat(Double.valueOf(sp.getString("lat", "0")));
        replaceOrderRequest.getD().setLng(Double.valueOf(sp.getString("lng", "0")));
        replaceOrderRequest.getD().setOrderSubType(orderType);
        replaceOrderRequest.getD().setRealAddress(sp.getString("realAddress", ""));
        replaceOrderRequest.getD().setRealLat(Double.valueOf((sp.getString("reallat", "0"))));
        replaceOrderRequest.getD().setRealLng(Double.valueOf(sp.getString("reallng", "0")));
        replaceOrderRequest.getD().setuCode("");
        replaceOrderRequest.getD().setVersion(new SystemUtil(context).getVersionName());
        x.http().post(replaceOrderRequest.getParames(), new CreateReplaceCallback(listener));
    }

    // 抢单未受理取消订单
    public void cancelGrabOrder(String orderid, final CancelGrabListener listener) {
        OrderCancelGrabRequest orderCancelGrabRequest = new OrderCancelGrabRequest();
        orderCancelGrabRequest.getD().setOrderId(orderid);
        // The callback receives this OrderApi as well as the listener.
        x.http().post(orderCancelGrabRequest.getParames(), new CancelGrabCallback(this, listener));
    }

    // 已提交订单取消接口
    public void cancelNormalUnacceptOrder(String orderid, final CancelNormalListener listener) {
        OrderCancelNormelUnacceptRequest orderCancelNormelUnacceptRequest = new OrderCancelNormelUnacceptRequest();
        orderCancelNormelUnacceptRequest.getD().setOrderId(orderid);
        // This cancel uses OrderActionCallback, which is also given this OrderApi; its listener
        // receives the raw ResponseData rather than a parsed model.
        x.http().post(orderCancelNormelUnacceptRequest.getParames(), new OrderActionCallback(this, listener));
    }

    /**
     * Each listener pairs a typed success result with onFailure; the message can be null, because
     * the callbacks pass getMessage() through unchanged.
     */
    public interface CreateOrderListener {
        void onSuccess(OrderCreateModel model);

        void onFailure(String msg);
    }

    public interface CreateReplaceListener {
        void onSuccess(OrderCreateReplaceModel model);

        void onFailure(String msg);
    }

    public interface CreateGrabListener {
        void onSuccess(OrderCreatGrabModel model);

        void onFailure(String msg);
    }

    public interface CancelGrabListener {
        void onSuccess(OrderCancelGrabModel model);

        void onFailure(String msg);
    }

    public interface CancelNormalListener {
        void onSuccess(ResponseData model);

        void onFailure(String msg);
    }

    /**
     * OrderDetailCallback fills this listener with the parsed OrderDetailResponse.
     */
    public interface OrderDetailListener {
        void onSuccess(OrderDetailResponse model);

        void onFailure(String msg);
    }

}
