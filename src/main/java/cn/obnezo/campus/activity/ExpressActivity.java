/*
 * Screen for placing express orders, laid out as a two-page ViewPager under a two-tab header.
 * onCreate loads the signed-in user from UserDao, builds the tabs and pager, wires both pages,
 * then asks ServerApi for the school's express companies and dormitories. Button, tab and pager
 * events go to separate listener classes that each receive this activity, which exposes
 * validateInput, submitOrder, restoreFields, saveFormPrefs and the step-switching methods to them.
 * The first page moves between three stacked step layouts purely by visibility, and form values
 * kept across visits live in the "order_information" preferences.
 */
package cn.obnezo.campus.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.obnezo.campus.R;
import cn.obnezo.campus.callback.ServerApi;
import cn.obnezo.campus.model.Dormitory;
import cn.obnezo.campus.model.ExpressCompany;
import cn.obnezo.campus.model.ExpressTake;
import cn.obnezo.campus.model.User;
import cn.obnezo.campus.session.SettingsPrefs;
import cn.obnezo.campus.session.UserDao;
import cn.obnezo.common.util.ToastUtil;
import cn.obnezo.common.view.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 快递发单
 */
public class ExpressActivity extends Activity {

    final static String TAG = ExpressActivity.class.getSimpleName();

    Context context = this;
    /**
     * Express companies for the user's school; submitOrder scans this list to turn the selected
     * spinner text into a company id.
     */
    List<ExpressCompany> companies;
    /**
     * Dormitories for the user's school; restoreFields scans this list by name to pick the dorm
     * spinner position, so it must be non-null before that call.
     */
    List<Dormitory> dormitories;
    TextView tabLeft, tabRight;
    ViewPager pager;
    private View firstPageView;
    private View secondPageView;
    /**
     * The two inflated page views in pager order: index 0 is the step-based order form, index 1
     * the dispatch form.
     */
    private List<View> pages;
    private User user = null;

    Spinner schoolSpinner, dormSpinner, companySpinner;

    private EditText roomEdit;
    private EditText longPhoneEdit;
    private EditText shortPhoneEdit;
    private EditText expressNumEdit;
    private EditText orderRemarkEdit;

