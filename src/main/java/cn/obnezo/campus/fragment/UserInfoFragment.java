/*
 * Shows the user's profile as a ten-row list below the avatar and name. onCreate reads the user
 * from UserDao and turns each field into a JSON row with attribute, info and state keys. The state
 * key holds a not-filled hint (未填写 or R.string.unfilled) for empty values. MyAdapter renders those
 * rows, and refreshInfo rebuilds them. Because the ListView sits inside a ScrollView, initViews
 * sets its height to the sum of all rows and scrolls the parent back to the top. The host activity
 * must implement PicSelectListener.
 */
package cn.obnezo.campus.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.obnezo.campus.R;
import cn.obnezo.campus.model.User;
import cn.obnezo.campus.session.SettingsPrefs;
import cn.obnezo.campus.session.UserDao;
import cn.obnezo.common.util.LogUtil;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @title 个人信息界面
 * */
public class UserInfoFragment extends Fragment{

    private final static String TAG = UserInfoFragment.class.getSimpleName();
    
	View rootView;
	
	private MyAdapter adapter;
	
	PicSelectListener listener;
	
	Activity activity;
	
	private CircleImageView avatarView;
	
	private ListView listView;
	
	private User user;
	
	JSONArray infoItems;
	
	public UserInfoFragment() {
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		// Set here rather than in onCreate because loadUser and buildInfoItems, both called from
		// onCreate, already use this field.
		this.activity = getActivity();
		
		try {
            listener = (PicSelectListener) activity;
        } catch (ClassCastException e) {
            // The ClassCastException is rethrown with the activity's name in its message.
            throw new ClassCastException(activity.toString()+" must implement"+
                    " OnNext");
        }
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		loadUser();
		
		infoItems = new JSONArray();
		// The rows must exist before the adapter is created, since getCount reads
		// infoItems.length() directly.
		buildInfoItems();
		
		adapter = new MyAdapter(getActivity());
	}
	
