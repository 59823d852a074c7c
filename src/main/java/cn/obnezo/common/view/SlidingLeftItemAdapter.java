/*
 * Binds ExpressTake orders to swipe-left rows whose three buttons depend on the page this adapter
 * serves. getView fills a tagged SlidingItemHolder and colours the row. On every bind it
 * reattaches the button, click and long-click listeners, each built around this adapter and the
 * row position. As the SlideListener of every row it remembers the one row slid open and moves it
 * back when a different row starts sliding. updateExpressStatus shows a loading dialog and sends a
 * status change to ServerApi with an ExpressResultHandler.
 */
package cn.obnezo.common.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.obnezo.campus.R;
import cn.obnezo.campus.callback.ServerApi;
import cn.obnezo.campus.session.ExpressCompanyDao;
import cn.obnezo.campus.session.SettingsPrefs;
import cn.obnezo.campus.model.ExpressTake;
import cn.obnezo.common.util.DateFormatter;
import cn.obnezo.common.util.ToastUtil;

import java.util.List;

public class SlidingLeftItemAdapter extends BaseAdapter implements SlideListener {
	private static final String TAG = SlidingLeftItemAdapter.class.getSimpleName();
	Context mContext;
    private LayoutInflater mInflater;
    /**
     * One of the PAGE_ values, fixed at construction; it drives button layout, row colour and
     * which listeners are attached.
     */
    int whichPage;
    /**
     * May be null; getCount then reports 0 and getView binds nothing.
     */
    List<ExpressTake> mListExpress;
    
	/**
	 * Values for whichPage; the page checks compare against these, and any other value leaves the
	 * buttons as the layout or an earlier bind set them.
	 */
	static final int PAGE_CANCEL = 0;
	static final int PAGE_UNDEAL = 1;
	static final int PAGE_FOCUS = 2;
	static final int PAGE_TAKE = 3;
	static final int PAGE_SEND = 4;
	
	/**
	 * The row currently slid open, or null; set by onSlideToLeft and cleared by onSlideBack.
	 */
	private SlidingLeftViewGroup mSlidingItem;
	
	/**
	 * Static, so the last listener set applies to every adapter instance.
	 */
	static OnItemActionListener mListener = null;
	
	public static void setMessageCallBack(OnItemActionListener listener){
		mListener = listener;
	}
	
    public SlidingLeftItemAdapter(final Context context, final int thisPage, final List<ExpressTake> listExpress) {
        mContext = context;
        whichPage = thisPage;
        mListExpress = listExpress;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        builder = new AlertDialog.Builder(mContext);
	}

    @Override
    public int getCount() {
        return mListExpress != null ? mListExpress.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mListExpress != null ? mListExpress.get(position) : null;
        
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Each adapter has its own builder and dialog on its own context; builderMessage is static and
     * shared.
     */
    AlertDialog.Builder builder;
    Dialog dialog;
    static String builderMessage;
   

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	SlidingItemHolder holder;
        if (convertView == null) {
        	
            convertView = mInflater.inflate(R.layout.sliding_item, parent, false);
            holder = new SlidingItemHolder();
            holder.slidingGroup = (SlidingLeftViewGroup) convertView.findViewById(R.id.item_group);
            holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.content_layout);
            
            // inner views
            holder.title = (TextView) convertView.findViewById(R.id.info_item_title);
            holder.time = (TextView) convertView.findViewById(R.id.info_item_time);
            holder.quantity = (TextView) convertView.findViewById(R.id.info_item_quantity);
            holder.name = (TextView) convertView.findViewById(R.id.info_item_name);
            holder.priceLabel = (TextView) convertView.findViewById(R.id.info_item_price_label);
            holder.countView = (TextView) convertView.findViewById(R.id.info_item_take_count);
            holder.stateView = (TextView) convertView.findViewById(R.id.info_item_state);
            holder.amountView = (TextView) convertView.findViewById(R.id.info_item_amount);
            
            holder.leftButton = (Button) convertView.findViewById(R.id.delete_button);
            holder.middleButton = (Button) convertView.findViewById(R.id.read_button);
            holder.rightButton = (Button) convertView.findViewById(R.id.more_button);
            convertView.setTag(holder);
        } else {
            holder = (SlidingItemHolder) convertView.getTag();
        }

