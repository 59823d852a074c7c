/*
 * Global mutable switches for debug mode, mock API responses and automatic updates, plus the
 * default page size of 10.
 */
package cn.obnezo.campus;

/**
 * @Desc: application configurations
 */
public class AppConfig {
    private static final String TAG = AppConfig.class.getSimpleName();
    public static boolean debugEnabled = false;     //启用调试模式
    public static boolean mockEnabled = false;      //启用Api测试返回
    public static boolean autoUpdateEnabled = true; //是否自动更新
    public static int pageSize = 10;
}
