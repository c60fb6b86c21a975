/*
 * Hosts the current-order flow as two tabs and tracks up to four orders by slot. onCreate takes
 * the order map from the application's cache and picks its first four ids into orderIds, with
 * parallel creation times in createTimes. It then builds the tabs, hands the newest order to the
 * first tab, and requests details for all ids in one asynchronous call. A result for request 100
 * puts a new order into a slot and pushes it to the first tab again. On destroy, ids in
 * staleOrderIds leave the map and the map is saved back to the cache; the back key is ignored
 * while backDisabled is set.
 */
package com.talrilix.activity;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.business.OrderDetailMuliteRequest;
import com.talrilix.business.OrderDetailMuliteResponse;
import com.talrilix.okhttp.model.DriverSimpleInfoModel;
import com.talrilix.business.model.OrderInfo;
import com.talrilix.business.model.PostOrderModel;
import com.talrilix.cache.OrderState;
import com.talrilix.net.BusinessHttpClient;
import com.talrilix.widget.DriveStatus;
import com.talrilix.widget.LoadingDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 订单流程页
 */
public class WorkflowActivity extends TabActivity {

    /**
     * Passed to CurrentOrderProcedureActivity with every setOrderData call, both in initTabs and
     * in onActivityResult.
     */
    Handler statusHandler = new WorkflowHandler(this);
    LoadingDialog secondaryDialog;
    LoadingDialog errorDialog;
    LoadingDialog cancelDialog;

    // about UI.
    TabHost tabHost;
    private TabWidget tabWidget;
    DriveStatus driveStatus;
    Runnable tabsRunnable = new RefreshRunnable(this);
    Runnable pollRunnable = new GetDataStartRunnable(this);
    Runnable refreshRunnable = new PollOrderRunnable(this);
    Runnable orderRunnable = new ActivityRefreshTask(this);

    // order数据模型
    String orderIdString;
    /**
     * Slot order: position i here matches createTimes[i] and the index given to driveStatus.
     */
    List<String> orderIds;
    List<String> staleOrderIds;
    OrderInfo currentOrderInfo;
    private DriverSimpleInfoModel driver;
    PostOrderModel postOrder; // 落单详情
    private OrderState orderCache; // 本地缓存处理
    boolean hasPendingOrder;
    Handler pollHandler = new Handler();
    long pollIntervalMs = 5000;
    boolean isRefreshing;
    boolean isLoaded;
    // Each statistics event of the poll is reported once per screen.
    boolean acceptReported, completionReported, postOrderReported;
    Button backButton;
    /**
     * Replaced in restoreOrders by the map returned from the cache, keyed by order id in insertion
     * order.
     */
    LinkedHashMap<String, OrderInfo> orderMap = new LinkedHashMap<String, OrderInfo>();
    List<OrderDetailMuliteResponse.OrderMulteDetaillist> orderDetails = new ArrayList<OrderDetailMuliteResponse.OrderMulteDetaillist>();
    ImageLoader cacheHelper = ImageLoader.getInstance();
    /**
     * One creation time per slot; its four slots match the cap in restoreOrders, so any slot index
     * used with it must be below 4.
     */
    long[] createTimes = new long[4];
    
