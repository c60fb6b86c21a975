/*
 * Holds the state and helpers shared by every screen, with the shared preferences as the store
 * that links them. onCreate saves a device id and its hash once per install. Login is judged only
 * by whether "CusPhone" is present. The lazily built right-hand menu reads its header from
 * "CusPhone", "Money", "OrderCount" and "DiscountCount". requestUserInfo and startActivityIfReady
 * rewrite those keys from the server through saveUserInfo, then redraw the menu.
 * startActivityIfReady remembers one pending launch and runs it either at once or after a server
 * refresh shows the customer is not new. Dialogs are created by numeric id, so each id has a fixed
 * meaning across subclasses.
 */
package com.talrilix.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import com.talrilix.R;
import com.talrilix.business.ReflashInfoRequest;
import com.talrilix.business.BusinessFactory;
import com.talrilix.business.CheckCodeResponse;
import com.talrilix.business.OrderDetailMuliteRequest;
import com.talrilix.business.OrderDetailMuliteResponse;
import com.talrilix.business.model.OrderInfo;
import com.talrilix.business.model.UserInfoModel;
import com.talrilix.cache.OrderState;
import com.talrilix.core.AppManager;
import com.talrilix.net.BusinessHttpClient;
import com.talrilix.net.RequestCallback;
import com.talrilix.util.Md5Util;
import com.talrilix.util.StringUtil;
import com.slidingmenu.lib.SlidingMenu;
import com.umeng.analytics.MobclickAgent;

/**
 * Base for the app's screens. It locks portrait, takes the shared preferences, location tracker
 * and app data from BidaApplication, reports pause and resume to analytics, and provides the
 * right-hand sliding menu, toasts, dialogs and login checks. Subclasses decide what Back does
 * through handleBack.
 */
public abstract class BaseActivity extends Activity {
    /**
     * Order state held by the application object, fetched once in onCreate; loadOrderMap reads the
     * open orders from it.
     */
    public OrderState appData;

    /**
     * Target remembered by startActivityIfReady so its asynchronous callback can still launch it;
     * each call overwrites all three, so only the most recent request is ever launched.
     */
    Activity pendingActivity;
    Intent pendingIntent;
    boolean pendingForResult;

    /**
     * Menu header views, looked up lazily by refreshUserInfo and null until the menu has been
     * built and refreshed once.
     */
    private TextView userIdView;
    private TextView loginTextView;
    private TextView userMoneyView;
    private LinearLayout moneyLayout;
    private TextView orderCountView;
    private TextView myOrderView;
    private TextView unusedCouponView;
    private TextView rechargeView;

    /**
     * Built at most once per activity by initSlidingMenu; refreshSlidingMenu and toggleSlidingMenu
     * create it on demand.
     */
    private SlidingMenu slidingMenu;

    /**
     * One Toast is reused, so a new message replaces the text on screen instead of queueing
     * another toast.
     */
    private Toast toast;
    /**
     * Read only when dialog 0 is created; showErrorDialog sets it and then forces the dialog to be
     * rebuilt.
     */
    private String dialogMessage = "";
    /**
     * Text for progress dialog 3, kept across calls until showLoadingDialog(String) replaces it
     * with a non-empty message.
     */
    private String progressMessage = "请稍候...";

    /**
     * App-wide preferences; the menu, the login checks and startActivityIfReady all read the keys
     * written here and in saveUserInfo.
     */
    protected SharedPreferences preferences = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Screens are locked to portrait before any content is set.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        preferences = ((BidaApplication) getApplicationContext()).getPrefs();
        appData = ((BidaApplication) getApplicationContext()).getPostOrderHolder();

