/*
 * Complaint screen for one express order. onCreate looks up the order in the "eme_express_user"
 * database using the "order_id" intent extra and finishes with a toast when that lookup does not
 * succeed. Otherwise it binds the back button, the remark field and the submit button, whose
 * listeners each receive this activity.
 */
package cn.obnezo.campus.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.obnezo.campus.R;
import cn.obnezo.campus.model.ExpressTake;
import cn.obnezo.campus.model.User;
import cn.obnezo.campus.session.SettingsPrefs;
import cn.obnezo.campus.session.UserDao;
import cn.obnezo.common.util.LogUtil;
import cn.obnezo.common.util.ToastUtil;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

/**
 * 投诉界面
 */
public class ExpressComplainActivity extends Activity{
    private static final String TAG = ExpressComplainActivity.class.getSimpleName();
    final Context context  = this;

    String orderId = "";
    ExpressTake expressTake = null;
    User user = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express_complain);
        // initViews runs only after a successful load, so no listener is bound on an activity that
        // is already finishing.
        if(!loadOrder()){
            ToastUtil.showShort(context, "Express No OrderID");
            finish();
        }else {
            initViews();
        }
    }

    /**
     * 按传入的订单id从数据库加载订单对象
     * @return 加载成功与否
     */
    private boolean loadOrder(){
        // Becomes true whenever the id is non-empty and findById did not throw; a missing row
        // still yields true, with expressTake left null.
        boolean flag = false;
        user = UserDao.getInstance(context).getUserById(SettingsPrefs.getUserId());
        orderId = getIntent().getStringExtra("order_id");
        if(!TextUtils.isEmpty(orderId)){
            // Opens the same database name that ExpressUserDb uses.
            DbUtils dbUtils = DbUtils.create(context, "eme_express_user");
            try {
                expressTake = dbUtils.findById(ExpressTake.class, orderId);
                flag = true;
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return flag;
    }

    //==========================
    //= 页面View
    //==========================

    EditText remarkEdit;
    /**
     * remarkEdit is a package-private field, so code holding this activity can read the remark
     * text.
     */
    private void initViews(){
        LogUtil.logDebug(TAG, "initView()");
        // 返回按钮
        ImageView backButton = (ImageView) findViewById(R.id.btn_title_back);
        backButton.setOnClickListener(new ComplainBackListener(this));
        // 备注
        remarkEdit = (EditText) findViewById(R.id.express_complain_remark);

        // 提交按钮
        Button confirmButton = (Button) findViewById(R.id.btn_complain_submit);
        confirmButton.setOnClickListener(new ComplainSubmitClickListener(this));
    }
}
