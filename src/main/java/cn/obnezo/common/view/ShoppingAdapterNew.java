/*
 * Shopping row adapter showing name, price, sales count and cover image from a GoodsInfo list
 * supplied by setList. getView inflates shop_list_item for each new row and tags its holder, then
 * rebinds all fields on every call. It completes the cover URL's scheme before handing it to
 * BitmapUtils. Unlike ShoppingAdapter these rows get no add button or click listener.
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

public class ShoppingAdapterNew extends BaseAdapter{
	/**
	 * Null until setList is called; getCount, getView and getIdInformation all read it.
	 */
	private List<GoodsInfo> list;
	//创建布局容器对象
	private LayoutInflater mInflater;
	//创建资源容器对象
	Resources res;
	
	Context context;
	
	public ShoppingAdapterNew(Context context) {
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
		ShoppingNewViewHolder shoppingViewHolder = null;
		View view;
		if (convertView == null) {
			shoppingViewHolder = new ShoppingNewViewHolder(this);
			convertView = mInflater.inflate(R.layout.shop_list_item, null);
			shoppingViewHolder.salesText = (TextView) convertView.findViewById(R.id.shopping_list_item_sales);
			shoppingViewHolder.coverImage = (ImageView) convertView.findViewById(R.id.shopping_list_item_cover);
			shoppingViewHolder.nameText = (TextView)convertView.findViewById(R.id.shopping_list_item_name);
			shoppingViewHolder.priceText = (TextView) convertView.findViewById(R.id.shopping_list_item_sell);
			convertView.setTag(shoppingViewHolder);
			view = convertView;
		}
		else {
			view = convertView;
			shoppingViewHolder = (ShoppingNewViewHolder) view.getTag();
		}
		
		shoppingViewHolder.nameText.setText(list.get(position).getGoods_name());
		shoppingViewHolder.priceText.setText("\uffe5" + list.get(position).getLatest_price());
		shoppingViewHolder.salesText.setText(list.get(position).getGoods_salenum());
		
		if (!list.get(position).getGoods_page().startsWith("http://") && !list.get(position).getGoods_page().startsWith("https://")) {
			list.get(position).setGoods_page("http://"+list.get(position).getGoods_page());
		}
		BitmapUtils bitmapUtils = new BitmapUtils(context);
		bitmapUtils.display(shoppingViewHolder.coverImage, list.get(position).getGoods_page());
		
		return view;
	}

	public void setList(List<GoodsInfo> list) {
		this.list = list;
	}

	/**
	 * Returns the item ID at a list position; fails if setList has not been called or pos is out
	 * of range.
	 */
	public String getIdInformation(int pos){
		return list.get(pos).getID();
	}
}
