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

/**
 * setList must be called before the adapter is attached, because getCount reads list directly.
 */
public class ShoppingAdapter extends BaseAdapter {
	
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

	/**
	 * getItem and getItemId return fixed values. An item's id comes from getIdInformation(pos)
	 * instead.
	 */
	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		ShoppingViewHolder shoppingViewHolder = null;
		View view;
		if (arg1 == null) {
			shoppingViewHolder = new ShoppingViewHolder(this);
			arg1 = mInflater.inflate(R.layout.shopping_list_item, null);
			shoppingViewHolder.nameText = (TextView)arg1.findViewById(R.id.shopping_list_item_name);
			shoppingViewHolder.priceText = (TextView) arg1.findViewById(R.id.shopping_list_item_price);
			shoppingViewHolder.qualityText = (TextView) arg1.findViewById(R.id.shopping_list_item_quality);
			shoppingViewHolder.stockText = (TextView) arg1.findViewById(R.id.shopping_list_item_stock);
			shoppingViewHolder.coverImage = (ImageView) arg1.findViewById(R.id.shopping_list_item_cover);
			shoppingViewHolder.addImage = (ImageView) arg1.findViewById(R.id.shopping_list_item_add);
			arg1.setTag(shoppingViewHolder);
			view = arg1;
		}
		else {
			view = arg1;
			shoppingViewHolder = (ShoppingViewHolder) view.getTag();
		}
		
		shoppingViewHolder.nameText.setText(list.get(arg0).getGoods_name());
		shoppingViewHolder.priceText.setText(list.get(arg0).getGoods_instruction());
		shoppingViewHolder.stockText.setText(list.get(arg0).getLatest_price() + "元");
		// A new listener is attached on every bind, so a recycled row's add button reports its
		// current position.
		shoppingViewHolder.addImage.setOnClickListener(new AddToTrolleyListener(ShoppingAdapter.this, arg0));
		
		if (!list.get(arg0).getGoods_page().startsWith("http://") && !list.get(arg0).getGoods_page().startsWith("https://")) {
			list.get(arg0).setGoods_page("http://"+list.get(arg0).getGoods_page());
		}
		BitmapUtils bitmapUtils = new BitmapUtils(context);
		bitmapUtils.display(shoppingViewHolder.coverImage, list.get(arg0).getGoods_page());
		
		return view;
	}

	public void setList(List<GoodsInfo> list) {
		this.list = list;
	}
	
	public String getIdInformation(int pos){
		return list.get(pos).getID();
	}
	
}
