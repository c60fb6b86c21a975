/*
 * Shows the driving-service price rules for one city and driver type, with slide animations.
 * readIntent takes the city, the driver type and a horizontal offset from the Intent. initViews
 * finds the views, attaches the inflated bottom view and calls bindPriceRule. bindPriceRule looks
 * in priceRules for an entry matching the city and driver type. On a match it sizes the list to
 * fit the screen, fills the adapter, and writes the mileage and waiting-fee text from the rule
 * flagged as the current time slot; otherwise requestPriceRule asks the server, and the reply goes
 * to OrderPriceCallback. initAnimations runs last because it needs the divider line found in
 * initViews.
 */
package com.talrilix.activity;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.adapter.PriceRuleAdapter;
import com.talrilix.business.PriceRuleRequest;
import com.talrilix.business.PriceRuleResponse;
import com.talrilix.business.model.PriceRuleModel;
import com.talrilix.net.BusinessHttpClient;
import com.talrilix.util.DensityUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 代驾价格规则界面Activity
 */
public class OrderPriceActivity extends BaseActivity
{

    /**
     * 单价规则面板
     */
    private LinearLayout contentTop;

    /**
     * 手拉手按钮
     */
    private ImageView a2Button;

    /**
     * 提示内容
     */
    private LinearLayout contentBottom;

    /**
     * 计费规则布局隐藏
     */
    private LinearLayout bottomView;

    /**
     * bottom 数据布局
     */
    LinearLayout relateLayout;

    /**
     * 手拉手按钮下分割线
     */
    ImageView line;

    /**
     * 底部清除区域ViewGroup
     */
    private LinearLayout bottomClearLayout;

    /**
     * 背景布局
     */
    private RelativeLayout bgLayout;

    /**
     * 调价规则数据列表
     */
    List<PriceRuleModel> priceRuleModels = new ArrayList<PriceRuleModel>();

    /**
     * 调用列表
     */
    ListView listView;

    /**
     * 调价规则列表
     */
    PriceRuleAdapter priceAdapter;

    /**
     * 调价规则
     */
    List<PriceRuleResponse> priceRules = new ArrayList<PriceRuleResponse>();

    /**
     * 里程费
     */
    TextView mileageText;

    /**
     * 等待费
     */
    TextView waitText;

    /**
     * 计费规则错误时的显示布局
     */
    LinearLayout errorLayout;

    /**
     * 无计费规则说明
     */
    TextView noDataText;

