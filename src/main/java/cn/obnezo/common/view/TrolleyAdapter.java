/*
 * Binds a list of cart entries to rows showing name, unit price, subtotal, count, a picture and a
 * selection box. setList must be called before the list is shown, since getCount reads the list
 * with no null check. Each bind installs fresh check, plus and minus listeners holding the
 * adapter, the row position and the row holder; they act on the shared list, and the check
 * listener reports the whole list back through the callback.
 */
package cn.obnezo.common.view;

import cn.obnezo.campus.R;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.obnezo.campus.model.TrolleyInfo;
import cn.obnezo.common.util.LogUtil;

import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class TrolleyAdapter extends BaseAdapter{

	private static final String TAG = TrolleyAdapter.class.getSimpleName();
	
    private LayoutInflater mInflater;
    Context context;
    Resources res;
    List<TrolleyInfo> list;
    /**
     * Receives the whole list after a row's selection changes.
     */
    TrolleyChangeListener callback;
    public TrolleyAdapter(Context context, TrolleyChangeListener callback){
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        res = context.getResources();
        this.callback = callback;
    }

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
    public View getView(final int i, View view, ViewGroup viewGroup) {
    	TrolleyViewHolder holder = null;
        // A recycled row reuses the holder stored as its tag; only a new row inflates the layout
        // and looks up its views.
        if (view == null){
            holder = new TrolleyViewHolder(this);
            view = mInflater.inflate(R.layout.list_item_shop, null);
            holder.nameText = (TextView)view.findViewById(R.id.trolley_goods_name_view);
            holder.subtotalText = (TextView)view.findViewById(R.id.trolley_products_subtotal_text);
            holder.priceText = (TextView)view.findViewById(R.id.trolley_goods_price);
            holder.countText = (TextView)view.findViewById(R.id.trolley_goods_count_view);
            holder.coverImage = (ImageView)view.findViewById(R.id.trolley_goods_image);
            holder.selectBox = (CheckBox)view.findViewById(R.id.trolley_goods_selected);
            holder.minusButton = (ImageView)view.findViewById(R.id.trolley_minus_button);
            holder.plusButton = (ImageView)view.findViewById(R.id.trolley_plus_button);
            view.setTag(holder);
        }else {
        	holder = (TrolleyViewHolder)view.getTag();
        }
        LogUtil.logDebug(TAG, "i = " + i);
        holder.nameText.setText(list.get(i).getTile());
        holder.subtotalText.setText("小计：￥" + list.get(i).getTotalPrice());
        holder.priceText.setText("￥" + list.get(i).getPrice() + "元/件");
        holder.countText.setText(list.get(i).getCount()+"");
        // A count of zero hides the minus button, as the decrease handler does; a recycled row
        // gets it back for a positive count.
        holder.minusButton.setVisibility(Integer.parseInt(list.get(i).getCount()) > 0 ? View.VISIBLE : View.INVISIBLE);
        if (!list.get(i).getPicture().startsWith("http://") && !list.get(i).getPicture().startsWith("https://")) {
            list.get(i).setPicture("http://" + list.get(i).getPicture());
        }
        BitmapUtils bitmapUtils = new BitmapUtils(context);
        bitmapUtils.display(holder.coverImage, list.get(i).getPicture());
        holder.selectBox.setChecked(list.get(i).getIsSelected());
        // Listeners are replaced on every bind so a recycled row acts on its current position
        // rather than the one it was built for.
        holder.selectBox.setOnClickListener(new TrolleyCheckListener(this, i, holder));
        holder.plusButton.setOnClickListener(new TrolleyIncreaseListener(this, i, holder));
        holder.minusButton.setOnClickListener(new TrolleyDecreaseListener(this, i, holder));
        return view;
    }
 
 
    /**
     * Replaces the backing list without notifying; the caller decides when the rows refresh.
     */
    public void setList(List<TrolleyInfo> list) {
        this.list = list;
    }
}
