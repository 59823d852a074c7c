/*
 * Shows the current user's points history. onCreateView first reads the cached ScoresRecord rows
 * for this user from the local eme_scores.db, ordered by time. It then binds PointsHistoryAdapter,
 * which is given this fragment and so reads records. Last, it shows the loading dialog and asks
 * the server for detailed scores. The cached rows can show at once, and PointsHistoryLoadCallback
 * receives the fragment to act on the server reply.
 */
package cn.obnezo.campus.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.obnezo.campus.R;
import cn.obnezo.campus.callback.ServerApi;
import cn.obnezo.campus.model.ScoresRecord;
import cn.obnezo.campus.session.SettingsPrefs;
import cn.obnezo.common.view.LoadingDialog;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class PointsHistoryFragment extends Fragment {
    static final String TAG = PointsHistoryFragment.class.getSimpleName();

    private View rootView;

    ArrayList<ScoresRecord> records;
    private ListView listView;
    PointsHistoryAdapter historyAdapter;
    Activity activity;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_points_history, container, false);

        // activity is used by loadRecords and fetchScores, so it is set before either of them
        // runs.
        activity = getActivity();
        loadRecords();
        initListView();
        fetchScores();
        return rootView;
    }


    /**
     * Only rows whose userId matches the logged-in user are read, sorted by time.
     */
    private void loadRecords() {
        DbUtils scoresDb = DbUtils.create(activity, "eme_scores.db");
        try {
            records = (ArrayList<ScoresRecord>) scoresDb.findAll(Selector.from(ScoresRecord.class).where("userId", "=", SettingsPrefs.getUserId()).orderBy("time"));
        } catch (DbException e) {
            e.printStackTrace();
        }
        // A failed query or a null result both leave records null; replacing null with an empty
        // list means records is never null after this method.
        if (records == null) {
            records = new ArrayList<ScoresRecord>();
        }

    }

    private void initListView() {
        rootView.findViewById(R.id.title_back).setOnClickListener(new PointsHistoryBackListener(this));
        listView = (ListView) rootView.findViewById(R.id.list_view);
        historyAdapter = new PointsHistoryAdapter(this);
        listView.setAdapter(historyAdapter);
        listView.setOnItemClickListener(new PointsHistoryItemListener(this));
    }

    private void fetchScores() {
        LoadingDialog.show(activity);
        ServerApi.getDetailScore("" + SettingsPrefs.getUserId(), new PointsHistoryLoadCallback(this));
    }

}
