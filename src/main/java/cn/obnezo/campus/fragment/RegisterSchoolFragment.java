/*
 * Second registration step, which collects a school and a student number. On attach it casts the
 * activity to RegisterSchoolListener and reads position, school id, student number and user from
 * its arguments. After the view exists, it wires the school field to a chooser listener and the
 * next button to a submit listener. A chooser reply with request code 101 and result 1 replaces
 * schoolId and the shown name. The nested FilterAdapter keeps a displayed list and, once filtering
 * has begun, a full list, and builds TextView rows for both list and dropdown.
 */
package cn.obnezo.campus.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.obnezo.campus.R;
import cn.obnezo.campus.activity.RegisterActivity;
import cn.obnezo.campus.model.User;
import cn.obnezo.common.util.LogUtil;

public class RegisterSchoolFragment extends Fragment {
	static final String tag = RegisterSchoolFragment.class.getSimpleName();
	public static final String posKey = tag
			+ "POS";
	public static final String userKey = tag
			+ "USER";
	/**
	 * Keys are prefixed with the simple class name, so schoolIdKey is
	 * "RegisterSchoolFragmentSCHID" and does not collide with other steps' keys.
	 */
	public static final String schoolIdKey = tag
			+ "SCHID";
	public static final String studentNumberKey = tag
			+ "STUNUM";
	AutoCompleteTextView schoolNameView;
	EditText studentNumberEdit;
	private Button nextButton;
	int pos;
	RegisterSchoolListener listener;
	/**
	 * -1 means no school has been chosen yet; readArguments and onActivityResult overwrite it.
	 */
	int schoolId = -1;
	String studentNumber = "-1";
	User user = new User();
	Activity activity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = getActivity();

		/*
		 * This makes sure that the container activity has implemented the
		 * callback interface. If not, it throws an exception.
		 */
		try {
			listener = (RegisterSchoolListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnNext");
		}

		// Arguments are read during attach, before any view exists, so the fragment must be
		// created with an arguments bundle; without one, this call fails.
		readArguments();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.register_step2, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews();
	}

	private void readArguments() {
		// A missing school id keeps -1 (no school picked yet); a missing string reads as null; a
		// missing user keeps the empty one.
		this.pos = getArguments().getInt(posKey);
		this.schoolId = getArguments().getInt(schoolIdKey, -1);
		this.studentNumber = getArguments().getString(studentNumberKey);
		if (getArguments().getSerializable(userKey) != null) {
			this.user = (User) getArguments().getSerializable(userKey);
		}
	}

	private void initViews() {
		// Views are looked up through the activity, so these ids must resolve in the activity's
		// hierarchy by onViewCreated; the next button is taken from this fragment's own view, as the
		// replaced step's view (with its own next button) may still be in the container then.
		schoolNameView = (AutoCompleteTextView) getActivity().findViewById(R.id.input_text);
		schoolNameView.setOnClickListener(new SchoolChooseClickListener(this));
		studentNumberEdit = (EditText) getActivity().findViewById(R.id.student_id);
		// Only registerWay 0 refills the fields, using the user's school name and the passed
		// student number; any other way leaves the layout's own text.
		if (((RegisterActivity) getActivity()).registerWay == 0) {
			schoolNameView.setText(user.getSchname());
			studentNumberEdit.setText(studentNumber);
		}

		this.nextButton = (Button) this.getView().findViewById(R.id.next);
		this.nextButton
				.setOnClickListener(new RegisterSchoolSubmitListener(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only a reply with request 101 and result code 1 is used, and then data must be present.
		// For example, an "id" of 7 plus a name sets schoolId to 7 and shows the name; a missing
		// "id" extra gives -1, which means no school is chosen again.
		if (requestCode == 101 && resultCode == 1) {
			int id = data.getIntExtra("id", -1);
			String name = data.getStringExtra("name");
			LogUtil.logDebug(tag, "sch id " + id + " school name " + name);
			schoolId = id;
			schoolNameView.setText(name);
		}
	}

	/**
	 * Works like ArrayAdapter. mObjects is what getCount, getItem and the rows use, while
	 * mOriginalValues, when not null, is the full list and receives every mutation under mLock.
	 * None of the mutators calls notifyDataSetChanged, so callers refresh the view themselves.
	 */
	public class FilterAdapter<T> extends BaseAdapter implements Filterable
	{
		private int mDropDownResource;

		List<T> mObjects;
		List<T> mOriginalValues;
		/**
		 * Filter work runs on a background thread, so changes to mOriginalValues are made while
		 * holding this lock.
		 */
		final Object mLock = new Object();

		private int mResource;
		private Context mContext = null;
		
		private SchoolFilter mFilter = null;
		private LayoutInflater mInflater = null;

		public FilterAdapter(Context context,
				int resource, List objects)
		{
			init(context, resource, objects);
		}

		private void init(Context context, int resource,
				List<T> objects)
		{
			mContext = context;
			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mDropDownResource = resource;
			mResource = resource;
			// The constructor's list is copied, so later changes to the caller's list do not reach
			// the adapter.
			mObjects = new ArrayList(objects);
			mFilter = new SchoolFilter(this);
		}

		public void add(T object)
		{
			// When a full list exists, the new item goes only there, so getCount and getItem do
			// not see it until mObjects is replaced.
			if (mOriginalValues != null) {
				synchronized (mLock) {
					mOriginalValues.add(object);
				}
			} else {
				mObjects.add(object);
			}
		}

		public void insert(T object, int index)
		{
			if (mOriginalValues != null) {
				synchronized (mLock) {
					mOriginalValues.add(index, object);
				}
			} else {
				mObjects.add(index, object);
			}
		}

		public void remove(T object)
		{
			if (mOriginalValues != null) {
				synchronized (mLock) {
					mOriginalValues.remove(object);
				}
			} else {
				mObjects.remove(object);
			}
		}

		public void clear()
		{
			if (mOriginalValues != null) {
				synchronized (mLock) {
					mOriginalValues.clear();
				}
			} else {
				mObjects.clear();
			}
		}

		public Context getContext()
		{
			return mContext;
		}

		@Override
		public int getCount()
		{
			return mObjects.size();
		}

		@Override
		public T getItem(int position)
		{
			return mObjects.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			// Ids are positions in the displayed list, so an item's id changes when the list is
			// filtered.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			return createViewFromResource(position, convertView, parent,
					mResource);
		}

		private View createViewFromResource(int position, View convertView,
				ViewGroup parent, int resource)
		{
			View view;
			TextView text;

			if (convertView == null) {
				view = mInflater.inflate(resource, parent, false);
			} else {
				view = convertView;
			}

			// The row layout's root must itself be a TextView; any other root fails with
			// IllegalStateException.
			try {
				text = (TextView) view;
			} catch (ClassCastException e) {
				throw new IllegalStateException(
						"ArrayAdapter requires the resource ID to be a TextView",
						e);
			}

			T item = getItem(position);
			// CharSequence items keep their styling, and other items show their toString() text,
			// so a null item fails here.
			if (item instanceof CharSequence) {
				text.setText((CharSequence) item);
			} else {
				text.setText(item.toString());
			}

			return view;
		}

		@Override
		public Filter getFilter()
		{
			return (mFilter);
		}
		public void setDropDownViewResource(int resource) {
			mDropDownResource = resource;
		}
		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			return createViewFromResource(position, convertView, parent, mDropDownResource);
		}

	}
}