	private void loadUser() {
		user = UserDao.getInstance(activity).getUserById(SettingsPrefs.getUserId());
	}
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, 
            Bundle savedInstanceState) {
        // Inflated with a null parent, so this call does not apply the root's layout params from
        // XML.
        rootView = inflater.inflate(R.layout.user_info, null);
        
        initViews();
        
        return rootView;
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }
    
    @Override
    public void onPause() {
        super.onPause();
    }
    
    public void initViews() {
    	avatarView = (CircleImageView) rootView.findViewById(R.id.avatar);
        avatarView.setOnClickListener(new PicSelectClickListener(this));
        String avatarUrl = user.getHeadpic();
        LogUtil.logVerbose(TAG+"Avatar", avatarUrl);
        if (!TextUtils.isEmpty(avatarUrl)) {
        	ImageLoader loader = ImageLoader.getInstance();
        	loader.displayImage(avatarUrl, avatarView);
        }
        
        TextView nameText = (TextView) rootView.findViewById(R.id.name);
        nameText.setText(user.getName());
        
    	listView = (ListView) rootView.findViewById(R.id.info_list_view);
    	listView.setAdapter(adapter);
    	// Has to follow setAdapter, because the height is measured from the adapter's rows.
    	setListViewHeight(listView);
    	
    	ScrollView parent = (ScrollView) rootView.findViewById(R.id.info_parent);
    	// Scrolls the ScrollView back to the top after the list's height has grown.
    	parent.smoothScrollTo(0, 0);
    	
    	listView.setOnItemClickListener(new UserInfoItemClickListener(this));
    }
    
    /**
     * 设置ListView的高度（根据内容自适应高度）
     * 
     * @param listView
     */
    public void setListViewHeight(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
 
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED for both dimensions, so each row reports its
            // natural height.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
 
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Rows plus the gaps between them: ten rows of 48px with a 1px divider give 480 + 1 * 9 =
        // 489px.
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }
    
    private void buildInfoItems() {
    	/** 性别 */
    	JSONObject sexItem = new JSONObject();
		try {
			// Codes 1 and 2 become 男 and 女; 0 or an empty string counts as not filled, and any
			// other code is shown as is. getSex must not be null.
			String genderCode = user.getSex();
			if (genderCode.equals("1")) {
			    genderCode = "男";
			}
			if (genderCode.equals("2")) {
			    genderCode = "女";
			}
			sexItem.put("attribute", "性别");
			sexItem.put("info", genderCode.equals("0") || genderCode.equals("") ? "" : genderCode); 
			sexItem.put("state", genderCode.equals("0") || genderCode.equals("") ? "未填写" : ""); 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		/** 账号 */
		JSONObject idItem = new JSONObject();
		try {
		    idItem.put("attribute", "益米号");
		    idItem.put("info", user.getId()); 
		    // The id is put as a number; 0 marks it as not filled.
		    idItem.put("state", user.getId() == 0 ? "未填写" : ""); 
		} catch (JSONException e) {
		    e.printStackTrace();
		}
		/** 学校 */
		JSONObject schoolItem = new JSONObject();
		try {
			String schoolStr = user.getSchname();
			schoolItem.put("attribute", "学校");
			schoolItem.put("info", schoolStr);
			// Whether the school is filled is judged by its id, not by the name shown in info.
			schoolItem.put("state", user.getSchID() == 0  ? "未填写" : ""); 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		/** 学号 */
		JSONObject stuNumItem = new JSONObject();
		try {
			stuNumItem.put("attribute", "学号");
			// A null number is put as "" so the row keeps its info key.
			stuNumItem.put("info", user.getStuNum() == null ? "" : user.getStuNum());
			stuNumItem.put("state", user.getStuNum() == null ? "未填写" : ""); 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		/** 电话 */
		JSONObject phoneItem = new JSONObject();
		try {
			phoneItem.put("attribute", "电话");
			phoneItem.put("info", user.getPhone());
			// Only the literal "0" counts as an unfilled phone; an empty string passes as filled.
			phoneItem.put("state", user.getPhone().equals("0") ? "未填写" : ""); 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		/** 学历 */
		JSONObject schoolageItem = new JSONObject();
		try {
			String level = user.getEducation();//学历
			// Codes 1, 2 and 3 are replaced by the bachelor, master and PhD strings; 0 or an empty
			// string means not filled.
			if (level.equals("1")) {
			    level = activity.getString(R.string.school_bachelor);
			}
			if (level.equals("2")) {
			    level = getString(R.string.school_master);
			}
			if (level.equals("3")) {
			    level = getString(R.string.school_phd);
			}
			schoolageItem.put("attribute", "在读");
			schoolageItem.put("info", level.equals("0") || level.equals("") ? "" : level); 
			schoolageItem.put("state", level.equals("0") || level.equals("")  ? "未填写" : "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		/** 昵称 */
		JSONObject nicknameItem = new JSONObject();
		try {
			String nickname = user.getNickname();
			nicknameItem.put("attribute", "昵称");
			nicknameItem.put("info", nickname.equals("0") || nickname.equals("") ? "" : nickname); 
			nicknameItem.put("state", nickname.equals("0") || nickname.equals("")  ? "未填写" : ""); 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		/** 地址 */
		JSONObject addressItem = new JSONObject();
		try {
		    String dormitory = user.getDormitory();
		    String room = user.getRoom();
		    addressItem.put("attribute", "地址");
			// Dormitory and room are joined with no separator, e.g. "B3" and "201" give "B3201"; a
			// filled address shows R.string.address_state instead of an empty hint.
			addressItem.put("info", dormitory.equals("0") || dormitory.equals("") ? "" : (dormitory + room)); 
			addressItem.put("state", dormitory.equals("0") || dormitory.equals("") ? activity.getString(R.string.unfilled) : activity.getString(R.string.address_state));
		} catch (JSONException e) {
		    e.printStackTrace();
		}
		/** 生日 */
		JSONObject birthdayItem = new JSONObject();
		try {
			String birthday = user.getBirthday();
			birthdayItem.put("attribute", "生日");
			birthdayItem.put("info", birthday.equals("0") || birthday.equals("") ? "" : birthday); 
			birthdayItem.put("state", birthday.equals("0") || birthday.equals("")  ? activity.getString(R.string.unfilled) : ""); 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		/** 邮箱 */
		JSONObject emailItem = new JSONObject();
		try {
			String email = user.getEmail();
			emailItem.put("attribute", "邮箱");
			emailItem.put("info", email.equals("0") || email.equals("") ? "" : email); 
			emailItem.put("state", email.equals("0") || email.equals("")  ? activity.getString(R.string.unfilled) : ""); 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// The put order fixes the row positions 0 to 9 that needsIndicator relies on: gender, id,
		// school, student number, phone, education, nickname, address, birthday, email.
		infoItems.put(sexItem);
		infoItems.put(idItem);
		infoItems.put(schoolItem);
		infoItems.put(stuNumItem);
		infoItems.put(phoneItem);
		infoItems.put(schoolageItem);
		infoItems.put(nicknameItem);
		infoItems.put(addressItem);
		infoItems.put(birthdayItem);
		infoItems.put(emailItem);
    }
    
	/**
	 * 刷新信息
	 * */
	public void refreshInfo() {
    	// A new array replaces the old one; the adapter reads the field on each call, so
    	// notifyDataSetChanged is enough to show it.
    	infoItems = new JSONArray();
    	buildInfoItems();
    	
    	adapter.notifyDataSetChanged();
    }
	
	/**
	 * 箭头
	 * */
	boolean needsIndicator(int index) {
	    // True for rows 0 and 5 to 9 (gender, education, nickname, address, birthday, email); id,
	    // school, student number and phone get no arrow.
	    if (0 == index 
	            || 5 == index
	            || 6 == index
	            || 7 == index
	            || 8 == index
	            || 9 == index
	            ) {
	        return true;
	    }
	    
	    return false;
	}
    
	public class MyAdapter extends BaseAdapter {

		private Context context;
		
		public MyAdapter(Context context) {
			super();
			this.context = context;
		}

		@Override
		public int getCount() {
			return infoItems.length();
		}

		@Override
		public Object getItem(int position) {
			JSONObject item = null;
			try {
				// Returns null for a position outside 0 to length minus 1, since the JSONException
				// is caught.
				item = infoItems.getJSONObject(position);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return item;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
		    UserInfoViewHolder holder = new UserInfoViewHolder(this);
		    
			// Only a new row view is inflated and tagged with its holder; a recycled view brings
			// its holder back through getTag.
			if (null == convertView) {
				convertView = LayoutInflater.from(context).inflate(R.layout.single_text, null);
				holder.nameText = (TextView) convertView.findViewById(R.id.item_name);
				holder.valueText = (TextView) convertView.findViewById(R.id.value);
				holder.hintText = (TextView) convertView.findViewById(R.id.hint);
				holder.arrowView = (ImageView) convertView.findViewById(R.id.arrow);
				
				convertView.setTag(holder);
			}
			else {
				holder = (UserInfoViewHolder) convertView.getTag();
			}
			
			try {
				JSONObject item = infoItems.getJSONObject(position);
				holder.nameText.setText(item.getString("attribute"));
				holder.valueText.setText(item.getString("info"));
				holder.hintText.setText(item.getString("state"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// Visibility is set in both branches because a recycled row may still carry the
			// previous position's arrow state.
			if (needsIndicator(position)) {
			    holder.arrowView.setVisibility(View.VISIBLE);
			}
			else {
			    holder.arrowView.setVisibility(View.GONE);
			}
			
			return convertView;
		}

	}
}