        if(mListExpress !=null){
	        setupHolder(holder, position);
	        
	        // Later checks override earlier ones: orderColor 1 gives order_new, otherwise
	        // order_history; orderType 1 then replaces it with order_large; on the focus page an
	        // order sent by the current user ends as order_own.
	        if(mListExpress.get(position).getOrderColor() == 1){
	        	convertView.setBackgroundColor(mContext.getResources().getColor(R.color.order_new));
	    	}else{
	    		convertView.setBackgroundColor(mContext.getResources().getColor(R.color.order_history));
	    	}
	        
	        if(mListExpress.get(position).getOrderType() == 1){
	        	convertView.setBackgroundColor(mContext.getResources().getColor(R.color.order_large));
	        }
	        
	        if(mListExpress.get(position).getSenderId() == SettingsPrefs.getUserId() && whichPage == PAGE_FOCUS){    //代表自己是不是订单发布者
	        	convertView.setBackgroundColor(mContext.getResources().getColor(R.color.order_own));
	
	        }
	        
	        // Button listeners go only on the first four pages; on the send page setupHolder hides
	        // all three buttons.
	        if (whichPage == PAGE_CANCEL || whichPage == PAGE_UNDEAL || whichPage == PAGE_FOCUS || whichPage == PAGE_TAKE) {
	            ClickEvent(holder, position);
	        }
	
	        // The row click listener is attached only on the focus, take and send pages.
	        if (whichPage == PAGE_FOCUS || whichPage == PAGE_TAKE || whichPage == PAGE_SEND) {
	            holder.contentLayout.setOnClickListener(new SlidingLeftItemClickListener(this,position));
	        }
	
	        // The long click listener is attached on every page.
	        holder.contentLayout.setOnLongClickListener(new SlidingLeftItemLongClickListener(this,position));
        }

