/*
 * Application subclass that stores itself in a static field on creation so library code can reach
 * a Context; getMyApplication returns null before onCreate.
 */
package commonlibrary.application;

import android.app.Application;

/**
 * 公共库的 Application 基类，保存当前实例
 */
public class BaseApplication extends Application {
    public static boolean isTest;
    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static BaseApplication getMyApplication() {
        return instance;
    }
}