    /**
     * restoreFields and saveFormPrefs both dereference this, so neither may run before initViews.
     */
    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express);
        // Order matters: every later step reads user, and initViews must come before both page
        // setups because initPager inflates the page views those methods search.
        loadUser();
        initViews();
        initFirstPage();
        initSecondPage();
        // Runs last because it only starts network requests; the results arrive through callback
        // objects that are handed this activity.
        loadSchoolData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 加载用户信息
     */
    private void loadUser() {
        // 获取用户信息
        int userId = SettingsPrefs.getUserId();
        user = UserDao.getInstance(context).getUserById(userId);
    }

    //==============================================================================================
    //===    loadSchoolData
    //==============================================================================================

    /**
     * 请求数据:校区宿舍/快递公司
     */
    private void loadSchoolData() {
        // Both requests send the user's school id converted to a string.
        ServerApi.getExpressCompanies(user.getSchID() + "", new ExpressCompanyLoader(this));
        ServerApi.getSchoolDormitories(user.getSchID() + "", new DormitoryListCallbackHandler(this));
    }

    //==============================================================================================
    //===    initFirstPage
    //==============================================================================================

    /**
     * 寄件->发快递
     */
    private void initFirstPage() {

        /**
         * 进入页面问候语
         */
        String helloString;
        TextView helloTextView = (TextView) firstPageView.findViewById(R.id.express_hello_text);
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        int hour = date.getHours();
        // Hours before 12 get the morning greeting, hour 12 gets noon, 13 to 18 afternoon, and 19
        // onward evening; e.g. 18:59 has hour 18 and shows the afternoon greeting.
        if (hour < 12) {
            helloString = "上午好！";
            helloTextView.setText(user.getName() + ", " + helloString);
        } else if (hour < 13) {
            helloString = "中午好！";
            helloTextView.setText(user.getName() + " , " + helloString);
        } else if (hour < 19) {
            helloString = "下午好！";
            helloTextView.setText(user.getName() + " , " + helloString);
        } else {
            helloString = "晚上好！";
            helloTextView.setText(user.getName() + " , " + helloString);
        }

        // 学校选单(学校只能是用户学校)
        this.schoolSpinner = (Spinner) firstPageView.findViewById(R.id.order_campus_spinner);
        // The only entry is the user's own school; submitOrder takes the school id from user, not
        // from this spinner.
        String[] data = new String[]{user.getSchname()};
        //adapter定义了spinner 上显示的内容.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item, data);

        //调用Spinner的setAdapter 将定制好的adapter给spinner赋值.
        schoolSpinner.setAdapter(adapter);
        schoolSpinner.setEnabled(false);

        // 宿舍楼栋选单
        this.dormSpinner = (Spinner) firstPageView.findViewById(R.id.order_express_order_dorm_spinner);

        //1.编辑框:宿舍号码
        this.roomEdit = (EditText) firstPageView.findViewById(R.id.order_express_order_dorm_editText);

        //2.长号/短号
        this.longPhoneEdit = (EditText) this.firstPageView.findViewById(R.id.order_express_order_phone_long);
        this.shortPhoneEdit = (EditText) this.firstPageView.findViewById(R.id.order_express_order_phone_short);
        //3.快递公司
        this.companySpinner = (Spinner) firstPageView.findViewById(R.id.order_express_order_express_company_spinner);
        //4.运单编号
        this.expressNumEdit = (EditText) firstPageView.findViewById(R.id.order_express_order_express_num);
        //5.备注
        this.orderRemarkEdit = (EditText) firstPageView.findViewById(R.id.order_express_order_order_remark);

        //首页提交
        Button firstpageConfirmButton = (Button) firstPageView.findViewById(R.id.order_express_order_submit_btn);
        // The listener receives this activity, whose package-private validateInput and submitOrder
        // are visible to it.
        firstpageConfirmButton.setOnClickListener(new ExpressConfirmClickListener(this));
    }

    /**
     * 还原上一次用户填写值
     */
    public void restoreFields(){
        // Selects the first dormitory whose name equals the user's saved dormitory; with no match
        // the spinner keeps its current selection.
        for(int i=0;i<dormitories.size();i++){
            if(dormitories.get(i).getName().equals(user.getDormitory())){
                dormSpinner.setSelection(i);
                break;
            }
        }
        // The room is taken from the user record, not from the preference cache.
        this.roomEdit.setText(user.getRoom());
        //从偏好中获取长号和短号
        this.longPhoneEdit.setText(this.prefs.getString("long_phone", user.getPhone()));
        this.shortPhoneEdit.setText(this.prefs.getString("short_phone", ""));
    }

    /**
     * 提交前验证
     */
    final boolean validateInput() {
        //表单验证
        boolean flag = false;
        // Checks run in order and only the first failure is toasted: room, then long phone, then
        // express number; short phone, company and remark are not checked.
        if (TextUtils.isEmpty(this.roomEdit.getText().toString())) {
            ToastUtil.showShort(context, R.string.pls_input_dorm_number);
        } else if (this.longPhoneEdit.getText().toString().length() != 11) {
            ToastUtil.showShort(context, R.string.input_right_phone);
        } else if (TextUtils.isEmpty(this.expressNumEdit.getText().toString())) {
            ToastUtil.showShort(context, R.string.pls_input_ex_number);
        } else {
            flag =  true;
        }
        return flag;
    }

    /**
     * 提交快递单
     * 拼装信息
     */
    final void submitOrder(){
        // The id comes from SettingsPrefs while the name and school come from the user record
        // loaded in onCreate.
        int userID = SettingsPrefs.getUserId();
        String userName = user.getName();
        int schId = user.getSchID();

        //2.1 楼栋名称
        String orderDormBld = (this.dormSpinner.getItemAtPosition(this.dormSpinner.getSelectedItemPosition())).toString();
        //2.2 宿舍号
        String orderDormR = this.roomEdit.getText().toString();
        //2.3 电话
        String orderPhone = this.longPhoneEdit.getText().toString();
        String orderPhoneShort = this.shortPhoneEdit.getText().toString();
        //快递公司
        String companyName = this.companySpinner.getItemAtPosition(this.companySpinner.getSelectedItemPosition()).toString();
        // Stays -1 when no loaded company has the selected name, and that value is sent with the
        // order; if two companies share a name, the first one in the list wins.
        int expressCompanyId = -1;
        for(int i=0;i<companies.size();i++){
            if(companies.get(i).getName().equals(companyName)){
                expressCompanyId = companies.get(i).getId();
                break;
            }
        }
        // 运单编号
        String expressNum = this.expressNumEdit.getText().toString();
        // 订单备注
        String remark = this.orderRemarkEdit.getText().toString();

        ExpressTake expressTake = new ExpressTake();
        expressTake.setUserId(userID);
        expressTake.setSchID(schId);
        expressTake.setDormBldg(orderDormBld);
        expressTake.setDormRoom(orderDormR);
        expressTake.setPhone(orderPhone);
        expressTake.setPhoneShort(orderPhoneShort);
        expressTake.setExpressCompanyId(expressCompanyId);
        expressTake.setExpressNum(expressNum);

        expressTake.setOrder_info(remark);
        expressTake.setOrderName(userName);
        // Order time is the device's local time in year-month-day hour:minute:second form.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date currentTime = new Date(System.currentTimeMillis());
        String orderToday = formatter.format(currentTime);
        expressTake.setOrderTime(orderToday);


        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
        // The expected time is fixed at 22:00:00 on the day of submission, e.g. an order placed at
        // 09:15 gets 22:00:00 of that same day.
        String orderArriveTime = dateFormatter.format(currentTime) + " 22:00:00";
        expressTake.setUserExprectTime(orderArriveTime);

        //显示加载框并提交
        LoadingDialog.show(context);
        // Room and phone values captured above are passed to the handler, so edits made to the
        // form after submitting do not change what it receives.
        ServerApi.submitExpressTake(expressTake, new ExpressSubmitCallbackHandler(this, orderDormR, orderPhone, orderPhoneShort));
    }

    /**
     * Stores the new score total in SettingsPrefs and sets result code 1000 so the activity that
     * started this one can see the change when it finishes.
     */
    public void onScoresUpdated(int scores){
        SettingsPrefs.setUserScores(scores);
        setResult(1000);
    }

    /**
     * 将部分信息缓存入偏好
     */
    public void saveFormPrefs(
        int schoolIndex,
        int dormIndex,
        String dormBuildingNum,
        String phone,
        String shortPhone
    ) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putInt("spinner_dorm", dormIndex);
        editor.putString("dorm_number", dormBuildingNum);
        editor.putString("long_phone", phone);
        editor.putString("short_phone", shortPhone);
        // apply writes in the background, unlike the synchronous commit used throughout
        // SettingsPrefs.
        editor.apply();
    }


    /**
     * 切换到第二步
     */
    final void showPhoneStep() {
        // Both steps live inside the first page, so switching is only a visibility change; the
        // history button gets its listener only once this step is shown.
        RelativeLayout firstStep = (RelativeLayout) firstPageView.findViewById(R.id.order_express_step_one);
        RelativeLayout secondStep = (RelativeLayout) firstPageView.findViewById(R.id.order_express_step_two);
        firstStep.setVisibility(View.GONE);
        secondStep.setVisibility(View.VISIBLE);

        Button orderHistory = (Button) firstPageView.findViewById(R.id.btn_express_goto_order_history);
        orderHistory.setOnClickListener(new ExpressHistoryNavListener(this));
    }

    /**
     * 填写快递单成功
     */
    final void showSuccessStep() {
        // Hides the first two steps and reveals the third; the rating button is bound at this
        // point rather than in initFirstPage.
        RelativeLayout firstStep = (RelativeLayout) firstPageView.findViewById(R.id.order_express_step_one);
        RelativeLayout secondStep = (RelativeLayout) firstPageView.findViewById(R.id.order_express_step_two);
        RelativeLayout resultStep = (RelativeLayout) firstPageView.findViewById(R.id.order_express_step_three);
        firstStep.setVisibility(View.GONE);
        secondStep.setVisibility(View.GONE);
        resultStep.setVisibility(View.VISIBLE);

        Button btnConfirm = (Button) firstPageView.findViewById(R.id.btn_goto_order_rating);
        btnConfirm.setOnClickListener(new UserExperienceNavListener(this));
    }


    //==============================================================================================
    //===    initSecondPage
    //==============================================================================================

    /**
     * 初始化page二
     * 进入页面问候语
     */
    private void initSecondPage() {
        String helloString;
        TextView helloTextView = (TextView) secondPageView.findViewById(R.id.order_express_hello_text);
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.getTime().getHours();
        // Unlike the first page there are only three bands: hour 13 and later, evening included,
        // shows the afternoon greeting.
        if (hour < 12) {
            helloString = "上午好！";
            helloTextView.setText("NICK , " + helloString);
        } else if (hour < 13) {
            helloString = "中午好！";
            helloTextView.setText("NICK , " + helloString);
        } else {
            helloString = "下午好！";
            helloTextView.setText("NICK , " + helloString);
        }

        // one 邮寄/地址/联系人信息
        EditText senderPerson = (EditText) secondPageView.findViewById(R.id.express_dispatch_contact);
        EditText contactPhone = (EditText) secondPageView.findViewById(R.id.express_dispatch_contact_phone);
        EditText pickAddressEdit = (EditText) secondPageView.findViewById(R.id.dispatch_pick_address);
        pickAddressEdit.setText("待填充");

        // two
        Spinner expressCompanyspinner = (Spinner) secondPageView.findViewById(R.id.express_dispatch_express_company);
        EditText packageWeightEdit = (EditText) secondPageView.findViewById(R.id.order_express_pack_weight);
        EditText orderPayEdit = (EditText) secondPageView.findViewById(R.id.order_express_orderPay);
        EditText packageCountEdit = (EditText) secondPageView.findViewById(R.id.order_express_pack_count);
        // Caps the package count field at 20 characters.
        packageCountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});


        // status
        Button enterConfirmButton = (Button) secondPageView.findViewById(R.id.order_express_confirm_btn);
        // This page's confirm button has its own listener, separate from the first page's submit
        // listener.
        enterConfirmButton.setOnClickListener(new ExpressRefreshClickListener(this));
    }


    /**
     * 切换到第二步
     * 绑定查看发单历史按钮
     */
    final void showSecondStep() {
        // Hides step_one and shows step_two of the second page.
        RelativeLayout firstStep = (RelativeLayout) secondPageView.findViewById(R.id.order_express_step_one);
        RelativeLayout secondStep = (RelativeLayout) secondPageView.findViewById(R.id.order_express_step_two);
        firstStep.setVisibility(View.GONE);
        secondStep.setVisibility(View.VISIBLE);

        // The second page's history button, distinct from the one showPhoneStep binds on the first
        // page.
        Button orderHistory = (Button) secondPageView.findViewById(R.id.order_express_see_order_history);
        orderHistory.setOnClickListener(new ExpressHistoryOpenListener(this));
    }

    //==============================================================================================
    //===    initViews
    //==============================================================================================

    /**
     * 初始化视图
     * 初始化tab页面切换事件
     */
    private void initViews() {
        // The form cache uses its own "order_information" file, separate from SettingsPrefs.
        this.prefs = context.getSharedPreferences("order_information", Context.MODE_PRIVATE);
        // Tabs Header
        this.tabLeft = (TextView) findViewById(R.id.tv_express_index_left);
        // Both tabs must be looked up before initPager, because initPager styles tabLeft.
        this.tabRight = (TextView) findViewById(R.id.tv_express_index_right);
        // Pager
        initPager();
        //左侧tab
        tabLeft.setOnClickListener(new ExpressTabResetListener(this));
        //右侧tab
        tabRight.setOnClickListener(new ExpressTabClickListener(this));

        //左侧关于页面
        ImageView aboutImageView = (ImageView) findViewById(R.id.iv_express_index_settings);
        aboutImageView.setOnClickListener(new ExpressColorResetListener(this));

        //右侧信息部分
        ImageView settingsImageView = (ImageView) findViewById(R.id.iv_express_index_orders);
        settingsImageView.setOnClickListener(new ExpressAboutListener(this));
    }


    //==============================================================================================
    //===    initPager
    //==============================================================================================

    /**
     * 初始化pager,
     * 实例化ViewPager
     * 初始化一组页面组
     * 设置PagerAdapter
     */
    private void initPager() {
        /**
         * 实例化ViewPager
         */
        this.pager = (ViewPager) findViewById(R.id.vp_express_index_content);
        /**
         * 实例化一组页面
         */
        this.pages = new ArrayList<>();
        /**
         * 创建View页面(两页)
         */
        LayoutInflater inflater = getLayoutInflater();
        // Inflated with no parent, so the views stay detached until the pager adapter adds them.
        this.firstPageView = inflater.inflate(R.layout.activity_express_page0, null);
        this.secondPageView = inflater.inflate(R.layout.activity_express_page1, null);

        /**
         * 添加View页面
         */
        this.pages.add(firstPageView);
        this.pages.add(secondPageView);

        /**
         * 设置PagerAdapter
         */
        PagerAdapter adapter = new ExpressPagerAdapter(this, pages);
        this.pager.setAdapter(adapter);
        // Starts on the first page and gives the left tab a white background with gray text as its
        // initial style.
        this.pager.setCurrentItem(0);
        this.tabLeft.setBackgroundColor(this.getResources().getColor(R.color.bg_white));
        this.tabLeft.setTextColor(this.getResources().getColor(R.color.text_gray));
        this.pager.setOnPageChangeListener(new ExpressTabChangeListener(this));
    }
}
