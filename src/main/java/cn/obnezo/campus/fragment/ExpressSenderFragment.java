/*
 * Shows one tab of a sender's express-delivery orders in a pull-to-refresh list and loads them
 * page by page from the server. The typed constructor turns the tab index into a status filter and
 * stores both values in the arguments. onCreate reads those values back and loads the current
 * user. onCreateView resets paging, builds the list and its adapter over the orders list, and
 * requests page 0; refresh gestures and the load result go to listener classes that are handed
 * this fragment. A long press opens a context menu that dials, texts or shows details of
 * selectedOrder.
 */
package cn.obnezo.campus.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.obnezo.campus.AppConfig;
import cn.obnezo.campus.R;
import cn.obnezo.campus.callback.ServerApi;
import cn.obnezo.campus.model.ExpressTake;
import cn.obnezo.campus.model.User;
import cn.obnezo.campus.session.SettingsPrefs;
import cn.obnezo.campus.session.UserDao;
import cn.obnezo.common.util.LogUtil;
import cn.obnezo.common.util.ToastUtil;
import cn.obnezo.common.view.LoadingDialog;
import cn.obnezo.common.view.SlidingLeftItemAdapter;
import cn.obnezo.common.view.pulltorefresh_library.PullToRefreshBase.Mode;
import cn.obnezo.common.view.pulltorefresh_library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class ExpressSenderFragment extends Fragment {
    static final String TAG = ExpressSenderFragment.class.getSimpleName();

    PullToRefreshListView listView;
    SlidingLeftItemAdapter adapter;
    /**
     * Created in initListView and handed to the adapter there, so code that fills it must keep
     * this same instance rather than replace it.
     */
    List<ExpressTake> orders;
    ExpressTake selectedOrder;
    private User user;
    boolean isLoading;
    Activity activity;

    private static final int pageSize = AppConfig.pageSize;
    /**
     * Both counters are set back to 0 each time the view is rebuilt.
     */
    int page = 0;
    int loadCount = 0;

    AdapterView.AdapterContextMenuInfo contextMenuInfo = null;

    private View rootView;
    private int orderType;

    private int statusFilter;

    /**
     * Cases 0 to 4 give filters -3, -1, 0, 1 and 2. Any other type leaves statusFilter at its
     * default of 0, the same value tab 2 uses.
     */
    public ExpressSenderFragment(int type) {
        super();
        // maps the tab index to the order status filter sent to the server
        this.orderType = type;
        switch (orderType) {
            case 0:
                statusFilter = -3;
                break;

            case 1:
                statusFilter = -1;
                break;

            case 2:
                statusFilter = 0;
                break;

            case 3:
                statusFilter = 1;
                break;

            case 4:
                statusFilter = 2;
                break;

            default:
                break;
        }
        // kept in the arguments, so a fragment the system recreates keeps its tab and filter
        Bundle args = new Bundle();
        args.putInt("orderType", orderType);
        args.putInt("statusFilter", statusFilter);
        setArguments(args);
    }

    /**
     * When the system recreates the fragment it calls this constructor; onCreate then takes
     * orderType and statusFilter back from the arguments.
     */
    public ExpressSenderFragment() {
    }

    /**
     * loadOrders reads user.getSchID() for tabs 0 to 2, so the user must be loaded before the
     * first page is requested; onCreate runs this before onCreateView.
     */
    private void loadUser() {

        user = UserDao.getInstance(activity).getUserById(SettingsPrefs.getUserId());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // Without arguments both fields stay 0, which means a school query with filter 0.
        if (getArguments() != null) {
            orderType = getArguments().getInt("orderType");
            statusFilter = getArguments().getInt("statusFilter");
        }
        loadUser();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_express, null);
        // Paging restarts on every view rebuild, so the first request after a rebuild is always
        // page 0.
        page = 0;
        loadCount = 0;
        initListView();
        loadOrders(page);
        // The setter is static on the adapter class, so item messages go to whichever fragment
        // created its view most recently.
        SlidingLeftItemAdapter.setMessageCallBack(new ExpressSenderItemListener(this));
        return rootView;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        // Item ids are the constants declared below; the menu info for the pressed row is kept in
        // contextMenuInfo.
        menu.add(0, DETAIL, 0, "\u663e\u793a\u5907\u6ce8");
        menu.add(0, DIAL_LONG, 0, "\u62e8\u6253\u957f\u53f7");
        menu.add(0, DIAL_SHORT, 0, "\u62e8\u6253\u77ed\u53f7");
        menu.add(0, MESSAGE_SHORT, 0, "\u77ed\u4fe1\u957f\u53f7");
        contextMenuInfo = (AdapterView.AdapterContextMenuInfo) menuInfo;
        LogUtil.logDebug(TAG, "mContextMenuInfo" + contextMenuInfo);
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    /**
     * Menu item ids that onContextItemSelected matches.
     */
    final static int DIAL_LONG = 1000;
    final static int DIAL_SHORT = 1001;
    final static int MESSAGE_SHORT = 1002;
    final static int DETAIL = 1003;

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Acts on selectedOrder. While it is null, a wait message is shown and true is returned,
        // so the selection counts as handled and super is not called.
        if (selectedOrder == null) {
            ToastUtil.showShort(activity, R.string.wait_data);
            return true;
        }
        final ExpressTake order = selectedOrder;
        switch (item.getItemId()) {
            case DIAL_LONG:
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + order.getPhone()));
                startActivity(intent);
                break;
            case DIAL_SHORT:
                Intent shortDialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + order.getPhoneShort()));
                startActivity(shortDialIntent);
                break;

            case MESSAGE_SHORT:
                // ACTION_SENDTO with an smsto: URI opens a messaging app addressed to the order's
                // long number.
                Uri uri = Uri.parse("smsto:" + order.getPhone());
                Intent smsIntent = new Intent(Intent.ACTION_SENDTO, uri);
                startActivity(smsIntent);
                break;

            case DETAIL:
                // Building, room and order info are shown in one long toast, with the info on a
                // second line.
                ToastUtil.showLong(activity, order.getDormBldg() + " " + order.getDormRoom() + "\n" + order.getOrder_info());
                break;

            default:
                break;
        }
        return super.onContextItemSelected(item);
    }

    /**
     * Finds the list, attaches a new adapter over a fresh orders list, and registers the list for
     * the context menu.
     */
    private void initListView() {
        listView = (PullToRefreshListView) rootView.findViewById(R.id.fragment_listview);
        // BOTH lets the user pull from the top and from the bottom; both gestures reach
        // ExpressSenderRefreshListener.
        listView.setMode(Mode.BOTH);
        orders = new ArrayList<ExpressTake>();
        adapter = new SlidingLeftItemAdapter(activity, orderType, orders);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new ExpressSenderRefreshListener(this));
        registerForContextMenu(listView);

    }

    /**
     * Shows the loading dialog and sends one page request. The user type and id depend on the tab,
     * and the express company and dorm filters come from the sender settings. The reply goes to
     * ExpressSenderLoadCallback, which is given this fragment.
     */
    final void loadOrders(int pageNumber) {
        LoadingDialog.show(activity);
        String userType;
        String userID;
        // Tabs 0 to 2 query by school as schOrder; tabs 3 and 4 query by the user's own id as
        // ownOrder. For example, tab 1 sends schOrder with the school id and status -1, while tab
        // 4 sends ownOrder with the user id and status 2.
        if (orderType == 0 || orderType == 1 || orderType == 2) {

            userType = "schOrder";
            userID = "" + user.getSchID();

        } else {

            userType = "ownOrder";
            userID = "" + SettingsPrefs.getUserId();

        }

        String expressType = SettingsPrefs.getSenderExpressCompany();
        String sendType = SettingsPrefs.getSenderDorm();

        // The offset is always pageNumber * 10, whatever pageSize is. For example, page 2 starts
        // at offset 20.
        ServerApi.getExpressTakeHistory(userType, userID, pageNumber * 10, pageSize, String.valueOf(statusFilter), expressType,
                sendType, new ExpressSenderLoadCallback(this));

    }

}