        // 判断是否有md5的串，如果么有，需要存储
        if (preferences.getString("md5Sign", null)==null) {
        		// The stored sign is an MD5 hash of the device id joined with a fixed suffix. It
        		// is written once, and later launches find the key and skip this block.
        		TelephonyManager phoneMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
    	        String iMEI = phoneMgr.getDeviceId();
        		String md5String2 = Md5Util.md5((iMEI+"YOUR_MD5_SALT").getBytes());
        		preferences.edit().putString("md5Sign", md5String2).commit();
        }
        // The raw device id is stored under its own key and checked separately, so a missing key
        // is restored even when the other one exists.
        if (preferences.getString("DeviceId", null)==null) {
    		TelephonyManager phoneMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
	        String iMEI = phoneMgr.getDeviceId();
    		preferences.edit().putString("DeviceId", iMEI).commit();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The analytics session is paired: every pause reported here matches the resume reported
        // in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is offered to handleBack first. True means the subclass consumed it; false falls
        // through to the default handling, which closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!handleBack())
                return super.onKeyDown(keyCode, event);
            else
                return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    /**
     * 创建侧滑菜单
     */
    protected void initSlidingMenu() {
        // The guard keeps the menu from being attached twice when refresh or toggle calls this
        // again.
        if (slidingMenu == null) {
            slidingMenu = new SlidingMenu(this);
            slidingMenu.setMode(SlidingMenu.RIGHT);
            // Attaching with SLIDING_CONTENT wraps this activity's content so that it slides aside
            // and reveals the menu on the right.
            slidingMenu.attachToActivity(this,
                    SlidingMenu.SLIDING_CONTENT);

            // Shadow width and the behind offset come from dimension resources, so the visible
            // menu width changes with the resources, not here.
            slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
            slidingMenu.setShadowDrawable(R.drawable.shadow);

            // 设置滑动菜单视图的宽度
            slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);

            // 设置渐入渐出效果的值
            slidingMenu.setFadeDegree(0.35f);
            // 设置触摸屏幕的模式
            slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);

            // 为侧滑菜单设置布局
            slidingMenu.setMenu(R.layout.activity_behind_right_simple);

            // These ids live in the menu layout set just above. They can be found through the
            // activity only after setMenu and attachToActivity, and the listener calls below would
            // fail on a null view if that order changed.
            RelativeLayout mymsgLayout = (RelativeLayout) this
                    .findViewById(R.id.linear_menu_top);
            LinearLayout orderLayout = (LinearLayout) this
                    .findViewById(R.id.menu_myorder_line);
            LinearLayout priceLayout = (LinearLayout) this
                    .findViewById(R.id.menu_prices_line);
            LinearLayout depositLayout = (LinearLayout) this
                    .findViewById(R.id.menu_discount_pay_line);
            LinearLayout tuijianLayout = (LinearLayout) this
                    .findViewById(R.id.menu_user_tuijian_line);
            LinearLayout moreLayout = (LinearLayout) this
                    .findViewById(R.id.menu_more_line);

            // One listener serves all six entries and picks the action by the clicked view's id.
            MenuClickListener clickListener = new MenuClickListener();
            mymsgLayout.setOnClickListener(clickListener);
            orderLayout.setOnClickListener(clickListener);
            priceLayout.setOnClickListener(clickListener);
            depositLayout.setOnClickListener(clickListener);
            tuijianLayout.setOnClickListener(clickListener);
            moreLayout.setOnClickListener(clickListener);

            // Each time the menu opens, the preferences are read again and a server refresh starts
            // only when a phone is stored and the customer id is non-empty.
            slidingMenu.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {
                @Override
                public void onOpened() {
                    preferences = ((BidaApplication) getApplicationContext())
                            .getPrefs();
                    if ((preferences.getString("CusPhone", null) != null)
                            && !"".equals(preferences.getString("CustomerId", ""))) {
                        requestUserInfo();
                    }
                }
            });
        }
    }

    /**
     * Returns true after sending the user to the login screen, so callers continue only on false.
     * An empty stored phone still counts as logged in.
     */
    protected boolean redirectIfNotLoggedIn() {
        if (preferences.getString("CusPhone", null) == null) {
            openActivity(UserLoginActivity.class);
            return true;
        }
        return false;
    }

    protected boolean isNotLoggedIn() {
        return preferences.getString("CusPhone", null) == null;
    }

    /**
     * Every menu entry except prices requires login and redirects to the login screen otherwise.
     */
    class MenuClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.linear_menu_top) {
                if (!redirectIfNotLoggedIn()) {
                    openActivity(MyAccountActivity.class);
                }
            } else if (id == R.id.menu_myorder_line) {
                if (!redirectIfNotLoggedIn()) {
                    openActivity(MyOrderActivity.class);
                }
            } else if (id == R.id.menu_more_line) {
                if (!redirectIfNotLoggedIn()) {
                    openActivity(MoreActivity.class);
                }
            } else if (id == R.id.menu_prices_line) {
                // Opening prices clears the "isFirstClick" flag first and needs no login.
                Editor editor = preferences.edit();
                editor.putBoolean("isFirstClick", false);
                editor.commit();
                openActivity(PriceActivity.class);
            } else if (id == R.id.menu_discount_pay_line) {
                if (!redirectIfNotLoggedIn()) {
                    openActivity(DepositActivity.class);
                }
            } else if (id == R.id.menu_user_tuijian_line) {
                if (!redirectIfNotLoggedIn()) {
                    openActivity(TuiJianActivity.class);
                }
            }
        }
    }

    /**
     * Looks the views up again whenever any checked view is still null, then rebuilds the header
     * from preferences. For example, OrderCount 3 shows the badge "3" and hides the "my order"
     * label, and DiscountCount 2 shows "( 2 )".
     */
    private void refreshUserInfo() {
        if ((userIdView == null) || (loginTextView == null)
                || userMoneyView == null || moneyLayout == null
                || orderCountView == null || myOrderView == null
                || unusedCouponView == null) {
            userIdView = (TextView) this.findViewById(R.id.user_id);
            loginTextView = (TextView) this.findViewById(R.id.user_login_text);

            rechargeView = (TextView) this.findViewById(R.id.txt_recharge);

            userMoneyView = (TextView) this.findViewById(R.id.user_money);
            moneyLayout = (LinearLayout) this.findViewById(R.id.line_money);
            orderCountView = (TextView) this.findViewById(R.id.tv_order_count);
            myOrderView = (TextView) this.findViewById(R.id.tv_myorder);
            unusedCouponView = (TextView) this
                    .findViewById(R.id.tv_unused_coupon);
        }
        // Preferences are fetched again so the values written by saveUserInfo are used.
        preferences = ((BidaApplication) getApplicationContext()).getPrefs();
        if (preferences.getString("CusPhone", null) != null) {
            userIdView.setText(StringUtil.formatPhone(preferences.getString(
                    "CusPhone", "")));
            // Money is stored as a string by saveUserInfo and shown with the yuan suffix; if it is
            // missing, only the suffix appears.
            userMoneyView.setText(preferences.getString("Money", "") + "元");
            userIdView.setVisibility(View.VISIBLE);
            moneyLayout.setVisibility(View.VISIBLE);
            loginTextView.setVisibility(View.GONE);
            rechargeView.setVisibility(View.VISIBLE);
        } else {
            userIdView.setVisibility(View.GONE);
            moneyLayout.setVisibility(View.GONE);
            loginTextView.setVisibility(View.VISIBLE);
            rechargeView.setVisibility(View.GONE);
        }

        // A zero or missing order count hides the badge and shows the plain label instead.
        if (preferences.getInt("OrderCount", 0) == 0) {
            orderCountView.setVisibility(View.GONE);
            myOrderView.setVisibility(View.VISIBLE);
        } else {
            orderCountView
                    .setText(preferences.getInt("OrderCount", 0) + "");
            orderCountView.setVisibility(View.VISIBLE);
            myOrderView.setVisibility(View.GONE);
        }

        // Zero or missing coupons hide the counter entirely.
        if (preferences.getInt("DiscountCount", 0) == 0)
            unusedCouponView.setVisibility(View.GONE);
        else {
            unusedCouponView.setText("( "
                    + preferences.getInt("DiscountCount", 0) + " )");
            unusedCouponView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the menu if needed and redraws the header without opening it; used after a successful
     * server refresh.
     */
    protected void refreshSlidingMenu() {
        if (slidingMenu == null) {
            initSlidingMenu();
        }
        refreshUserInfo();
    }

    /**
     * The header is refreshed before toggling so the panel opens with the current stored values.
     */
    protected void toggleSlidingMenu() {
        if (slidingMenu == null) {
            initSlidingMenu();
        }
        refreshUserInfo();
        slidingMenu.toggle();
    }

    /**
     * The duration applies only when the toast is first created; later calls change only the text
     * and keep the first duration.
     */
    protected void showToast(String message, int duration) {
        if (toast == null)
            toast = Toast.makeText(this, message, duration);
        else
            toast.setText(message);

        toast.show();
    }

    /**
     * Uses a long duration if this call creates the toast, with the same reuse rule as the
     * overload above.
     */
    protected void showToast(String message) {
        if (toast == null)
            toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
        else
            toast.setText(message);

        toast.show();
    }

    /**
     * Subclasses return true when they handled Back and false to let the default Back behaviour
     * run.
     */
    protected abstract boolean handleBack();

    /**
     * Ids: 0 is an alert showing dialogMessage, 3 is a spinner showing progressMessage, 4 is a
     * spinner that cannot be cancelled, and any other id goes to the superclass. The activity
     * caches a dialog per id after creation, so a new message takes effect only after
     * removeDialog.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        ProgressDialog pd = new ProgressDialog(this);
        switch (id) {
            case 0:
                dialog = new AlertDialog.Builder(this)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle("提示信息").setMessage(dialogMessage)
                        .setPositiveButton("确定", null).create();
                break;
            case 3:
                // A touch outside does not close this spinner, but Back still can because it stays
                // cancelable.
                pd.setCanceledOnTouchOutside(false);
                pd.setIndeterminate(true);
                pd.setIcon(android.R.drawable.ic_dialog_info);
                pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pd.setMessage(this.progressMessage);
                dialog = pd;
                break;
            case 4:
                // Unlike dialog 3, this one cannot be dismissed by the user; only code can remove
                // it.
                pd.setCancelable(false);
                pd.setIndeterminate(true);
                pd.setMessage("正在努力为您加载。。。");
                pd.setProgressStyle(ProgressDialog.STYLE_SPINNER
                        | android.R.attr.progressBarStyleSmallInverse);
                dialog = pd;
                break;
            default:
                dialog = super.onCreateDialog(id);
                break;
        }
        return dialog;
    }

    /**
     * Counts the exit in "AppCount", closes the tracked activities, shows the home screen and ends
     * the process. The commit comes first so the count is saved before the process is killed.
     */
    protected void exitToHome() {
        Editor editor = preferences.edit();
        editor.putInt("AppCount", preferences.getInt("AppCount", 0) + 1);
        editor.commit();
        AppManager.getInstance().exit();

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        // Killing the process ends every remaining component as well, so nothing after this call
        // runs.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Posted with runOnUiThread from request callbacks; removing the dialog rather than dismissing
     * it lets the next showDialog(3) build a fresh one with the current message.
     */
    Runnable hideLoadingTask = new Runnable() {
        @Override
        public void run() {
            removeDialog(3);
        }
    };

    Runnable showLoadingTask = new Runnable() {
        @Override
        public void run() {
            showDialog(3);
        }
    };

    /**
     * Shows dialog 0 with whatever dialogMessage holds when it is first created.
     */
    Runnable showErrorTask = new Runnable() {
        @Override
        public void run() {
            showDialog(0);
        }
    };

    /**
     * Removing before showing forces onCreateDialog to run again, so the new message is shown
     * instead of the cached one.
     */
    public void showErrorDialog(String message) {
        this.dialogMessage = message;
        removeDialog(0);
        showDialog(0);
    }

    public void showLoadingDialog() {
        showDialog(3);
    }

    /**
     * A null or empty message keeps the previous text. A non-empty one persists for later calls,
     * but it appears only when dialog 3 is built anew.
     */
    public void showLoadingDialog(String message) {
        if (message != null && !"".equals(message)) {
            this.progressMessage = message;
        }
        showDialog(3);
    }

    public void dismissLoadingDialog() {
        removeDialog(3);
    }

    /**
     * Reports every touch that reaches the activity as handled.
     */
    public boolean onTouchEvent(MotionEvent event) {

        return true;
    }

    protected void openActivity(Class<?> pClass) {
        Intent intent = new Intent();
        intent.setClass(this, pClass);
        startActivity(intent);
    }

    /**
     * When offline, nothing is sent and nothing is shown. Errors and cancels are ignored, while
     * success saves the returned info and redraws the menu on the UI thread.
     */
    protected void requestUserInfo() {
        if (BusinessHttpClient.isNetworkConnected(this)) {

            // The request is keyed by the stored customer id and phone; missing values are sent as
            // empty strings.
            ReflashInfoRequest reflashInfoRequest = new ReflashInfoRequest();
            reflashInfoRequest.getRequestModel().setCustomerId(
                    preferences.getString("CustomerId", ""));
            reflashInfoRequest.getRequestModel().setCellphone(
                    preferences.getString("CusPhone", ""));
            BusinessHttpClient.getInstance().requestAsync(this, reflashInfoRequest,
                    new RequestCallback() {

                        public void onSuccess() {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    saveUserInfo();
                                    refreshSlidingMenu();
                                }
                            });
                        }

                        public void onError(String message) {
                        }

                        public void onCancel() {
                        }
                    });

        }
    }

    /**
     * Copies the customer info the server last returned (CheckCodeResponse) into preferences and
     * returns it; null when there is none.
     */
    private UserInfoModel saveUserInfo() {
        // The result is taken from BusinessFactory's CHECKCODE response slot rather than from the
        // callback. A missing response or model returns null and leaves the preferences unchanged.
        CheckCodeResponse respose = (CheckCodeResponse) BusinessFactory
                .getResponseBeanByName(BusinessFactory.CHECKCODE_RESPONSE);
        if (respose == null || respose.getUmodel() == null) {
            return null;
        }
        UserInfoModel info = respose.getUmodel();
        Editor editor = preferences.edit();
        // These four keys are exactly what refreshUserInfo and startActivityIfReady read back.
        editor.putInt("OrderCount", info.getOrderCount());
        editor.putString("Money", info.getAmount());
        editor.putBoolean("IsNewCustomer", info.isIsNewCustomer());
        editor.putInt("DiscountCount", info.getDiscountCount());
        Log.i("IsNewCustomer", "IsNewCustomer=" + info.isIsNewCustomer());
        editor.commit();
        return info;
    }

    /**
     * Launches the intent from the given activity, with request code 0 when forResult is true, but
     * only for a customer not marked as new. A missing "IsNewCustomer" key defaults to true, so
     * the first call after install always asks the server first.
     */
    public void startActivityIfReady(Activity activity, Intent intent,
                                     boolean forResult) {
        this.pendingActivity = activity;
        this.pendingIntent = intent;
        this.pendingForResult = forResult;

        if (!preferences.getBoolean("IsNewCustomer", true)) {
            if (this.pendingForResult) {
                this.pendingActivity.startActivityForResult(this.pendingIntent,
                        0);
            } else {
                this.pendingActivity.startActivity(this.pendingIntent);
            }
        } else {
            // When offline and the pending activity is still alive, a notice is shown and nothing
            // is launched.
            if (!BusinessHttpClient.isNetworkConnected(this.pendingActivity)
                    && !this.pendingActivity.isFinishing()) {
                showNotice(this.pendingActivity.getResources().getString(
                                R.string.network_unusefull));
            } else {

                // The loading dialog is removed in each of the three callbacks, so it does not
                // stay on screen after any outcome.
                showLoadingDialog();

                ReflashInfoRequest reflashInfoRequest = new ReflashInfoRequest();
                reflashInfoRequest.getRequestModel().setCustomerId(
                        preferences.getString("CustomerId", ""));
                reflashInfoRequest.getRequestModel().setCellphone(
                        preferences.getString("CusPhone", ""));

                BusinessHttpClient.getInstance().requestAsync(this,
                        reflashInfoRequest,
                        new RequestCallback() {

                            public void onSuccess() {
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        dismissLoadingDialog();
                                        // With no customer info from the server, the flow stops
                                        // silently and nothing is launched.
                                        UserInfoModel respose = saveUserInfo();
                                        if (respose == null) {
                                            return;
                                        }
                                        refreshSlidingMenu();

                                        // The fresh server flag decides the outcome, not the
                                        // stored one, though saveUserInfo has just written it too.
                                        if (!respose.isIsNewCustomer()) {
                                            if (pendingForResult) {
                                                pendingActivity
                                                        .startActivityForResult(
                                                                pendingIntent, 0);
                                            } else {
                                                pendingActivity
                                                        .startActivity(pendingIntent);
                                            }
                                        } else {
                                            // A new customer gets a notice instead of the launch;
                                            // the check avoids opening a popup over a closing
                                            // activity.
                                            if (!pendingActivity.isFinishing()) {
                                                showNotice(
                                                        "对不起，因您是首次使用示例应用，我们需要收取您2元的绑卡费用，之后您可以通过打车券免费（或折扣）使用示例应用，谢谢您的配合~");
                                            }
                                        }
                                    }
                                });
                            }

                            // The error text comes from a string resource; the server's message is
                            // not shown.
                            public void onError(String message) {
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        dismissLoadingDialog();
                                        showToast(pendingActivity
                                                .getResources()
                                                .getString(
                                                        R.string.reflash_dialog_info_message_error));
                                    }
                                });
                            }

                            public void onCancel() {
                                runOnUiThread(hideLoadingTask);
                            }
                        });
            }
        }
    }

    /**
     * A single-button notice over pendingActivity.
     */
    private void showNotice(String message) {
        (new AlertPopWindow() {
            @Override
            public void afterCreate() {
                Button cancelButton = (Button) popContainer
                        .findViewById(R.id.order_cancle_bottom);
                cancelButton.setVisibility(View.GONE);
                Button yesButton = (Button) popContainer
                        .findViewById(R.id.order_ok_bottom);
                yesButton.setVisibility(View.VISIBLE);
                yesButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popWindow.dismiss();
                    }
                });
            }
        }).show(this.pendingActivity, message);
    }

    /**
     * The orders this user has placed and not closed, by order id.
     */
    protected LinkedHashMap<String, OrderInfo> loadOrderMap(boolean refresh) {
        return appData.getOrders();
    }

    /**
     * Fetches the details of every order in the map and hands them to openWorkflow.
     */
    void openOrderList(LinkedHashMap<String, OrderInfo> orderMap) {
        OrderDetailMuliteRequest request = new OrderDetailMuliteRequest();
        // The ids are joined in the map's insertion order, as a LinkedHashMap keeps it, by
        // WorkflowActivity.joinOrderIds.
        request.setOrderId(WorkflowActivity.joinOrderIds(new ArrayList<String>(orderMap.keySet())));
        // The detail and failure tasks run on the UI thread; the cancel path removes this dialog
        // through hideLoadingTask.
        showLoadingDialog();
        BusinessHttpClient.getInstance().requestAsync(this, request, new RequestCallback() {
            public void onSuccess() {
                runOnUiThread(new LoadOrderDetailTask(BaseActivity.this));
            }

            public void onError(String message) {
                runOnUiThread(new RequestFailedTask(BaseActivity.this));
            }

            public void onCancel() {
                runOnUiThread(hideLoadingTask);
            }
        });
    }

    /**
     * Shows the detailed orders; screens that list orders override it.
     */
    protected void openWorkflow(List<OrderDetailMuliteResponse.OrderMulteDetaillist> orderList) {
    }

    /**
     * Focuses the view and opens the soft keyboard for it once the window has laid it out.
     */
    protected void showSoftInput(View v) {
        v.requestFocus();
        // The 300 ms delay gives the focused view time to be laid out before the keyboard is
        // requested.
        v.postDelayed(new ShowSoftInputRunnable(this, v), 300);
    }

    /**
     * A string resource of this app.
     */
    public String getResString(int id) {
        return getResources().getString(id);
    }

    /**
     * Clears the view's selected state 400 ms later. The Handler binds to the calling thread's
     * Looper, so this must be called from a thread that has one, such as the main thread.
     */
    protected void runDelayed(final View v) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                v.setSelected(false);
            }
        }, 400);
    }

    protected void hideKeyboard(View v) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding works through the view's window token, so the view must currently be attached to
        // a window.
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
