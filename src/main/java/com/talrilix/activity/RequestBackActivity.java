/*
 * Shows a fixed help page of six question and answer items, plus customer-service phone and
 * feedback entries. onCreate must call initTexts before bindViews, because bindViews pushes the
 * question and answer strings into the six QuestItemView widgets. setListeners then gives each
 * item its own click listener and wires the phone, feedback and back controls, each listener
 * receiving this activity. collapseAll folds all six items back up.
 */
package com.talrilix.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.talrilix.R;
import com.talrilix.widget.QuestItemView;

/**
 * 问题返回界面
 */
public class RequestBackActivity extends BaseActivity {

	/**
	 * Quest1
	 */
	QuestItemView questItem1;
	/**
	 * Quest2
	 */
	QuestItemView questItem2;
	/**
	 * Quest3
	 */
	QuestItemView questItem3;
	/**
	 * Quest4
	 */
	QuestItemView questItem4;

	/**
	 * Quest5
	 */
	QuestItemView questItem5;
	/**
	 * Quest6
	 */
	QuestItemView questItem6;
	/**
	 * 客服电话
	 */
	private LinearLayout serverTelLayout;
	/**
	 * 意见反馈
	 */
	private LinearLayout suggestionLayout;

	/**
	 * Empty until initTexts fills them; each questionN pairs with answerN and is shown in
	 * questItemN.
	 */
	private String question1 = "";
	private String question2 = "";
	private String question3 = "";
	private String question4 = "";
	private String question5 = "";
	private String question6 = "";
	
	private String answer1 = "";
	private String answer2 = "";
	private String answer3 = "";
	private String answer4 = "";
	private String answer5 = "";
	private String answer6 = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_request_back);
		
		initTexts();
		bindViews();
		setListeners();
	}
	
	/**
	 * The help text is held only as literals here, so changing a question or answer means editing
	 * this method.
	 */
	private void initTexts() {
		
		question1 = "“星途”的司机为什么可靠？";
		question2 = "我们的价格为什么比传统代驾公司低？";
		question3 = "我可以替朋友叫代驾吗？";
		question4 = "代驾师傅多长时间能到达客户指定地点？";
		question5 = "星途提供发票吗？";
		question6 = "代驾过程中出现违章、交通事故怎么办？";
		
		answer1 = "“星途”的司机都经过非常严格的实名认证、背景调查、资料备案。面试环节层层筛选，面试司机10%择优录取。星途拥有强大的司机培训队伍，确保司机的代驾技能、服务态度、服务礼仪的高标准。星途设立定期培训课程，确保代驾司机的整体素质不断提升。";
		answer2 = "传统代驾公司会收取司机提成，同一位司机在传统代驾公司接单比在星途贵10-50元/单；很多传统代驾公司的代驾师傅都是未经培训的司机（并非专业的代驾司机），而且价格略高。 并且，星途的司机有别于一般的代驾公司，严格的筛选机制、系统化的代驾培训，确保了高标准的服务质量，100%真实的用户评价体系行业首创。 特别说明：不断提升司机服务质量是我们一直的目标，我们不比价格，我们比的是价值。";
		answer3 = "当然可以。您可以为与您在一起的朋友叫代驾，只需在代叫司机界面选择司机数量即可。";
		answer4 = "酒后代驾订单平均到达时间为15分钟（天气、交通等不可抗力因素除外）。";
		answer5 = "我们提供正规定额服务发票。如您需要，可在服务完成时向司机索要。如司机无法提供发票，您有权拒付此次代驾费用。";
		answer6 = "如果在正常情况下发生交通事故，无论我们是否是责任方，我们都将指派专人全程负责理赔及车辆维修事宜。我们的原则只有一个，绝不让您造成任何经济和时间上的损失。 如遇以下情况，星途不接单：无牌照车辆、客户属于醉酒状态并无旁人陪伴、肇事逃逸车辆、车内有违禁品。";
	}

	/**
	 * bind views 绑定视图
	 */
	private void bindViews() {

		questItem1 = (QuestItemView) findViewById(R.id.questItem1);
		questItem2 = (QuestItemView) findViewById(R.id.questItem2);
		questItem3 = (QuestItemView) findViewById(R.id.questItem3);
		questItem4 = (QuestItemView) findViewById(R.id.questItem4);
		questItem5 = (QuestItemView) findViewById(R.id.questItem5);
		questItem6 = (QuestItemView) findViewById(R.id.questItem6);
		serverTelLayout = (LinearLayout) findViewById(R.id.linear_server_tel);
		suggestionLayout = (LinearLayout) findViewById(R.id.linear_suggestion_back);

		// Each item receives its pair here; calling bindViews before initTexts would leave every
		// item showing empty strings.
		questItem1.setTexts(question1, answer1);
		questItem2.setTexts(question2, answer2);
		questItem3.setTexts(question3, answer3);
		questItem4.setTexts(question4, answer4);
		questItem5.setTexts(question5, answer5);
		questItem6.setTexts(question6, answer6);
	}


	@Override
	protected boolean handleBack() {
		return false;
	}

	/**
	 * set listeners 设置监听器
	 */
	private void setListeners() {
		// Each question item gets its own listener class, one per position from one to six.
		questItem1.setOnQuestClickListener(new RequestBackTabOneClickListener(this));
		questItem2.setOnQuestClickListener(new RequestBackTabTwoClickListener(this));
		questItem3.setOnQuestClickListener(new RequestBackTabThreeClickListener(this));
		questItem4.setOnQuestClickListener(new RequestBackTabFourClickListener(this));
		questItem5.setOnQuestClickListener(new RequestBackTabFiveClickListener(this));
		questItem6.setOnQuestClickListener(new RequestBackTabSixClickListener(this));
		serverTelLayout.setOnClickListener(new RequestBackCallClickListener(this));
		suggestionLayout.setOnClickListener(new FeedBackClickListener2(this));
		// The back button has no field and is looked up by id only to attach its listener.
		findViewById(R.id.btn_back).setOnClickListener(new CloseClickListener2(this));
	}

	/**
	 * Collapses all six question items; it is package-private, so classes in this package can call
	 * it to reset the page.
	 */
	final void collapseAll() {
		questItem1.collapse();
		questItem2.collapse();
		questItem3.collapse();
		questItem4.collapse();
		questItem5.collapse();
		questItem6.collapse();
	}
	
}
