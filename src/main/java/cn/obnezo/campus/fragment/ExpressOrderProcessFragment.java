/*
 * Shows one express order's progress: its details, a timeline of the steps reached, and actions
 * that depend on its status. onAttach takes orderId from the constructor or the arguments, loads
 * the current user, reads the order from the local eme_express_user database, records its status
 * and builds the timeline. onCreateView then picks a layout and an init method by that status.
 * Each init method binds the shared order details and wires buttons with listener classes given
 * this fragment. Both steps rest on the order found in onAttach, so a missing order leaves
 * rootView null.
 */
package cn.obnezo.campus.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.obnezo.campus.R;
import cn.obnezo.campus.model.ExpressManager;
import cn.obnezo.campus.model.ExpressTake;
import cn.obnezo.campus.model.User;
import cn.obnezo.campus.session.ExpressCompanyDao;
import cn.obnezo.campus.session.SettingsPrefs;
import cn.obnezo.campus.session.UserDao;
import cn.obnezo.common.util.LogUtil;
import cn.obnezo.common.util.ToastUtil;
import cn.obnezo.common.view.PackageStateAdapter;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class ExpressOrderProcessFragment extends Fragment {

	/**
	 * Set in onAttach; buildTimeline and the init methods resolve text and lookups through it.
	 */
	Activity activity;
	/**
	 * The user whose id the preferences hold; only its school name is used, in the address line.
	 */
	private User user;
	private final static String logTag = ExpressOrderProcessFragment.class
			.getSimpleName();
	String orderId;
	ExpressTake order;
	/**
	 * Built once in onAttach as an array of objects with a time and a state label, oldest step
	 * first; bindOrderInfo hands it to the list adapter.
	 */
	private JSONArray timeline;
	private int orderStatus = Integer.MIN_VALUE;// 订单状态; stays out of range when the order is not found
	private View rootView;

	/**
	 * Used by the system to recreate the fragment; onAttach then takes orderId from the arguments.
	 */
	public ExpressOrderProcessFragment() {
	}

	/**
	 * orderId must be set before onAttach, which looks the order up by it. It is kept in the
	 * arguments too, so a recreated fragment finds the same order.
	 */
	public ExpressOrderProcessFragment(String id) {
		this.orderId = id;
		Bundle args = new Bundle();
		args.putString("orderId", id);
		setArguments(args);
	}

	private void loadUser() {
		user = UserDao.getInstance(activity).getUserById(
				SettingsPrefs.getUserId());
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = getActivity();
		loadUser();
		// Arguments are read only when the field is empty, which is the case after the system
		// recreates the fragment through the empty constructor.
		if (orderId == null && getArguments() != null) {
			orderId = getArguments().getString("orderId");
		}
		// Opened by database name here. If no row matches, or the read throws, order stays null
		// and orderStatus keeps its out-of-range value.
		DbUtils db = DbUtils.create(activity, "eme_express_user");
		try {
			order = db.findById(ExpressTake.class, orderId);
			LogUtil.logDebug(logTag, "order id " + orderId);
			if(order != null){
				orderStatus = order.getStatus();
			}else{
				ToastUtil.showLong(getActivity(), "找不到订单 ID" + orderId);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}

		LogUtil.logDebug(logTag, "OrderProcessFragment()");

		// Runs after orderStatus is set, since it switches on it; with no order it falls to the
		// default branch and the timeline stays empty.
		buildTimeline();
	}

	@Override
	public View onCreateView(LayoutInflater inflator, ViewGroup container,
			Bundle savedInstanceState) {

		// 判断状态
		switch (orderStatus) {
		case -5:
			rootView = inflator.inflate(
					R.layout.express_order_process_cancelled_fragment, null);
			initCancelledOrder();
			break;
		case -3:
		case -4:
			rootView = inflator.inflate(
					R.layout.express_order_process_evaluated_fragment, null);
			initEvaluatedOrder();
			break;
		case -1:
			rootView = inflator.inflate(
					R.layout.express_order_process_evaluated_fragment, null);
			initPendingOrder();
			break;
		case 0:
			rootView = inflator.inflate(
					R.layout.express_order_process_delivering_fragment, null);
			initTakenOrder();
			break;
		case 1:
			rootView = inflator.inflate(
					R.layout.express_order_process_delivering_fragment, null);
			initDeliveringOrder();
			break;
		case 2:
			rootView = inflator.inflate(
					R.layout.express_order_process_unconfirmed_fragment, null);
			initUnconfirmedOrder();
			break;
		case 3:
			rootView = inflator.inflate(
					R.layout.express_order_process_rated_fragment, null);
			initRatedOrder();
			break;
		default:
			break;
		}

		return rootView;
	}

	// 构造时间轴
	private void buildTimeline() {
		timeline = new JSONArray();

		// 判断状态
		switch (orderStatus) {
		// Three entries: the order time under the label for -1, then the take time twice, under
		// the labels for 1 and for -5.
		case -5:
			try {
				JSONObject t = new JSONObject();
				t.put("time", order.getOrderTime());
				t.put("state", getActivity().getResources().getString(
						ExpressManager.getStatusString(-1)));
				timeline.put(t);
				JSONObject t1 = new JSONObject();
				t1.put("time", order.getDeliverTaketime());
				t1.put("state", getActivity().getResources().getString(
						ExpressManager.getStatusString(1)));
				timeline.put(t1);
				JSONObject t2 = new JSONObject();
				t2.put("time", order.getDeliverTaketime());
				t2.put("state", getActivity().getResources().getString(
						ExpressManager.getStatusString(-5)));
				timeline.put(t2);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		// The second entry takes the user confirm time, where -3 below takes the take time.
		case -4:
			try {
				JSONObject t = new JSONObject();
				t.put("time", order.getOrderTime());
				t.put("state", getActivity().getResources().getString(
						ExpressManager.getStatusString(-1)));
				timeline.put(t);
				JSONObject t1 = new JSONObject();
				t1.put("time", order.getUserConfirmTime());
				t1.put("state", getActivity().getResources().getString(
						ExpressManager.getStatusString(-4)));
				timeline.put(t1);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case -3:
			try {
				JSONObject t = new JSONObject();
				t.put("time", order.getOrderTime());
				t.put("state", getActivity().getResources().getString(
						ExpressManager.getStatusString(-1)));
				timeline.put(t);
				JSONObject t1 = new JSONObject();
				t1.put("time", order.getDeliverTaketime());
				t1.put("state", getActivity().getResources().getString(
						ExpressManager.getStatusString(-3)));
				timeline.put(t1);

			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case -1: {
			JSONObject t = new JSONObject();
			try {
				t.put("time", order.getOrderTime());
				t.put("state", getActivity().getResources().getString(
						ExpressManager.getStatusString(-1)));
				timeline.put(t);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
		// At status 0 the expresser's step is always added. Its label appends the promised time
		// between two tip strings, so a promised time of 18:00 reads as the label for 0, then "
		// (", tips1, 18:00, tips2 and ")".
		case 0:
			try {
				JSONObject t1 = new JSONObject();
				t1.put("time", order.getOrderTime());
				t1.put("state",
						activity.getString(ExpressManager.getStatusString(-1)));
				timeline.put(t1);
				JSONObject t2 = new JSONObject();
				t2.put("time", order.getExpresserOperTime());
				t2.put("state",
						activity.getString(ExpressManager.getStatusString(0))
								+ " ("
								+ getString(R.string.order_confirm_tips1)
								+ order.getDeliverPromisetime()
								+ getString(R.string.order_confirm_tips2)
								+ ")");
				timeline.put(t2);

			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 1:
			try {
				JSONObject t = new JSONObject();
				t.put("time", order.getOrderTime());
				t.put("state", getActivity().getResources().getString(
						ExpressManager.getStatusString(-1)));
				timeline.put(t);
				// From status 1 on, the expresser step appears only when the expected time is
				// non-empty, though its time comes from the expresser's operation time.
				if (!TextUtils.isEmpty(order.getUserExprectTime())) {
					JSONObject t1 = new JSONObject();
					t1.put("time", order.getExpresserOperTime());
					t1.put("state",
							activity.getString(ExpressManager.getStatusString(0))
									+ " ("
									+ getString(R.string.order_confirm_tips1)
									+ order.getDeliverPromisetime()
									+ getString(R.string.order_confirm_tips2)
									+ ")");
					timeline.put(t1);
				}
				JSONObject t2 = new JSONObject();
				t2.put("time", order.getDeliverTaketime());
				t2.put("state", getActivity().getResources().getString(
						ExpressManager.getStatusString(1)));
				timeline.put(t2);

			} catch (JSONException e) {
				e.printStackTrace();
			}

			break;
		case 2:
			try {
				JSONObject t = new JSONObject();
				t.put("time", order.getOrderTime());
				t.put("state", getActivity().getResources().getString(
						ExpressManager.getStatusString(-1)));
				timeline.put(t);
				if (!TextUtils.isEmpty(order.getUserExprectTime())) {
					JSONObject t1 = new JSONObject();
					t1.put("time", order.getExpresserOperTime());
					t1.put("state",
							activity.getString(ExpressManager.getStatusString(0))
							+ " ("
							+ getString(R.string.order_confirm_tips1)
							+ order.getDeliverPromisetime()
							+ getString(R.string.order_confirm_tips2)
							+ ")");
					timeline.put(t1);
				}
				JSONObject t2 = new JSONObject();
				t2.put("time", order.getDeliverTaketime());
				t2.put("state", getActivity().getResources().getString(
						ExpressManager.getStatusString(1)));
				timeline.put(t2);
				JSONObject t3 = new JSONObject();
				t3.put("time", order.getDeliverSendTime());
				t3.put("state", getActivity().getResources().getString(
						ExpressManager.getStatusString(2)));
				timeline.put(t3);

			} catch (JSONException e) {
				e.printStackTrace();
			}

			break;
		// The fullest timeline: up to five entries, ending with the user confirm time under the
		// label for 3.
		case 3:
			try {
				JSONObject t = new JSONObject();
				t.put("time", order.getOrderTime());
				t.put("state", getActivity().getResources().getString(
						ExpressManager.getStatusString(-1)));
				timeline.put(t);
				if (!TextUtils.isEmpty(order.getUserExprectTime())) {
					JSONObject t1 = new JSONObject();
					t1.put("time", order.getExpresserOperTime());
					t1.put("state",
							activity.getString(ExpressManager.getStatusString(0))
							+ " ("
							+ getString(R.string.order_confirm_tips1)
							+ order.getDeliverPromisetime()
							+ getString(R.string.order_confirm_tips2)
							+ ")");
					timeline.put(t1);
				}
				JSONObject t2 = new JSONObject();
				t2.put("time", order.getDeliverTaketime());
				t2.put("state", getActivity().getResources().getString(
						ExpressManager.getStatusString(1)));
				timeline.put(t2);
				JSONObject t3 = new JSONObject();
				t3.put("time", order.getDeliverSendTime());
				t3.put("state", getActivity().getResources().getString(
						ExpressManager.getStatusString(2)));
				timeline.put(t3);
				JSONObject t4 = new JSONObject();
				t4.put("time", order.getUserConfirmTime());
				t4.put("state", getActivity().getResources().getString(
						ExpressManager.getStatusString(3)));
				timeline.put(t4);

			} catch (JSONException e) {
				e.printStackTrace();
			}

			break;
		default:
			break;
		}
	}

	// 绑定数据
	private void bindOrderInfo() {
		// 时间
		((TextView) rootView
				.findViewById(R.id.fragment_my_order_process_tv_order_time))
				.setText(order.getOrderTime());
		order.getUserId();
		// 姓名
		((TextView) rootView
				.findViewById(R.id.fragment_my_order_process_tv_contact_name))
				.setText(order.getOrderName());
		// 电话
		((TextView) rootView
				.findViewById(R.id.fragment_my_order_process_tv_contact_phone))
				.setText(order.getPhone());
		// 地址
		String inSchoolAddress = user.getSchname() + " "
				+ order.getDormBldg() + " " + order.getDormRoom();
		((TextView) rootView
				.findViewById(R.id.fragment_my_order_process_tv_contact_address))
				.setText(inSchoolAddress);
		// 快递公司
		((TextView) rootView
				.findViewById(R.id.fragment_my_order_process_tv_delivery_company))
				.setText(ExpressCompanyDao.getInstance(activity)
						.getNameById(order.getExpressCompanyId()));
		// Everything bound above needs rootView, order and user set. The address joins the school
		// name, dorm building and room with spaces. The remark line is filled only for a non-null,
		// non-empty info string; otherwise the layout's own text stays.
		if (order.getOrder_info() != null && !order.getOrder_info().equals("")) {
			((TextView) rootView
					.findViewById(R.id.fragment_my_order_process_tv_order_remark))
					.setText("备注 ： " + order.getOrder_info());
		}
		// 时间轴
		((ListView) rootView.findViewById(R.id.order_process_price)).setAdapter(new PackageStateAdapter(getActivity(), timeline));
	}

	/**
	 * Used for both -3 and -4. It shows the label for -4 in either case and hides the modify-time
	 * button, leaving the page with no action.
	 */
	private void initEvaluatedOrder() {
		LogUtil.logDebug(logTag, "initEvaluatedOrder()");
		bindOrderInfo();
		((TextView) rootView.findViewById(R.id.fragment_my_order_process_tv_state))
				.setText(ExpressManager.getStatusString(-4));
		((Button) rootView.findViewById(R.id.fragment_my_order_process_btn_modify_time)).setVisibility(View.GONE);
	}

	// 初始化等待处理
	private void initPendingOrder() {
		LogUtil.logDebug(logTag, "initEvaluatedOrder()");
		// On the same layout as -3 and -4, the modify-time button stays visible and gets the
		// cancel listener instead.
		bindOrderInfo();
		((TextView) rootView.findViewById(R.id.fragment_my_order_process_tv_state))
				.setText(ExpressManager.getStatusString(-1));
		// 取消订单
		((Button) rootView.findViewById(R.id.fragment_my_order_process_btn_modify_time))
				.setOnClickListener(new ExpressOrderProcessCancelClickListener(this));
	}

	/**
	 * For status 0: sets the label for 0 and wires the contact button and the complain text.
	 */
	private void initTakenOrder() {
		LogUtil.logDebug(logTag, "initTookFocus()");
		bindOrderInfo();
		((TextView) rootView.findViewById(R.id.fragment_my_order_process_tv_state))
		.setText(ExpressManager.getStatusString(0));
		// 联系快递员
		((Button) rootView.findViewById(R.id.fragment_my_order_process_btn_contact_expresser))
				.setOnClickListener(new ExpressOrderProcessContactClickListener(this));
		// 投诉
		((TextView) rootView.findViewById(R.id.fragment_my_order_process_tv_complain))
		.setOnClickListener(new ExpressOrderProcessComplainClickListener(this));
	}

	/**
	 * Same views and layout as status 0, labelled for 1 and wired with a separate set of listener
	 * classes.
	 */
	private void initDeliveringOrder() {
		LogUtil.logDebug(logTag, "initTookOrder()");
		bindOrderInfo();
		// 状态
		((TextView) rootView.findViewById(R.id.fragment_my_order_process_tv_state))
				.setText(ExpressManager.getStatusString(1));
		// 联系快递员
		((Button) rootView.findViewById(R.id.fragment_my_order_process_btn_contact_expresser))
				.setOnClickListener(new ExpressOrderProcessContactButtonListener(this));
		// 投诉
		((TextView) rootView.findViewById(R.id.fragment_my_order_process_tv_complain))
				.setOnClickListener(new ExpressOrderProcessComplainButtonListener(this));
	}

	/**
	 * For status 2: besides contact and complain, wires the confirm button to the evaluate
	 * listener.
	 */
	private void initUnconfirmedOrder() {
		LogUtil.logDebug(logTag, "initUnconfirmOrder()");
		bindOrderInfo();
		// 状态
		((TextView) rootView.findViewById(R.id.fragment_my_order_process_tv_state))
				.setText(ExpressManager.getStatusString(2));
		// 联系快递员
		((Button) rootView.findViewById(R.id.fragment_my_order_process_btn_contact_expresser))
				.setOnClickListener(new ExpressOrderProcessContactViewListener(this));
		// 评价
		((Button) rootView.findViewById(R.id.fragment_my_order_process_btn_confirm))
				.setOnClickListener(new ExpressOrderProcessEvaluateViewListener(this));
		// 投诉
		((TextView) rootView.findViewById(R.id.fragment_my_order_process_tv_complain))
				.setOnClickListener(new ExpressOrderProcessComplainViewListener(this));
	}

	/**
	 * For status 3: sets no state label and no listeners; it shows the stored star rating and
	 * message instead.
	 */
	private void initRatedOrder() {
		LogUtil.logDebug(logTag, "initEvaluatedOrder()");
		bindOrderInfo();
		// 评级
		((RatingBar) rootView
				.findViewById(R.id.fragment_my_order_process_rt_rate_bar))
				.setRating(order.getStar());
		((TextView) rootView
				.findViewById(R.id.fragment_my_order_process_tv_order_rate_info))
				.setText(order.getMessage());
	}

	/**
	 * For -5: sets no state label; the contact and confirm buttons get their own listener classes.
	 */
	private void initCancelledOrder() {
		bindOrderInfo();
		rootView.findViewById(R.id.fragment_my_order_process_btn_contact_expresser)
				.setOnClickListener(new ExpressOrderProcessContactItemListener(this));
		((Button) rootView.findViewById(R.id.fragment_my_order_process_btn_confirm))
				.setOnClickListener(new ExpressOrderProcessEvaluateClickListener(this));
	}
}