    private final int requestCode = 100 ;
    boolean backDisabled = false;
    
    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.workflow_layout);

        orderCache = ((BidaApplication) getApplicationContext()).getPostOrderHolder();

        initTitleBar();
        // Must run before initTabs and fetchOrderDetails, which read orderIds, createTimes,
        // orderMap, postOrder and orderIdString; it takes its data from the cache and the Intent,
        // not from the bundle.
        restoreOrders(savedInstanceState);
        initTabs();
        fetchOrderDetails(); // 获取订单的详情
    }

    /**
     * 从指定位置起将数组元素前移一位
     */
    public long[] removeTimeAt(long[] elements, int indexToRemove) {
        // 将后面的元素前移一位
        for (int i = indexToRemove; i < elements.length - 1; i++) {
            // Works in place and returns the same array; the last element is kept, so it ends up
            // duplicated, e.g. {a, b, c, d} with index 1 becomes {a, c, d, d}. An index at or past
            // length - 1 changes nothing.
            elements[i] = elements[i + 1];
        }
        return elements;
    }

    // initialize title.
    private void initTitleBar() {
        backButton = (Button) findViewById(R.id.integral_back_text);
        // With the button hidden and backDisabled set, by default neither the button nor the back
        // key leaves this screen; the click listener only matters if the button is shown again.
        backButton.setVisibility(View.GONE);
        backDisabled = true;
        TextView title = (TextView) findViewById(R.id.title_text);
        String title2 = getResources().getString(R.string.current_order);
        title.setText(title2);

        backButton.setOnClickListener(new BackClickListener2(this));

    }

    private void initTabs() {
        tabHost = getTabHost();
        tabWidget = tabHost.getTabWidget();

        String driving = getResources().getString(R.string.flowing);
        String comment = getResources().getString(R.string.comment);

        // The first tab hosts CurrentOrderProcedureActivity with postOrder as an extra, so
        // postOrder must be restored before this; as the first tab added, it is the current tab
        // when getCurrentActivity is cast below.
        addTab(driving, "tab_driving", new Intent(this,
                CurrentOrderProcedureActivity.class).putExtra("PostOrderModel",
                postOrder));
        addTab(comment, "tab_comment",
                new Intent(this, DrvDJPinlunActivity.class));

        // With no ids an error confirm dialog is shown and driveStatus stays null. Otherwise the
        // last slot is handed over with its elapsed time: the millisecond gap is cast to int and
        // then divided by 100, so an order created 12,345 ms ago gives 123.
        if (orderIds.size() == 0) {
            errorDialog = new FinishDialogCallback(this).showConfirmDialog(this,
                    getResources().getString(R.string.dataerror_retry)); // 异常情况处理
        } else {
            ((CurrentOrderProcedureActivity) getCurrentActivity()).setOrderData(
                    null, orderIds.size() - 1,
                    (int) (System.currentTimeMillis() - createTimes[orderIds.size() - 1]) / 100,
                    orderMap.get(orderIds.get(orderIds.size() - 1)).getMax(),
                    false, statusHandler);

            driveStatus = (DriveStatus) findViewById(R.id.drive_status_view); // 获取驾驶状态管理器
            driveStatus.setCount(orderIds.size());// 设置UI
            driveStatus.setPositionListener(new DriveStatusSelectListener(this));
            driveStatus.setStatusListener(new DriveStatusChangeListener(this));
            if (orderDetails != null) {
                // orderDetails comes from the Intent and is null when "OrderList" is absent;
                // runOnUiThread runs the task at once, since onCreate is already on the UI thread.
                runOnUiThread(tabsRunnable);
            }
        }
    }

    private void addTab(String labelId, String tag,
            Intent intent) {
        // The indicator is a bare TextView holding the label, and the Intent makes each tab host
        // its own activity.
        TextView view = new TextView(this);
        view.setText(labelId);

        tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(view)
                .setContent(intent));
    }

    @SuppressWarnings("unchecked")
    private void restoreOrders(Bundle savedInstanceState) {
        orderIds = new ArrayList<String>();
        staleOrderIds = new ArrayList<String>();// 离开时从订单缓存中删除
        // 恢复订单
        orderCache = ((BidaApplication) getApplicationContext()).getPostOrderHolder();
        orderMap = orderCache.getOrders();

        orderDetails = (List<OrderDetailMuliteResponse.OrderMulteDetaillist>) getIntent()
                .getSerializableExtra("OrderList");

        // index only grows alongside orderIds.add, so it always equals orderIds.size() and names
        // the next free createTimes slot.
        int index = 0;
        // Keys come in insertion order and only the first four become slots; later keys stay in
        // the map but get no slot. Putting a new value for an existing key is not a structural
        // change, so replacing entries inside this loop does not break the iteration.
        for (String key : orderMap.keySet()) {
            if (index < 4) {
                orderIds.add(key);
                currentOrderInfo = new OrderInfo();
                // An entry with creation time 0 is replaced by a fresh OrderInfo stamped now with
                // max 1350, keeping only the rewards flag from the old entry.
                if (orderMap.get(key).getCreateTime() == 0) {
                    createTimes[index] = System.currentTimeMillis();
                    currentOrderInfo.setCreateTime(createTimes[index]);
                    currentOrderInfo.setMax(1350);
                    currentOrderInfo.setRewards(orderMap.get(key).isRewards());
                    orderMap.put(key, currentOrderInfo);
                    index++;
                } else {
                    createTimes[index] = orderMap.get(key).getCreateTime();
                    index++;
                }
            }
        }
        // Writes the replaced zero-time entries back to the cache.
        orderCache.saveOrders(orderMap);
        orderIdString = joinOrderIds(orderIds);
        postOrder = orderCache.getPostOrder();
        driver = (DriverSimpleInfoModel) getIntent().getSerializableExtra("DrvModel");
    }

    /**
     * Joins orderIds into a string value.
     */
    public static String joinOrderIds(List<String> orderIds) {
        final StringBuilder builder = new StringBuilder();
        // Null or empty input gives an empty string, and no separator follows the last id.
        if ((orderIds != null) && (orderIds.size() > 0)) {
            for (int i = 0; i < orderIds.size(); i++) {
                if (i < orderIds.size() - 1) {
                    builder.append(orderIds.get(i) + ";");
                } else {
                    builder.append(orderIds.get(i));
                }
            }
        }
        return builder.toString(); // e.g. ID1;ID2;...
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        case 100:
            // Only request 100 with RESULT_OK changes state; postOrder is taken from the result
            // before the index is checked.
            if (resultCode == RESULT_OK) { // success
                postOrder = (PostOrderModel) data
                        .getSerializableExtra("PostOrderModel");

                int index = data.getIntExtra("index", -1);
                // An index of -1, the default when the extra is missing, leaves everything except
                // postOrder unchanged.
                if (index >= 0) {
                    String pendingOrderId = data.getStringExtra("orderId");

                    currentOrderInfo = new OrderInfo();
                    currentOrderInfo.setCreateTime(System.currentTimeMillis());
                    currentOrderInfo.setMax(1350);
                    orderMap.put(pendingOrderId, currentOrderInfo);

                    // An index past the end appends the id; otherwise the id in that slot is
                    // replaced, and the old id's entry stays in orderMap.
                    if (index > orderIds.size() - 1) {
                        orderIds.add(pendingOrderId);
                    } else {
                        orderIds.set(index, pendingOrderId);
                    }
                    driveStatus.setStatus(index, 101);

                    createTimes[index] = System.currentTimeMillis();
                    // Tab 0 is selected first so that getCurrentActivity returns
                    // CurrentOrderProcedureActivity for the casts below; elapsed 0 and max 1350
                    // match the OrderInfo just stored.
                    tabHost.setCurrentTab(0);

                    // update currentOrderProcedure.
                    ((CurrentOrderProcedureActivity) getCurrentActivity()).setOrderData(null, index, 0, 1350, false,statusHandler);
                    // update postOrder.
                    ((CurrentOrderProcedureActivity) getCurrentActivity()).setPostOrderModel(postOrder);
                    driveStatus.addStep(index);
                    // Rebuilt so the next detail request includes the new id.
                    orderIdString = joinOrderIds(orderIds);
                }
            }
            break;
        default:
            break;
        }
    }

    /**
     * 请求订单的详情
     */
    final void fetchOrderDetails() {
        // A pending pollRunnable is cancelled so it does not fire alongside this request.
        pollHandler.removeCallbacks(pollRunnable);
        // joinOrderIds never returns null, so after restoreOrders the request is sent even when
        // the id string is empty.
        if (orderIdString != null) {
            OrderDetailMuliteRequest muliteRequest = new OrderDetailMuliteRequest();
            muliteRequest.setOrderId(orderIdString);
            muliteRequest.setVersion(getAppVersion(WorkflowActivity.this));
            BusinessHttpClient.getInstance().requestAsync(this, muliteRequest, new WorkflowCallback(this));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each analytics pause here pairs with the resume calls in onResume.
        MobclickAgent.onPause(this);
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        StatService.onResume(this);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("test", "onDestroy---------");
        // Ids in staleOrderIds are dropped before the map is written back to the cache; the poll
        // callback is then cancelled so it does not run after destruction.
        for (int i = 0; i < staleOrderIds.size(); i++) {
            orderMap.remove(staleOrderIds.get(i));
        }
        orderCache.saveOrders(orderMap);
        pollHandler.removeCallbacks(pollRunnable);
    }


    /**
     * 获取版本号
     * 
     * @return 当前应用的版本号
     */
    public static String getAppVersion(final Context mContext) {
        String version = "";
        try {
            final PackageInfo info = mContext.getPackageManager().getPackageInfo(
                    mContext.getPackageName(), 0);
            version = info.versionName;
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Keeps only the first dot: versionName 1.2.3 gives 123 and then 1.23. A one-part name, or
        // the empty string after a failed lookup, gives an empty result.
        final String[] split = version.split("\\.");
        final StringBuffer buffer = new StringBuffer();
        if (split.length > 1) {
            for (int i = 0; i < split.length; i++) {
                buffer.append(split[i]);
            }
            buffer.insert(split[0].length(), ".");
        }
        version = buffer.toString();
        return version;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("orderMap", orderMap);

        outState.putSerializable("OrderList", (Serializable) orderDetails);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        int action = event.getAction();

        if (keyCode == KeyEvent.KEYCODE_BACK && action == KeyEvent.ACTION_DOWN) {
            // While backDisabled is set, a back key-down returns false without dispatching, so the
            // press does not reach the activity's own back handling.
            return backDisabled ? false : super.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);

    }

    @Override
    public void finish() {
        // 设置返回结果
        setResult(2000);
        super.finish();
    }
}
