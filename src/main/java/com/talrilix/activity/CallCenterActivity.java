/*
 * Shows a help page of six fixed question-and-answer items that open one at a time, plus actions
 * to phone customer service and to open the feedback page. onCreate loads the strings into fields,
 * looks up the views and hands each QuestItemView its pair, then wires the listeners. Each step
 * reads what the one before set, so the order initTexts, initViews, initListeners must hold. All
 * six item listeners share collapseItems, which resets every item before a tapped one is expanded.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.talrilix.R;
import com.talrilix.customView.AbstractConfirmDialog;
import com.talrilix.widget.QuestItemView;
import com.umeng.analytics.MobclickAgent;

public class CallCenterActivity extends AdjBaseActivity {

    /**
     * The six items map in order to questItem1 through questItem6 in the layout. Each field is
     * used by initViews, by its own listener and by collapseItems.
     */
    private QuestItemView firstQuestItem;
    private QuestItemView secondQuestItem;
    private QuestItemView thirdQuestItem;
    private QuestItemView fourthQuestItem;
    private QuestItemView fifthQuestItem;
    private QuestItemView sixthQuestItem;

    private LinearLayout callLayout;
    private LinearLayout feedbackLayout;


    /**
     * Question and answer fields start as empty strings and get their text only in initTexts, so
     * any item filled before that would show blank.
     */
    private String firstQuestion = "";
    private String secondQuestion = "";
    private String thirdQuestion = "";
    private String fourthQuestion = "";
    private String fifthQuestion = "";
    private String sixthQuestion = "";

    private String firstAnswer = "";
    private String secondAnswer = "";
    private String thirdAnswer = "";
    private String fourthAnswer = "";
    private String fifthAnswer = "";
    private String sixthAnswer = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_call_center);

        // Must run before initViews, which copies these fields into the items. Swapping the two
        // calls would hand every item the empty defaults.
        initTexts();

        initViews();

        initListeners();
    }


    /**
     * The Nth question and the Nth answer form one pair, passed together to the Nth item in
     * initViews. Editing one side of a pair means keeping its partner in step.
     */
    private void initTexts() {
        firstQuestion = "安途的师傅为什么可靠？";
        secondQuestion = "安途的价格为什么比传统代驾公司低？";
        thirdQuestion = "我可以替朋友叫代驾吗？";
        fourthQuestion = "代驾师傅多长时间能到达客户指定地点？";
        fifthQuestion = "安途提供发票吗？";
        sixthQuestion = "代驾过程中出现违章、交通事故怎么办？";

        firstAnswer = "安途的司机都经过非常严格的实名认证、背景调查、资料备案。面试环节层层筛选，面试司机10%择优录取。安途拥有强大的司机培训队伍，确保司机的代驾技能、服务态度、服务礼仪的高标准。安途设立定期培训课程，确保代驾司机的整体素质不断提升。";
        // The pieces joined with + become one answer string. Each piece ends in a space so the
        // sentences stay apart.
        secondAnswer = "传统代驾公司会收取司机提成，同一位司机在传统代驾公司接单比在安途贵10-50元/单；很多传统代驾公司的代驾师傅都是未经培训的司机（并非专业的代驾司机），而且价格略高。 " +
                "并且，安途的司机有别于一般的代驾公司，严格的筛选机制、系统化的代驾培训，确保了高标准的服务质量，100%真实的用户评价体系行业首创。 " +
                "特别说明：不断提升司机服务质量是我们一直的目标，我们不比价格，我们比的是价值。";
        thirdAnswer = "当然可以，下单时切换为代叫模式，使用人选择您的朋友即可。";
        fourthAnswer = "酒后代驾订单平均到达时间为15分钟（天气、交通等不可抗力因素除外）。";
        fifthAnswer = "我们提供正规发票。如您需要，可在服务完成后通过APP或者微信公众号申请电子发票。";
        sixthAnswer = "如果在正常情况下发生交通事故，无论我们是否是责任方，我们都将指派专人全程负责理赔及车辆维修事宜。我们的原则只有一个，绝不让您造成任何经济和时间上的损失。 " +
                "如遇以下情况，安途不接单：无牌照车辆、客户属于醉酒状态并无旁人陪伴、肇事逃逸车辆、车内有违禁品。";
    }

    /**
     * Every id below must exist in activity_call_center. A missing one leaves a null field that
     * fails at setTexts or when the listeners are attached.
     */
    private void initViews() {
        firstQuestItem = (QuestItemView) findViewById(R.id.questItem1);
        secondQuestItem = (QuestItemView) findViewById(R.id.questItem2);
        thirdQuestItem = (QuestItemView) findViewById(R.id.questItem3);
        fourthQuestItem = (QuestItemView) findViewById(R.id.questItem4);
        fifthQuestItem = (QuestItemView) findViewById(R.id.questItem5);
        sixthQuestItem = (QuestItemView) findViewById(R.id.questItem6);


        callLayout = (LinearLayout) findViewById(R.id.linear_callcenter_call);
        feedbackLayout = (LinearLayout) findViewById(R.id.linear_callcenter_feedback);

        firstQuestItem.setTexts(firstQuestion, firstAnswer);
        secondQuestItem.setTexts(secondQuestion, secondAnswer);
        thirdQuestItem.setTexts(thirdQuestion, thirdAnswer);
        fourthQuestItem.setTexts(fourthQuestion, fourthAnswer);
        fifthQuestItem.setTexts(fifthQuestion, fifthAnswer);
        sixthQuestItem.setTexts(sixthQuestion, sixthAnswer);
    }

    private void initListeners() {
        // Tapping an open item asks every item to collapse, itself included. Tapping a closed item
        // collapses all items first and then expands that one, so every other item has been told
        // to collapse either way. The same pattern repeats for items two to six.
        firstQuestItem.setOnQuestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (firstQuestItem.isAnswerShown()) {
                    collapseItems();
                } else {
                    collapseItems();
                    firstQuestItem.expand();
                }
            }
        });
        secondQuestItem.setOnQuestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (secondQuestItem.isAnswerShown()) {
                    collapseItems();
                } else {
                    collapseItems();
                    secondQuestItem.expand();
                }
            }
        });
        thirdQuestItem.setOnQuestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (thirdQuestItem.isAnswerShown()) {
                    collapseItems();
                } else {
                    collapseItems();
                    thirdQuestItem.expand();
                }
            }
        });
        fourthQuestItem.setOnQuestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fourthQuestItem.isAnswerShown()) {
                    collapseItems();
                } else {
                    collapseItems();
                    fourthQuestItem.expand();
                }
            }
        });
        fifthQuestItem.setOnQuestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fifthQuestItem.isAnswerShown()) {
                    collapseItems();
                } else {
                    collapseItems();
                    fifthQuestItem.expand();
                }
            }
        });
        sixthQuestItem.setOnQuestClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sixthQuestItem.isAnswerShown()) {
                    collapseItems();
                } else {
                    collapseItems();
                    sixthQuestItem.expand();
                }
            }
        });
        // The call goes through a confirm dialog that shows the service number. Only onConfirm
        // dials, and onCancel does nothing, so dismissing the dialog leaves the page as it was.
        callLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AbstractConfirmDialog() {
                    @Override
                    public void onConfirm() {
                        // ACTION_CALL places the call straight away rather than opening the
                        // dialer, which Android permits only when the app holds the CALL_PHONE
                        // permission. The number comes from the customer_service_number string
                        // resource.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + CallCenterActivity.this.getResources().getString(R.string.customer_service_number)));
                        CallCenterActivity.this.startActivity(intent);
                    }

                    @Override
                    public void onCancel() {

                    }
                }.showDialogWithTexts(CallCenterActivity.this, true, getString(R.string.call_title), getString(R.string.call), getString(R.string.cancel), getResources().getString(R.string.customer_service_number));
            }
        });

        feedbackLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Opens FeedBackActivity on top of this page, then records the FeedBack event with
                // MobclickAgent. This page is not finished, so back returns here.
                Intent intent = new Intent(CallCenterActivity.this, FeedBackActivity.class);
                startActivity(intent);
                MobclickAgent.onEvent(CallCenterActivity.this, "FeedBack");
            }
        });

        findViewById(R.id.img_title_bar_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Resets all six items, whether open or not. The item listeners call it before any expand,
     * which is how a tap on one item closes whatever was open before.
     */
    private void collapseItems() {
        firstQuestItem.collapse();
        secondQuestItem.collapse();
        thirdQuestItem.collapse();
        fourthQuestItem.collapse();
        fifthQuestItem.collapse();
        sixthQuestItem.collapse();
    }

}