    /**
     * 出现动画
     */
    protected Animation slideInAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.0f);

    /**
     * 隐藏动画
     */
    protected Animation slideOutAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 1.0f);

    /**
     * 快速隐藏动画
     */
    protected Animation fastSlideOutAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
            0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 1.0f);

    // 订单城市
    private String cityCode = "";

    // 底部按钮左边距
    private int marginLeft = 0;

    // 每个Item（list）含隔断线的高度
    int itemHeight = 0;

    // 列表高
    private int listHeight = 0;

    // 可用高度
    int availableHeight = 0;

    // Item顶部到状态栏距离
    int topMargin = 0;

    // Item底部到下缘距离
    int bottomMargin = 0;

    // 代驾车型
    int driverType;

    Runnable hideRunnable = new OrderPriceLoadRunnable(this);

    Runnable showRunnable = new OrderPriceLoadTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_price_activity);

        // 读取Intent
        readIntent();

        // 初始化view
        initViews();

        initAnimations();
    }

    /**
     * 读取Intent
     */
    private void readIntent()
    {
        // getStringExtra returns null when cityCode is omitted, and a null code matches no entry
        // in bindPriceRule. A missing driverType or marginLeft defaults to 0.
        cityCode = getIntent().getStringExtra("cityCode");
        driverType = getIntent().getIntExtra("driverType", 0);
        marginLeft = getIntent().getIntExtra("marginLeft", 0);
        // Each list row is counted as 90dp, divider included. bindPriceRule divides the free
        // height by this to find how many rows fit.
        itemHeight = DensityUtil.dip2px(this, 90.0F);
    }

    /**
     * 初始化view
     */
    private void initViews()
    {
        // 找到手拉手
        bottomView = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.order_price_bottom_view, null);
        a2Button = (ImageView) bottomView.findViewById(R.id.btn_a2);
        line = (ImageView) bottomView.findViewById(R.id.line);

        contentTop = (LinearLayout) findViewById(R.id.linear_content_top);
        contentBottom = (LinearLayout) findViewById(R.id.linear_content_bottom);

        // 底部清除区域viewgroup
        bottomClearLayout = (LinearLayout) findViewById(R.id.linear_bottom_clear);
        // Combined with the left padding, the bottom view lines up with the
        // caller's marginLeft.
        bottomClearLayout.setGravity(Gravity.LEFT);
        bottomClearLayout.setPadding(marginLeft, 0, 0, 0);

        listView = (ListView) findViewById(R.id.listview);
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // listHeight is still 0 here, so the list starts collapsed until bindPriceRule sets its
        // height from the number of rules.
        params.height = listHeight;
        listView.setLayoutParams(params);

        relateLayout = (LinearLayout) findViewById(R.id.relate_show_area);
        relateLayout.setVisibility(View.GONE);

        // 里程费
        mileageText = (TextView) findViewById(R.id.text_price_rule_mileage);
        waitText = (TextView) findViewById(R.id.text_price_rule_wait);
        errorLayout = (LinearLayout) findViewById(R.id.linear_price_rule_error);
        // The error area starts visible and is hidden only after a current-time-slot rule has been
        // shown.
        errorLayout.setVisibility(View.VISIBLE);

        // 无计费规则说明
        noDataText = (TextView) findViewById(R.id.text_price_rule_no_data);

        // 加入底部手拉手及点击事件
        bottomClearLayout.addView(bottomView);
        LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        bottomView.setLayoutParams(childParams);

        bgLayout = (RelativeLayout) findViewById(R.id.linear_bg);

        // 如果不是正数
        if (marginLeft < 0)
        {
            // A negative marginLeft drops the left padding set above and centres the bottom view
            // instead.
            bottomClearLayout.setPadding(0, 0, 0, 0);
            bottomClearLayout.setGravity(Gravity.CENTER);
        }

        // 绑定调价规则
        bindPriceRule();

        // 注册手拉手点击事件
        a2Button.setOnClickListener(new OrderPriceAnimClick(this));

        // 背景点击事件
        bgLayout.setOnClickListener(new OrderPriceShowClick(this));

    }

    /**
     * 填入PriceRule
     */
    private void bindPriceRule()
    {
        // 获取高
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        // The free height is the visible window frame minus 99dp. For example, at a density of 1
        // an 800px frame leaves 701px.
        availableHeight = r.height() - DensityUtil.dip2px(this, 99.0F);

        // 代表顶部Item距离状态栏为50
        topMargin = DensityUtil.dip2px(this, 50.0F);
        // 底部间距：50反点Item+64底部+1分隔线；
        bottomMargin = DensityUtil.dip2px(this, 115.0F);

        // 根据订单发起城市及代驾类型，调用调价规则
        PriceRuleResponse ruleResponse = null;

        // 根据城市及代价车型选定服务端返回计费规则
        for (PriceRuleResponse priceRuleResponse : priceRules)
        {
            // Entries without a city id are skipped. The null checks also stop the Integer driver
            // type from throwing when it is unboxed for the comparison with the int driverType.
            // The first match wins.
            if (priceRuleResponse.getCityId() != null)
            {
                if (priceRuleResponse.getCityId().equals(cityCode)
                        && priceRuleResponse.getDriverType() != null
                        && priceRuleResponse.getDriverType() == driverType)
                {
                    ruleResponse = priceRuleResponse;
                    break;
                }
            }
        }

        // 填充
        if (ruleResponse != null)
        {
            priceRuleModels = ruleResponse.getPriceRuleModels();

            if (priceRuleModels != null && priceRuleModels.size() > 0)
            {
                ViewGroup.LayoutParams params = listView.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // 最多显示item
                int maxCount = (availableHeight - topMargin - bottomMargin) / itemHeight;
                if (priceRuleModels.size() <= maxCount)
                {
                    params.height = itemHeight * priceRuleModels.size();
                }
                else
                {
                    params.height = maxCount * itemHeight;
                }

                listView.setLayoutParams(params);

                priceAdapter = new PriceRuleAdapter(this, priceRuleModels);
                listView.setAdapter(priceAdapter);

                // 显示里程及等待费
                PriceRuleModel priceRule = null;

                for (PriceRuleModel ruleModel : priceRuleModels)
                {
                    // Only the first rule whose isCurrentTimeSlot is 1 supplies the fee text. A
                    // null flag is checked before it is unboxed.
                    if (ruleModel.getIsCurrentTimeSlot() != null
                            && ruleModel.getIsCurrentTimeSlot() == 1)
                    {
                        priceRule = ruleModel;
                        break;

                    }
                }

                if (priceRule != null)
                {

                    if (priceRule.getWaitTime() == null)
                    {
                        // A missing free waiting time is written back into the rule model as 30
                        // minutes, so the model itself changes, not just the text.
                        priceRule.setWaitTime(30);
                    }
                    // Prices keep their fractional part, so 19.9 shows as 19.9 and 20.0 as 20.
                    mileageText.setText("里程费：超出" + priceRule.getStartMileage() + "公里后，每"
                            + priceRule.getUnitMileage() + "公里收取" + formatPrice(priceRule.getUnitPrice())
                            + "元,不足" + priceRule.getUnitMileage() + "公里按"
                            + priceRule.getUnitMileage() + "公里计算。");
                    waitText.setText("等候费：司机到达后，免费等" + priceRule.getWaitTime() + "分钟，超出后每"
                            + priceRule.getWaitUnitTime() + "分钟收取" + formatPrice(priceRule.getWaitUnitPrice())
                            + "元,不足" + priceRule.getWaitUnitTime() + "分钟按"
                            + priceRule.getWaitUnitTime() + "分钟计算。");

                    // The loading dialog and the error area are cleared only on this path, once
                    // both fee lines are filled.
                    dismissLoadingDialog();
                    errorLayout.setVisibility(View.GONE);
                }
                else
                {
                    // When rules exist but none covers the current time slot, the error text is
                    // shown and an OrderPriceExitDialog confirm dialog opens with the same
                    // message.
                    noDataText.setText("没有当前时间段价格");
                    errorLayout.setVisibility(View.VISIBLE);
                    new OrderPriceExitDialog(this).showConfirmDialog(this, "没有当前时间段价格");
                }
            }
            else
            {
                // A matched entry with a null or empty rule list shows the not-opened message,
                // with no dialog and no new request.
                noDataText.setText("当前城市未开通，敬请期待");
                errorLayout.setVisibility(View.VISIBLE);
            }

        }
        else
        {
            // 没有匹配的计费规则，向服务端请求
            requestPriceRule();
        }
    }

    /**
     * Prints a price without trailing zeros or exponent notation: stripTrailingZeros turns 100
     * into 1E+2, and toPlainString prints it back as 100. Building the BigDecimal from toString
     * keeps a Double's printed digits rather than its binary value. The price must not be null.
     */
    static String formatPrice(Number price)
    {
        return new BigDecimal(price.toString()).stripTrailingZeros().toPlainString();
    }

    private void requestPriceRule()
    {
        // 显示加载
        showLoadingDialog();

        // 请求
        PriceRuleRequest request = new PriceRuleRequest();
        // The request carries the same city code and driver type that found no match.
        // bindPriceRule dismisses the loading dialog only when a current-time-slot rule is
        // displayed.
        request.getD().setCityId(cityCode);
        request.getD().setType(driverType);
        BusinessHttpClient.getInstance().requestAsync(this, request,
                new OrderPriceCallback(this));
    }

    /**
     * 为手拉手设定动画效果
     */
    private void initAnimations()
    {
        // All three are vertical slides measured in the view's own height. Both exits move from 0
        // to one full height down, over 50ms and 200ms; the entry moves from one height down to 0
        // over 300ms. setFillAfter keeps each one at its end position after it stops.
        fastSlideOutAnim.setDuration(50);
        fastSlideOutAnim.setRepeatCount(0);
        fastSlideOutAnim.setFillAfter(true);
        fastSlideOutAnim.setAnimationListener(new OrderPriceFinishAnimListener(this));

        // 隔断线的进入
        slideInAnim.setDuration(300);
        slideInAnim.setRepeatCount(0);
        slideInAnim.setFillAfter(true);
        slideInAnim.setAnimationListener(new OrderPriceShowAnimListener(this));
        // The entry slide is attached to the divider line, which is why this method must run after
        // initViews has found line.
        line.setAnimation(slideInAnim);

        // 隔断线的隐藏
        slideOutAnim.setDuration(200);
        slideOutAnim.setRepeatCount(0);
        slideOutAnim.setFillAfter(true);
        slideOutAnim.setAnimationListener(new OrderPriceNextAnimListener(this));
    }

    /**
     * finish时取消渐隐映射动画
     */
    @Override
    public void finish()
    {
        super.finish();
        // An enter animation of 0 means none, and the exit is replaced by activity_no_anim_finish.
        // It is called right after super.finish so it applies to this closing transition.
        overridePendingTransition(0, R.anim.activity_no_anim_finish);
    }

    @Override
    protected boolean handleBack()
    {
        return false;
    }
}
