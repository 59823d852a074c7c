/*
 * Rating screen for one order: it binds three RatingBars, a remark field and a confirm button,
 * reads the order id from the launching intent, and hands the click to RateSubmitListener together
 * with this activity.
 */
package cn.obnezo.campus.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import cn.obnezo.campus.R;

/**
 * 订单评分
 */
public class ComfirmRateActivity extends Activity{

    Context context;
    RatingBar speedRating, attitudeRating, serviceRating;
    String orderId;
    EditText remarkEdit;
    private Button confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_rate);
        initViews();
    }

    /**
     * 绑定订单id
     * 初始化界面
     */
    void initViews(){
        context = this;
        confirmButton = (Button)findViewById(R.id.btn_comfirm_rate);
        attitudeRating = (RatingBar)findViewById(R.id.order_rating_attitude);
        serviceRating = (RatingBar)findViewById(R.id.order_rating_server);
        speedRating = (RatingBar)findViewById(R.id.order_rating_speed);
        remarkEdit = (EditText)findViewById(R.id.edit_order_rate_remark);
        // getExtras() is dereferenced directly, so the activity must be started with an extras
        // bundle.
        orderId = (String) getIntent().getExtras().get("OrderID");

        confirmButton.setOnClickListener(new RateSubmitListener(this));
    }

}
