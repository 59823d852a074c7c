/*
 * Lists GoodsInfo items as shopping rows with name, description, price, cover image and an add
 * button. setList must be called before the list view queries the adapter, because getCount reads
 * the list directly. getView tags a holder on new rows and rebinds text on every call. It attaches
 * a fresh AddToTrolleyListener for the row's position and loads the cover through xUtils
 * BitmapUtils; getIdInformation maps a position back to the item's ID.
 */
package cn.obnezo.common.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.obnezo.campus.R;
import cn.obnezo.campus.model.GoodsInfo;

import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class ShoppingAdapter extends BaseAdapter {
	
	/**
	 * Set only through setList and held by reference, so the adapter sees later changes to that
	 * list.
	 */
	List<GoodsInfo> list;
	//创建布局容器对象
	private LayoutInflater mInflater;
	//创建资源容器对象
	Resources res;
	
	Context context;
	
	public ShoppingAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
		this.context = context;
        res = context.getResources();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ShoppingViewHolder shoppingViewHolder = null;
		View view;
		if (convertView == null) {
			shoppingViewHolder = new ShoppingViewHolder(this);
			convertView = mInflater.inflate(R.layout.shopping_list_item, null);
			shoppingViewHolder.nameText = (TextView)convertView.findViewById(R.id.shopping_list_item_name);
			shoppingViewHolder.priceText = (TextView) convertView.findViewById(R.id.shopping_list_item_price);
			shoppingViewHolder.qualityText = (TextView) convertView.findViewById(R.id.shopping_list_item_quality);
			shoppingViewHolder.stockText = (TextView) convertView.findViewById(R.id.shopping_list_item_stock);
			shoppingViewHolder.coverImage = (ImageView) convertView.findViewById(R.id.shopping_list_item_cover);
			shoppingViewHolder.addImage = (ImageView) convertView.findViewById(R.id.shopping_list_item_add);
			convertView.setTag(shoppingViewHolder);
			view = convertView;
		}
		else {
			view = convertView;
			shoppingViewHolder = (ShoppingViewHolder) view.getTag();
		}
		
		shoppingViewHolder.nameText.setText(list.get(position).getGoods_name());
		// Fields are not mapped by name: the instruction goes into the price view, and the latest
		// price with 元 appended goes into the stock view.
		shoppingViewHolder.priceText.setText(list.get(position).getGoods_instruction());
		shoppingViewHolder.stockText.setText(list.get(position).getLatest_price() + "元");
		// A new listener on every bind keeps the click tied to the row's current position after
		// the view is recycled.
		shoppingViewHolder.addImage.setOnClickListener(new AddToTrolleyListener(this, position));
		
		if (!list.get(position).getGoods_page().startsWith("http://") && !list.get(position).getGoods_page().startsWith("https://")) {
			list.get(position).setGoods_page("http://"+list.get(position).getGoods_page());
		}
		// A new BitmapUtils is built on every bind from the adapter's context.
		BitmapUtils bitmapUtils = new BitmapUtils(context);
		bitmapUtils.display(shoppingViewHolder.coverImage, list.get(position).getGoods_page());
		
		return view;
	}

	public void setList(List<GoodsInfo> list) {
		this.list = list;
	}
	
	public String getIdInformation(int pos){
		return list.get(pos).getID();
	}
	
}
