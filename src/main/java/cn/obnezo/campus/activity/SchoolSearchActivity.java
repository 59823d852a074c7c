package cn.obnezo.campus.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import cn.obnezo.campus.R;
import cn.obnezo.campus.model.School;
import cn.obnezo.campus.callback.ServerApi;

import java.util.List;

/**
 * Lets the user look up a school by name from a search box placed in the action bar. The results
 * go into resultList.
 */
public class SchoolSearchActivity extends Activity {

    Activity hostActivity = this;
    ListView resultList;
    EditText searchInput;

    List<School> schools;
    List<SchoolItem> suggestions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_school_search);

        initListView();
        initActionBar();
    }

    private void initListView() {
        resultList = (ListView) findViewById(R.id.school_search_result);
        resultList.setOnItemClickListener(new SchoolSearchItemClickListener(this));
    }

    /**
     * Replaces the normal action bar content with a custom view holding the search box, a back
     * button and a search button. Home, up and title are all turned off so that only the custom
     * view shows.
     */
    private void initActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);

        View actionBarView  = LayoutInflater.from(this).inflate(R.layout.actionbar_school_search, null);

        // The custom view spans the full bar width and is centred vertically.
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.FILL_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_VERTICAL);
        actionBar.setCustomView(actionBarView, layoutParams);

        searchInput = (EditText) actionBarView.findViewById(R.id.school_search_name);
        searchInput.setHint(R.string.school_search_hint);

        actionBarView.findViewById(R.id.htab_left_back).setOnClickListener(new SchoolSearchCancelListener(this));
        actionBarView.findViewById(R.id.search).setOnClickListener(new SchoolSearchClickListener(this));
    }


    /**
     * Results are not handled here. SchoolSearchCallback receives the server reply, with this
     * activity as its target.
     */
    final void search(String name) {
        ServerApi.searchSchoolByName(name, new SchoolSearchCallback(this));
    }
}
