/*
 * Shows one driver's profile, star rating and paged customer comments, lets the user pick a
 * discount, and places an order with that driver. onCreate binds the views, sets up the comment
 * list, wires the listeners and then fills the page from the intent's driver and order extras.
 * Everything driver-specific, including the first comment load and the order button, is set up
 * only when the driver extra is present. The pull-to-refresh listener and the comment callback
 * share page, reachedEnd and refreshingFromStart, and the comments list is shared with its
 * adapter. The chosen discount lives in appConfig and is read back on resume, after the chooser
 * returns and when the order is created.
 */
package com.talrilix.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talrilix.R;
import com.talrilix.adapter.DriverCommentAdapter;
import com.talrilix.customView.ConfirmCallDialog;
import com.talrilix.customView.AbstractConfirmDialog;
import com.talrilix.api.DriverCommentRequest;
import com.talrilix.api.OrderApi;
import com.talrilix.activity.adjactivity.OrderStateActivity;
import com.talrilix.util.DiscountUtils;
import com.talrilix.util.DateUtil2;
import com.talrilix.widget.ToastUtil;
import com.talrilix.okhttp.base.ResponseError;
import com.talrilix.okhttp.base.ResponseResultCallBack;
import com.talrilix.okhttp.model.DiscountModel;
import com.talrilix.okhttp.model.DriverCommentModel;
import com.talrilix.business.model.PriceRuleModel;
import com.talrilix.okhttp.model.DriverSimpleInfoModel;
import com.talrilix.okhttp.model.OrderCreateModel;
import com.talrilix.okhttp.response.GetDriverCommentResponse;
import com.talrilix.uimodel.MainPostOrderUIModel;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DriverInfoActivity extends AdjBaseActivity {

	private PullToRefreshListView commentList;

	private ListView listView;
	private List<DriverCommentModel> comments;
	private DriverCommentAdapter commentAdapter;
	private ImageView driverPhoto;// 司机头像
	private TextView nameText;// 司机姓名
	private TextView driveCountText;// 司机代驾次数
	private TextView drivedYearsText;// 司机代驾年数
	private TextView distanceText;// 目标点离司机的距离
	private TextView favorableRateText;// 好评率

	private DriverSimpleInfoModel driverInfo;
	private Button chooseButton;
	private ImageLoader imageLoader2 = ImageLoader.getInstance();

	private ImageView star1;// 评价星(第一颗星)
	private ImageView star2;
	private ImageView star3;
	private ImageView star4;
	private ImageView star5;
	private ImageView backButton;// 返回按钮

	private LinearLayout recommendLayout;// 优惠券布局
	private TextView recommendCodeText;// 优惠券说明
	private ImageView goldMedal;// 金牌标志

	private boolean reachedEnd = false;// 用于标记是否已加载全部评论
	private boolean refreshingFromStart = false;// 用于标记是否是下拉刷新最新的评论
	private int page = 1;// 当前评论页码
	private MainPostOrderUIModel postOrder;
	/**
	 * A final field with a literal initialiser is a compile-time constant, which lets it serve as
	 * a case label in onActivityResult. The discount row starts the chooser with this code.
	 */
	private final int discountRequestCode = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.newdrvinfo_layout);
		// bindViews must run first because the later steps use the bound views. initCommentList
		// must run before fillDriverInfo starts the first load, since the load callback writes to
		// comments and commentList.
		bindViews();
		initCommentList();
		setListeners();
		fillDriverInfo();

	}

	private void setListeners() {
		backButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		recommendLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The chooser opens only when the cached discount response reports at least one
				// discount. A null response or a count of zero just shows a toast.
				if (appConfig.getDiscountResponse() != null
						&& appConfig.getDiscountResponse().getCount() > 0) {
					Intent intent = new Intent(DriverInfoActivity.this,
							DiscountChooseActivity.class);
					intent.putExtra("main_post_order_model", postOrder);
					startActivityForResult(intent, discountRequestCode);
				} else {
					ToastUtil.showToast(DriverInfoActivity.this, "无可用优惠券");
				}

			}
		});

	}

	/**
	 * 绑定相关控件
	 */
	private void bindViews() {
		driverPhoto = (ImageView) findViewById(R.id.imguser);
		nameText = (TextView) findViewById(R.id.txtname);
		driveCountText = (TextView) findViewById(R.id.txtcishu);
		drivedYearsText = (TextView) findViewById(R.id.txtjialin);
		backButton = (ImageView) findViewById(R.id.img_title_bar_back);
		chooseButton = (Button) findViewById(R.id.btn_choose);
		star1 = (ImageView) findViewById(R.id.txtstar1);
		star2 = (ImageView) findViewById(R.id.txtstar2);
		star3 = (ImageView) findViewById(R.id.txtstar3);
		star4 = (ImageView) findViewById(R.id.txtstar4);
		star5 = (ImageView) findViewById(R.id.txtstar5);
		distanceText = (TextView) findViewById(R.id.txtjuli);
		favorableRateText = (TextView) findViewById(R.id.txtfavorablerate);
		recommendLayout = (LinearLayout) findViewById(R.id.linear_recommendcode);
		recommendCodeText = (TextView) findViewById(R.id.et_recommendcode);
		goldMedal = (ImageView) findViewById(R.id.img_goldmedal);
	}

	/**
	 * 初始化评论列表
	 */
	private void initCommentList() {
		commentList = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		// Both directions start enabled. A finished last page narrows this to pull-down only, and
		// the next pull-down widens it again.
		commentList.setMode(Mode.BOTH);
		commentList
				.setOnRefreshListener(new OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Update the LastUpdatedLabel
						String label = DateUtils.formatDateTime(
								getApplicationContext(),
								System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_ABBREV_ALL);
						refreshView.getLoadingLayoutProxy()
								.setLastUpdatedLabel(label);
						// 下拉刷新
						if (commentList.isHeaderShown()) {
							commentList.setMode(Mode.BOTH);
							// 修改加载中的内容提示
							commentList
									.getLoadingLayoutProxy()
									.setRefreshingLabel(
											getResources().getString(
													R.string.refresh));
							commentList
									.getLoadingLayoutProxy()
									.setPullLabel(
											getResources()
													.getString(
															R.string.pull_down_refresh));
							commentList
									.getLoadingLayoutProxy()
									.setReleaseLabel(
											getResources().getString(
													R.string.release_refresh));
							// 标记数据未加载完标记位为false
							reachedEnd = false;
							// 标记为从头部刷新评论
							refreshingFromStart = true;
							// Pull-down restarts from page 1 and sets refreshingFromStart, so the
							// success callback replaces the list instead of appending to it.
							page = 1;
							if (null != driverInfo) {
								loadComments(driverInfo.getUcode(), page);
							}
						}

						// 上拉加载更多
						if (commentList.isFooterShown()) {
							commentList
									.getLoadingLayoutProxy()
									.setRefreshingLabel(
											getResources().getString(
													R.string.refresh));
							commentList
									.getLoadingLayoutProxy()
									.setPullLabel(
											getResources().getString(
													R.string.pull_up_refresh));
							commentList
									.getLoadingLayoutProxy()
									.setReleaseLabel(
											getResources().getString(
													R.string.release_refresh));
							// 标记为非下拉刷新即上拉
							refreshingFromStart = false;
							// 若已刷新到没有更多评论了，则重置为仅可下拉
							if (reachedEnd) {
								// Pull-up is switched off once the end is reached, but the request
								// below still goes out for this pull.
								commentList.setMode(Mode.PULL_FROM_START);
							}
							if (null != driverInfo) {
								// page is raised before the call. If the request fails, the
								// failure callback lowers it again, so the same page is asked for
								// next time.
								loadComments(driverInfo.getUcode(),
										++page);
							}
						}
					}
				});
		listView = commentList.getRefreshableView();
		comments = new ArrayList<DriverCommentModel>();
		listView.setHeaderDividersEnabled(false);
		listView.setFooterDividersEnabled(false);
		// The adapter is built over this same list, so comments must only be cleared or appended
		// in place, never reassigned.
		commentAdapter = new DriverCommentAdapter(this, comments);
		listView.setAdapter(commentAdapter);
	}

	/**
	 * 填充信息
	 */
	private void fillDriverInfo() {

		// Both extras may be absent. With no driver the whole body is skipped: no comments are
		// loaded and the order button gets no listener.
		driverInfo = (DriverSimpleInfoModel) this.getIntent()
				.getSerializableExtra("driver_simple_info_model");
		postOrder = (MainPostOrderUIModel) this.getIntent()
				.getSerializableExtra("main_post_order_model");
		if (null != driverInfo) {
			// The discount row is shown only when the cached response holds a non-empty list. Its
			// text shows the current selection or a no-discount label.
			if (appConfig
					.getDiscountResponse() != null
					&& appConfig.getDiscountResponse()
							.getDiscountRspList().size() != 0) {
				if (appConfig.getSelectedDiscount() != null) {
					recommendCodeText
							.setText(DiscountUtils
									.getDiscountText(this, appConfig.getSelectedDiscount()));
				} else {
					recommendCodeText.setText("未使用优惠券");
				}
				recommendLayout.setVisibility(View.VISIBLE);
			} else {
				recommendLayout.setVisibility(View.GONE);
			}

			ImageLoaderConfiguration imageLoaderConfiguration = ImageLoaderConfiguration
					.createDefault(this);// 创建配置信息
			// The shared ImageLoader singleton is given a default configuration before its display
			// call.
			imageLoader2.init(imageLoaderConfiguration);
			imageLoader2.displayImage(driverInfo.getPhoto(),
					driverPhoto);
			nameText.setText(driverInfo.getDriverName());
			// Level 1 marks a gold driver. It shows the medal here and later adds an extra
			// confirmation before ordering.
			if (driverInfo.getDriverLevel() == 1) {
				goldMedal.setVisibility(View.VISIBLE);
			}
			DecimalFormat df = new DecimalFormat("#.#");
			// Distances over 1.0 are shown with one decimal and the km unit, so 3.26 reads 3.3.
			// Anything up to 1.0 is multiplied by 1000 and truncated to whole meters, so 0.5 reads
			// 500.
			if (driverInfo.getDistance() > 1.0) {

				distanceText.setText(this.getResources().getString(
						R.string.distance)
						+ df.format(driverInfo.getDistance())
						+ this.getResources().getString(R.string.km));
			} else {
				distanceText.setText(this.getResources().getString(
						R.string.distance)
						+ (int) (driverInfo.getDistance() * 1000)
						+ this.getResources().getString(R.string.meter));
			}
			favorableRateText
					.setText(driverInfo.getFavorablerate());
			drivedYearsText.setText(driverInfo.getDrivedYears()
					+ this.getResources().getString(R.string.year));
			driveCountText.setText(driverInfo.getDriveCount()
					+ this.getResources().getString(R.string.once));
			// 每颗评价星对应的图片资源
			List<Integer> starList = new ArrayList<Integer>();
			// Grade counts half-stars across five stars. For grade 7, level / 2 is 3, so stars one
			// to three are full; star four is half because 7 equals 3 * 2 + 1; star five is empty.
			// Grade 0 gives five empty stars.
			int level = driverInfo.getGrade();
			for (int i = 0; i < 5; i++) {
				if (i < level / 2) {
					starList.add(R.drawable.fullstar_middle);
				} else if (level == i * 2 + 1) {
					starList.add(R.drawable.halfstar_middle);
				} else {
					starList.add(R.drawable.emtystar_middle);
				}
			}
			goldMedal.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(DriverInfoActivity.this,
							H5NewActivity.class);
					// The medal opens a web page whose address comes from the driver's level
					// remark.
					intent.putExtra("url", driverInfo.getDriverLevelRemark());
					DriverInfoActivity.this.startActivity(intent);
				}
			});
			// 加载图片
			Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(),
					starList.get(0));
			star1.setImageBitmap(bitmap1);

			Bitmap bitmap2 = BitmapFactory.decodeResource(getResources(),
					starList.get(1));
			star2.setImageBitmap(bitmap2);

			Bitmap bitmap3 = BitmapFactory.decodeResource(getResources(),
					starList.get(2));
			star3.setImageBitmap(bitmap3);

			Bitmap bitmap4 = BitmapFactory.decodeResource(getResources(),
					starList.get(3));
			star4.setImageBitmap(bitmap4);

			Bitmap bitmap5 = BitmapFactory.decodeResource(getResources(),
					starList.get(4));
			star5.setImageBitmap(bitmap5);

			if (null != driverInfo) {
				// The first page is loaded with refreshingFromStart still false, so its results
				// are appended to the empty list.
				loadComments(driverInfo.getUcode(), page);
			}
			chooseButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 选择该司机下单
					if (driverInfo.getDriverLevel() == 1) {
						String str = "";
						if (null != appConfig
								.getServerPrices()
								&& appConfig.getServerPrices()
										.size() > 0) {
							// The quoted price is the start price of the rule whose time slot
							// contains the current time. With no matching slot, or no rules at
							// all, a general text without a number is used.
							PriceRuleModel currentPrice = findMatchingPrice(appConfig.getServerPrices());
							if(null != currentPrice)
							{
								str = "您当前选择的是金牌司机，金牌司机拥有更好的服务。当前城市金牌司机的起步价为"+currentPrice.getStartPrice()+"元，超出起步价部分和普通司机相同";
							}else
							{
								str="您当前选择的是金牌司机，金牌司机拥有更好的服务。金牌司机的起步价会根据不同城市有相应加价，超出起步价部分和普通司机相同";
							}
						} else {
							str = "您当前选择的是金牌司机，金牌司机拥有更好的服务。金牌司机的起步价会根据不同城市有相应加价，超出起步价部分和普通司机相同";
						}
						AbstractConfirmDialog dialog = new AbstractConfirmDialog() {
							@Override
							public void onConfirm() {
								// Analytics events record whether the gold-driver notice was
								// confirmed or cancelled.
								MobclickAgent.onEvent(
										DriverInfoActivity.this,
										"main_golden_confirm");
								ConfirmCallDialog dialog = new ConfirmCallDialog() {
									@Override
									public void onConfirm() {
										createOrder();
									}

									@Override
									public void onCancel() {
									}
								};
								dialog.show(DriverInfoActivity.this,
										appConfig);
							}

							@Override
							public void onCancel() {
								MobclickAgent.onEvent(
										DriverInfoActivity.this,
										"main_golden_cancel");
							}
						};
						dialog.showDialogWithTexts(DriverInfoActivity.this, true, "", "确认",
								"取消", str);
					} else {
						ConfirmCallDialog dialog = new ConfirmCallDialog() {
							@Override
							public void onConfirm() {
								createOrder();
							}

							@Override
							public void onCancel() {

							}
						};
						dialog.show(DriverInfoActivity.this, appConfig);
					}

				}
			});

		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 closes this screen. For the discount chooser, only result code 3002
		// updates the row text, which is read back from appConfig.
		switch (requestCode) {
		case 0:
			finish();
			break;

		case discountRequestCode:
			if (resultCode == 3002) {
				if (appConfig.getSelectedDiscount() == null) {
					recommendCodeText.setText("未使用优惠券");
				} else {
					recommendCodeText
							.setText(DiscountUtils
									.getDiscountText(this, appConfig.getSelectedDiscount()));
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 加载司机评论
	 */
	private void loadComments(String code, int page) {
		// Requests five comments per page. The callback reads the current fields rather than
		// values captured at request time, so it acts on refreshingFromStart as set by the latest
		// pull.
		new DriverCommentRequest().request(this, prefs, code, page, 5,
				new ResponseResultCallBack() {

					@Override
					public void success(Object result) {
						if (null != result) {
							GetDriverCommentResponse response = (GetDriverCommentResponse) result;
							if (null != response) {
								if (refreshingFromStart) {
									// 若是下拉刷新，则将原有数据清空
									comments.clear();
								}
								comments.addAll(response.getList());
								commentAdapter.notifyDataSetChanged();
								// response.getCount() is the total number of comments. Once the
								// loaded list reaches it, the end flag is set and pulling up is
								// disabled. With 12 comments this happens after page 3 (5 + 5 +
								// 2).
								if (comments.size() >= response.getCount()) {
									// 当当前评论总数大于等于数据库中评论数时，表示无更多评论，标记位标记为true
									reachedEnd = true;
									commentList
											.setMode(Mode.PULL_FROM_START);
								}
							}
							commentList.onRefreshComplete();
						}

					}

					@Override
					public void failed(ResponseError resultModel) {
						// A failed pull-up lowers the page number again so the same page is asked
						// for next time. Loaded comments are kept.
						if (!refreshingFromStart && DriverInfoActivity.this.page > 1) {
							DriverInfoActivity.this.page--;
						}
						commentList.onRefreshComplete();
					}
				});
	}

	/**
	 * 创建订单
	 */
	private void createOrder() {
		showLoading();
		// An empty code is sent when no discount is selected.
		String discountCode = "";
		if (appConfig.getSelectedDiscount() != null) {
			discountCode = appConfig.getSelectedDiscount()
					.getDiscountCode();
		}
		new OrderApi().createNormalOrder(prefs, this,
				driverInfo.getDriverLevel(), discountCode,
				driverInfo.getUcode(),
				new OrderApi.CreateOrderListener() {
					@Override
					public void onSuccess(OrderCreateModel result) {
						hideLoading();
						if (null != result) {
							OrderCreateModel response = result;
							Intent intent = new Intent();
							intent.setClass(DriverInfoActivity.this,
									OrderStateActivity.class);
							intent.putExtra("current_order_id",
									response.getOrderId());
							// The order screen receives the new order id, call type 10 and the
							// driver level as subtype. When a discount was chosen, that discount
							// is passed too.
							intent.putExtra("call_order_type", 10);
							intent.putExtra("order_sub_type",
									driverInfo.getDriverLevel());
							if (appConfig.getSelectedDiscount() != null) {
								intent.putExtra("discount_useing",
										appConfig.getSelectedDiscount());
							}
							// The shared selection is cleared only after it has been put in the
							// intent, so later orders start with no discount. This screen then
							// closes.
							appConfig
									.setSelectedDiscount((DiscountModel) null);
							startActivity(intent);
							finish();
						}
					}

					@Override
					public void onFailure(String error) {
						// Loading is hidden and the error text is shown in a dialog whose buttons
						// do nothing further.
						hideLoading();
						AbstractConfirmDialog confirmDialog = new AbstractConfirmDialog() {
							@Override
							public void onConfirm() {
							}

							@Override
							public void onCancel() {
							}
						};
						confirmDialog
								.showConfirmDialog(DriverInfoActivity.this,
										error);
					}
				});
	}

	/**
	 * 根据当前时间匹配起步价
	 * 
	 * @param massiveServerPrice
	 * @return 当前时间落在其时段内的价格，找不到时为null
	 */
	private PriceRuleModel findMatchingPrice(
			List<PriceRuleModel> massiveServerPrice) {
		// Hours and minutes are compared, and both ends are inclusive. A slot whose end is before
		// its start runs over midnight. Start and end times must read "HH:mm", or
		// Integer.valueOf throws.
		int startTimeHour, endTimeHour;
		String startTimeMinute, endTimeMinute;
		// Current hour and minute are read once, before the loop, so every slot is compared
		// against the same moment.
		String nowTimeHour = DateUtil2.getCurrentHour();
		String nowTimeMinute = DateUtil2.getCurrentMinute();
		int i = 0;
		while (i < massiveServerPrice.size()) {
			PriceRuleModel temp = massiveServerPrice.get(i);
			startTimeHour = Integer.valueOf(temp.getStartTime().substring(0, 2));
			// substring(3) takes everything after the separator, so a value of 08:30 yields 30.
			startTimeMinute = temp.getStartTime().substring(3);
			endTimeHour = Integer.valueOf(temp.getEndTime().substring(0, 2));
			endTimeMinute = temp.getEndTime().substring(3);
			int now = Integer.valueOf(nowTimeHour) * 60 + Integer.valueOf(nowTimeMinute);
			int start = startTimeHour * 60 + Integer.valueOf(startTimeMinute);
			int end = endTimeHour * 60 + Integer.valueOf(endTimeMinute);
			// For a slot from 22:00 to 06:00, start is 1320 and end is 360. At 23:30, now is 1410,
			// which is at least 1320, so the slot matches. The first matching slot in list order
			// is returned.
			if (start <= end ? (now >= start && now <= end)
					: (now >= start || now <= end)) {
				return temp;
			}
			i++;
		}
		return null;
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The discount selection in appConfig can change while this screen is hidden, so the row
		// text is refreshed each time the screen returns to the foreground.
		if (null != recommendCodeText) {
			if (appConfig.getSelectedDiscount() != null) {
				recommendCodeText.setText(DiscountUtils.getDiscountText(this,
						appConfig.getSelectedDiscount()));
			} else {
				this.recommendCodeText.setText("未使用优惠券");
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
