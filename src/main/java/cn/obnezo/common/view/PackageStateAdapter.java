/*
 * Shows a state history from a JSONArray of objects with time and state strings, in reverse of the
 * order given. The constructor copies the array backwards into its own array, and every adapter
 * method reads that copy by position. getView reuses tagged holders and puts time and state into
 * two text views.
 */
package cn.obnezo.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.obnezo.campus.R;
import cn.obnezo.common.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PackageStateAdapter extends BaseAdapter {
	
	private static final String TAG = PackageStateAdapter.class.getSimpleName();
	private JSONArray mJsonArray;
	private Context mContext;
	
	public PackageStateAdapter(final Context context, JSONArray jsonArray){
		LogUtil.logDebug(TAG, "PackageStateAdapter()");
		changeSequence(jsonArray);
		mContext = context;
	}
	
	/**
	 * Builds a new array from last to first, so [a, b, c] becomes [c, b, a]. A null input leaves
	 * an empty array and getCount returns 0; the source array is not modified.
	 */
	private void changeSequence(JSONArray jsonArray){
		mJsonArray = new JSONArray();
		
		if (jsonArray != null ) {
			
			for (int i = jsonArray.length() -1; i > -1; i--) {
				try {
					mJsonArray.put(jsonArray.get(i));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	@Override
	public int getCount() {
		return mJsonArray.length();
	}

	@Override
	public Object getItem(int position) {
		 // Returns null when the element at position is not a JSONObject.
		 JSONObject rt = null;
	        try {
	            rt = mJsonArray.getJSONObject(position);
	        } catch (JSONException e) {
	            e.printStackTrace();
	        }
	        return rt;
	    }

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// A fresh holder is made on each call but kept only for a newly inflated row; a reused row
		// replaces it with its tagged one.
		PackageStateViewHolder holder = new PackageStateViewHolder(this);
		final View view;

		if (convertView == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.state_info_layout, null);
			holder.titleText = (TextView) view.findViewById(R.id.state_info_time_text);
			holder.valueText = (TextView) view.findViewById(R.id.state_info_detail_text);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (PackageStateViewHolder) view.getTag();
		}
		
		// A missing time or state key throws before either text is set, so the row keeps showing
		// what it held before.
		try {
			JSONObject jsonObject = mJsonArray.getJSONObject(position);
			LogUtil.logDebug(TAG, "Package " + position + " Time " +jsonObject.getString("time"));
			LogUtil.logDebug(TAG, "Package " + position + " state " +jsonObject.getString("state"));
			holder.titleText.setText(jsonObject.getString("time"));
			holder.valueText.setText(jsonObject.getString("state"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return view;
	}

}