        return convertView;
    }

    private void setupHolder(SlidingItemHolder holder, int position) {
        // register listen function
        holder.slidingGroup.setSlidingListener(this);
        ExpressTake item = mListExpress.get(position);
        
        // binding data
        holder.title.setText(ExpressCompanyDao.getInstance(mContext).getNameById(item.getExpressCompanyId()));
        holder.time.setText(DateFormatter.formatTime(item.getOrderTime()));
        holder.name.setText(item.getOrderName());
        holder.quantity.setText(item.getId());
        holder.priceLabel.setText(item.getPhone()+"("+item.getPhoneShort()+")");
        holder.countView.setText(item.getExpressNum());
        holder.stateView.setText(item.getDormBldg()+"-"+item.getDormRoom());
        holder.amountView.setSingleLine(false);
        // A null or empty order_info shows 备注：无; otherwise the remark label is followed by the
        // text itself.
        if(item.getOrder_info() == null || item.getOrder_info().equals("")){
        	holder.amountView.setText("备注："+"无");
        }else{
        	holder.amountView.setText("备注："+item.getOrder_info());
        }
        
	// Buttons are set per page: on the undeal page with no user expected time all three show as
	// confirms_cancel, confirms_quick and confirms_invite, while with a time set only the left
	// button shows as confirms_finish.
	if (whichPage == PAGE_CANCEL) {
		holder.middleButton.setVisibility(View.GONE);
		holder.rightButton.setVisibility(View.GONE);
		holder.leftButton.setVisibility(View.VISIBLE);
		holder.leftButton.setText(R.string.confirms_delete);
	} else if (whichPage == PAGE_UNDEAL) {
		if (TextUtils.isEmpty(mListExpress.get(position).getUserExprectTime())) {
			holder.leftButton.setVisibility(View.VISIBLE);
			holder.leftButton.setText(R.string.confirms_cancel);
			holder.middleButton.setVisibility(View.VISIBLE);
			holder.middleButton.setText(R.string.confirms_quick);
			holder.rightButton.setVisibility(View.VISIBLE);
			holder.rightButton.setText(R.string.confirms_invite);
		} else {
			holder.middleButton.setVisibility(View.GONE);
			holder.rightButton.setVisibility(View.GONE);
			holder.leftButton.setVisibility(View.VISIBLE);
			holder.leftButton.setText(R.string.confirms_finish);
		}
	} else if (whichPage == PAGE_FOCUS) {
		
		// On the focus page the buttons show only for orders the current user sent; their labels
		// are not set here, so they keep the layout's text.
		if(mListExpress.get(position).getSenderId() == SettingsPrefs.getUserId()){
			holder.middleButton.setVisibility(View.VISIBLE);
			holder.rightButton.setVisibility(View.VISIBLE);
			holder.leftButton.setVisibility(View.VISIBLE);	
		}else{
			holder.middleButton.setVisibility(View.GONE);
			holder.rightButton.setVisibility(View.GONE);
			holder.leftButton.setVisibility(View.GONE);			
		}
		
	} else if (whichPage == PAGE_TAKE) {
		
		holder.middleButton.setVisibility(View.GONE);
		holder.rightButton.setVisibility(View.GONE);
		holder.leftButton.setVisibility(View.VISIBLE);
		holder.leftButton.setText(R.string.confirms_after_take);
		
	} else if (whichPage == PAGE_SEND) {
		holder.middleButton.setVisibility(View.GONE);
		holder.rightButton.setVisibility(View.GONE);
		holder.leftButton.setVisibility(View.GONE);
	}
}
    
	private void ClickEvent(SlidingItemHolder holder, int position) {
		// The left button gets an action listener on every page that reaches this method.
		holder.leftButton.setOnClickListener(new ExpressActionClickListener(this,
				holder, position));


		// PAGE_FOCUS and PAGE_UNDEAL match when setupHolder can show the middle
		// and right buttons. On PAGE_FOCUS the listeners are attached even when the buttons are
		// hidden for other senders' orders.
		if (whichPage == PAGE_FOCUS
				|| (whichPage == PAGE_UNDEAL && TextUtils.isEmpty(mListExpress.get(
						position).getUserExprectTime()))) {
			holder.middleButton
					.setOnClickListener(new PickupDialogListener(this,
							holder, position));
		}

		if (whichPage == PAGE_FOCUS
				|| (whichPage == PAGE_UNDEAL && TextUtils.isEmpty(mListExpress.get(
						position).getUserExprectTime()))) {
			holder.rightButton
					.setOnClickListener(new CancelOrderDialogListener(this,
							holder, position));
		}

	}
    
    final void updateExpressStatus(int position, SlidingItemHolder holder,
			String status, String supportUser, final String successMessage) {
   	    ExpressTake express = null;
		// A position beyond the list is caught before any request: a text_network_error toast
		// shows and no loading dialog opens.
		try {
			express = mListExpress.get(position);
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
			ToastUtil.showShort(mContext, R.string.text_network_error);
			return;
		}
		// The dialog opens before the request is sent; ExpressResultHandler receives the holder,
		// the position and successMessage for handling the reply.
		LoadingDialog.show(mContext);
		// The user argument is the current user id followed by supportUser as one string, so with
		// an empty supportUser it is just the id.
		ServerApi.updateExpressStatus(express.getId(),
				String.valueOf(express.getUserId()), status,
				SettingsPrefs.getUserId() + supportUser, "", "", "",
				new ExpressResultHandler(this, holder, position,
						successMessage));
	}

    @Override
    public void onSlideBack() {
        mSlidingItem = null;
    }
    
	public int getWhichPage(){
		return whichPage;
	}

	@Override
	public void onSlideToLeft(SlidingLeftViewGroup targetItem) {
		mSlidingItem = targetItem;
	}

	@Override
	public void onSlidingStart(SlidingLeftViewGroup beginItem) {
		// Moves the open row back only when a different row starts sliding; dragging the open row
		// again leaves it alone.
		if(mSlidingItem != null && beginItem != null && mSlidingItem != beginItem){
			mSlidingItem.MoveBack(false);
		}
	}
}
