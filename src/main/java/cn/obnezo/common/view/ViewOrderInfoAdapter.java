/*
 * Binds a list of orders to rows with the order number, time, item quantity, amount, a status
 * label and up to three pictures. setList must come before display because getCount reads the list
 * without a null check. Status text comes from getState, which turns the numeric state string into
 * a string resource.
 */
package cn.obnezo.common.view;

import cn.obnezo.campus.R;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.obnezo.campus.model.OrderInfo;

import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class ViewOrderInfoAdapter extends BaseAdapter {

	 
    private LayoutInflater mInflater;
 
    Context context;
    Resources res;
    public ViewOrderInfoAdapter(Context context){
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }
 	
    List<OrderInfo> list;
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
    	OrderInfoViewHolder holder;
    	// A new BitmapUtils is made on every bind, whether or not the row is recycled.
    	BitmapUtils bitmapUtils = new BitmapUtils(context);
        // Recycled rows reuse the holder kept in the view's tag; only new rows inflate the layout
        // and look up views.
        if (view == null){
            holder = new OrderInfoViewHolder(this);
            view = mInflater.inflate(R.layout.list_item_order, null);
            holder.titleText = (TextView)view.findViewById(R.id.order_title_text_view);
            holder.addressText = (TextView)view.findViewById(R.id.order_address_text_view);
            holder.timeText = (TextView)view.findViewById(R.id.order_time_text_view);
            holder.statusText = (TextView)view.findViewById(R.id.order_status_text_view);
            holder.feeText = (TextView)view.findViewById(R.id.order_fee_text_view);
            holder.thumbImage = (ImageView)view.findViewById(R.id.order_trolley_image);
            holder.arrowImage = (ImageView)view.findViewById(R.id.order_arrow_image);
            holder.callImage = (ImageView)view.findViewById(R.id.order_cart_image);
            view.setTag(holder);
        }else {
        	holder = (OrderInfoViewHolder)view.getTag();
        }
        
        
        holder.titleText.setText("订单号：" + list.get(i).getNumber());
        holder.timeText.setText(list.get(i).getTime());
        holder.addressText.setText("共" + list.get(i).getQuantiy() + "件商品");
        holder.feeText.setText(list.get(i).getMoney() + "元");
        // The state string must be a decimal integer, otherwise parseInt throws and the row cannot
        // be bound.
        int state = Integer.parseInt(list.get(i).getState());
        holder.statusText.setText(getState(state));
        String[] pictures = list.get(i).getPicture().split(" ");
        for (int j = 0; j <pictures.length; j++){
        	if (!pictures[j].startsWith("http://") && !pictures[j].startsWith("https://")){
        		pictures[j] = "http://" + pictures[j];
        	}
        }
        
        // The three image views are filled in order and the rest are hidden; a fourth or later
        // picture is ignored. Visibility is set in every branch because recycled rows keep the
        // previous order's state. If splitting yields no entries, e.g. for a string of only
        // spaces, no branch runs.
        if(pictures.length >= 3){
        	
        	bitmapUtils.display(holder.thumbImage, pictures[0]);
        	bitmapUtils.display(holder.arrowImage, pictures[1]);
        	bitmapUtils.display(holder.callImage, pictures[2]);
        	holder.thumbImage.setVisibility(View.VISIBLE);
        	holder.arrowImage.setVisibility(View.VISIBLE);
        	holder.callImage.setVisibility(View.VISIBLE);
        }else if (pictures.length == 2){
        	bitmapUtils.display(holder.thumbImage, pictures[0]);
        	bitmapUtils.display(holder.arrowImage, pictures[1]);
        	holder.thumbImage.setVisibility(View.VISIBLE);
        	holder.arrowImage.setVisibility(View.VISIBLE);
        	// INVISIBLE keeps the hidden view's space in the layout.
        	holder.callImage.setVisibility(View.INVISIBLE);
        	
        }else if (pictures.length == 1){
        	bitmapUtils.display(holder.thumbImage, pictures[0]);
        	holder.thumbImage.setVisibility(View.VISIBLE);
        	holder.arrowImage.setVisibility(View.INVISIBLE);
        	holder.callImage.setVisibility(View.INVISIBLE);
        }
        return view;
    }
    
    /**
     * Maps codes -2, -1 and 1 to 8 to string resources read from the context; any other code,
     * including 0, returns the fixed fallback text.
     */
    String getState(int code){
    	
    	String state = "错误状态";
		switch (code) {
		case -2:
			state = context.getResources().getString(2131296272);
			break;
		case -1:
			state = context.getResources().getString(2131296456);
			break;
		case 1:
			state = context.getResources().getString(2131296448);
			break;
		case 2:
			state = context.getResources().getString(2131296520);
			break;
		case 3:
			state = context.getResources().getString(2131296454);
			break;
		case 4:
			state = context.getResources().getString(2131296450);
			break;
		case 5:
			state = context.getResources().getString(2131296452);
			break;
		case 6:
			state = context.getResources().getString(2131296457);
			break;
		case 7:
			state = context.getResources().getString(2131296455);
			break;
		case 8:
			state = context.getResources().getString(2131296304);
			break;

		default:
			break;
		}
    	
    	
    	return state;
    }
    /**
     * Replaces the backing list without calling notifyDataSetChanged.
     */
    public void setList(List<OrderInfo> list) {
        this.list = list;
    }
}
