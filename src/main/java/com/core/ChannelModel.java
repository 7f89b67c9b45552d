/*
 * Declares the static hooks a channel integration exposes: Activity lifecycle and result
 * callbacks, login and logout, payment, update checks, sharing, ads, event reporting and quit
 * handling. Apart from initWithActivity storing the Activity, every body here does nothing or
 * returns a neutral value (0, an empty string or false). Static methods are hidden, not
 * overridden, so a subclass replaces a hook only for calls that name the subclass and use exactly
 * the same parameter types. A call made through ChannelModel itself always reaches these defaults.
 */
package com.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.core.pay.BillParams;
import com.core.pay.PayCallBack;
import com.core.util.CoreCallBack;

public abstract class ChannelModel {
    /**
     * Assigned only by initWithActivity, so it stays null until that method runs.
     */
    public static Activity mContext;

    public static void initWithActivity(final Activity context, final RelativeLayout frame) {
        mContext = context;
    }

    public static void init(final Activity activity, final Context context, Object... objects) {
    }

    public static void initWithApplication(final Context application) {
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                  int[] grantResults) {
    }

    public static void onConfigurationChanged(Configuration newConfig) {
    }

    public static void onResume() {
    }

    public static void onStop() {
    }

    public static void onSaveInstanceState(Bundle outState) {
    }

    public static void onStart() {
    }

    public static void onNewIntent(Intent intent) {
    }

    public static void onPause() {
    }

    public static void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    public static void onRestart() {
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public static void login(String loginJson, CoreCallBack cb) {
    }

    public static void logoutWithCb(int gameOverCb) {
    }

    public static void logout() {
    }

    public static int checkLogin() {
        return 0;
    }

    public static void pay(BillParams params, PayCallBack cb) {
    }

    public static void checkPlatformUpdate() {

    }

    public static String getChannel() {
        return "";
    }

    public static void reportEvent(int eventType, String param) {
    }

    public static void onDestroy() {
    }

    /**
     * Default answer is false. ChannelAction redeclares this hook and returns true instead.
     */
    public static boolean onQuit() {
        return false;
    }

    public static void onBackPressed() {
    }

    public static void setExitLoginCallback(CoreCallBack cb) {

    }

    public static boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Both hooks report false by default, so a caller relying on the return value sees the
     * operation as not handled.
     */
    public static boolean share(String paramsJson, int type, int cb) {
        return false;
    }

    public static boolean accountSwitch(int loginType, int loginCb, int gameOverCb) {
        return false;
    }


    public static void doSdkGetUserInfoByCP(String cpToken) {
    }

    public static void openBanner() {

    }

    public static void openRewardVideo(String jsonStr, CoreCallBack cb) {
    }
}
