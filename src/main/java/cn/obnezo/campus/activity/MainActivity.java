/*
 * Main shell: a ViewPager of fragments with a RadioGroup of tabs. initFragments builds the list of
 * fragment classes, with local life included only when debugEnabled, and gives it to
 * MainPagerAdapter. Page changes go to MainPagerListener and tab checks go to
 * MainTabCheckListener. onCreate also sets the user directory from the secret user id and requests
 * the school's express companies and dormitories. Back must be pressed twice to close, and a
 * result for request 100 refreshes the user page.
 */
package cn.obnezo.campus.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.obnezo.campus.AppConfig;
import cn.obnezo.campus.R;
import cn.obnezo.campus.callback.ServerApi;
import cn.obnezo.campus.fragment.LocalLifeFragmentNew;
import cn.obnezo.campus.fragment.MainFragment;
import cn.obnezo.campus.fragment.UserFragment;
import cn.obnezo.campus.fragment.UserFragmentCallback;
import cn.obnezo.campus.model.User;
import cn.obnezo.campus.session.CampusPaths;
import cn.obnezo.campus.session.SettingsPrefs;
import cn.obnezo.campus.session.UserDao;
import cn.obnezo.common.util.ClickUtil;
import cn.obnezo.common.util.LogUtil;
import cn.obnezo.common.util.ToastUtil;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 主界面类，使用ViewPager在各Fragment之间滑动
 */

public class MainActivity extends Activity implements UserFragmentCallback {

    static final String TAG = MainActivity.class.getSimpleName();
    private RadioGroup tabGroup; // 背景控件组
    ViewPager viewPager; // Pager View
    private MainPagerAdapter pagerAdapter; // 页卡横滑适配器
    private ArrayList<Class> fragmentClasses; // 用来存放Fragment

    RadioButton mainTab;
    RadioButton localLifeTab;
    RadioButton userTab;

    Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.logDebug(TAG, "onCreate");

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // 初始化页面
        this.initFragments();

        // The analytics agent, with encryption on, is set up only when autoUpdateEnabled; onResume
        // and onPause check the same flag before reporting.
        if (AppConfig.autoUpdateEnabled) {
            // 友盟
            // 加密
            AnalyticsConfig.enableEncrypt(true);
            MobclickAgent.updateOnlineConfig(context);
        }

        CampusPaths.setUserDir(SettingsPrefs.getUserIdSecret());

        // 订阅当前学校消息
        subscribeSchoolTopics();
    }

    /**
     * 订阅和用户相关的主题：<br/>
     * 根据用户所在的学校订阅学校相关的主题：比如快递公司和宿舍等
     */
    private void subscribeSchoolTopics() {
        // 获取数据库信息
        User user = UserDao.getInstance(context).getUserById(SettingsPrefs.getUserId());

        // 查询学校的快递公司和宿舍
        ServerApi.getExpressCompanies("" + user.getSchID(), new ExpressCompanyCallback(this));
        // The school id becomes a string by concatenation, e.g. 12 becomes "12". The user row for
        // the saved id must exist, because getSchID is called on it.
        ServerApi.getSchoolDormitories("" + user.getSchID(), new DormitoryCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.logDebug(TAG, "onDestroy");
    }

    // 恢复
    @Override
    protected void onResume() {
        super.onResume();

        // Umeng统计
        if (AppConfig.autoUpdateEnabled) {
            MobclickAgent.onResume(this);
        }
    }

    // 挂起
    @Override
    protected void onPause() {
        super.onPause();

        // Umeng
        if (AppConfig.autoUpdateEnabled) {
            MobclickAgent.onPause(this);
        }
    }

    // 初始化页面
    private void initFragments() {
        // 1.创建Fragment列表
        fragmentClasses = new ArrayList<Class>();
        // List order sets page indexes: with debugEnabled, pages are 0 main, 1 local life and 2
        // user; without it, the user page is 1.
        fragmentClasses.add(MainFragment.class);

        if (AppConfig.debugEnabled) {
            fragmentClasses.add(LocalLifeFragmentNew.class);

        }
        fragmentClasses.add(UserFragment.class);


        // 2.创建Pager适配器
        pagerAdapter = new MainPagerAdapter(this, getFragmentManager(), fragmentClasses);

        // 3.初始化主Pager窗口
        viewPager = (ViewPager) findViewById(R.id.pager);
        // The offscreen limit of 2 set next keeps up to two pages on each side alive, so with
        // three pages none are destroyed when swiping.
        viewPager.setAdapter(pagerAdapter);

        // 4.1 设置显示屏幕数量：此处应根据页头块数而论
        viewPager.setOffscreenPageLimit(2);

        // 4.2 设置页卡滑动监听器事件
        viewPager.setOnPageChangeListener(new MainPagerListener(this));

        // 5.1 初始化按钮组
        tabGroup = (RadioGroup) findViewById(R.id.main_group);

        // 5.2 设置点击事件
        tabGroup.setOnCheckedChangeListener(new MainTabCheckListener(this));

        // 6.1 初始化按钮前景控件
        mainTab = (RadioButton) findViewById(R.id.main_home);
        localLifeTab = (RadioButton) findViewById(R.id.main_explore);
        // The tab is hidden under the same flag that leaves out its fragment, so there are as many
        // visible tabs as pages.
        if (!AppConfig.debugEnabled) {
            localLifeTab.setVisibility(View.GONE);
        }
        userTab = (RadioButton) findViewById(R.id.main_user);
	}

    /**
     * 更多信息获取按钮——尊享冠名的监听事件
     * @param item 更多信息选项
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch ( item.getItemId()) {
            // The sponsor item is consumed with no further action; any other item goes to the
            // superclass.
            case R.id.action_sponsor:
                return true;
        }
        return super.onOptionsItemSelected( item);
    }

    /**
     * 监听回退键,连续两击
     * @param keyCode 按键码
     * @param event 事件
     * @return boolean
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // ClickUtil, given the decor view and 2000 ms, decides whether this press follows
            // another closely enough to finish; otherwise only a toast appears. In both cases true
            // is returned, so back never closes the activity by default.
            if (ClickUtil.isFastDoubleClick(this.getWindow().getDecorView(), 2000L)) {
                this.finish();
            } else {
                ToastUtil.showShort(this.context, R.string.app_quit);
            }
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with a result other than cancelled refreshes the user page, and
        // the result code is passed through.
        if (resultCode != RESULT_CANCELED && requestCode == 100) {
            pagerAdapter.refreshUserFragment(resultCode);
        }
    }

}
