/*
 * A single shared object carries the overseas channel's jobs to OverseasPlatform: setup, activity
 * results, sign-in, billing, events, the channel name and quitting. initSdk must run before
 * onQuit, which finishes the activity it stored. Sign-in also needs the platform to have been
 * given that activity. Results go back through callbacks: login sends a JSON of uid and token, and
 * pay sends success or failure with the bill it was given.
 */
package com.jallano.overseas;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import com.core.config.CoreConstant;
import com.core.pay.BillParams;
import com.core.pay.PayCallBack;
import com.core.util.CoreCallBack;
import com.core.util.XLog;
import com.jallano.BuildConfig;

import org.json.JSONException;
import org.json.JSONObject;

import overseas.platform.OverseasPlatform;

/**
 * Joins the overseas channel's jobs to the overseas platform's services.
 */
public class OverseasInstance {
    private static final OverseasInstance instance = new OverseasInstance();
    private Activity mActivity;

    public static OverseasInstance getInstance() {
        return instance;
    }

    public void initSdk(Activity activity, FrameLayout frame) {
        mActivity = activity;
        OverseasPlatform.init(activity);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        OverseasPlatform.onActivityResult(requestCode, resultCode, data);
    }

    public void login(String loginJson, CoreCallBack cb) {
        OverseasPlatform.Account account = OverseasPlatform.signIn();
        try {
            JSONObject json = new JSONObject();
            json.put("uid", account.uid);
            json.put("token", account.token);
            // Only success is reported, so if building the JSON throws, the callback is never
            // called.
            cb.onResult(CoreConstant.CODE_SUCCESS, json.toString());
        } catch (JSONException e) {
            XLog.e("e: " + e);
        }
    }

    public void pay(BillParams params, PayCallBack cb) throws JSONException {
        // A JSONException raised here reaches the caller before cb runs, so no result is reported.
        boolean paid = OverseasPlatform.purchase(params.toJSON());
        cb.onResult(paid ? CoreConstant.CODE_SUCCESS : CoreConstant.CODE_FAIL, params);
    }

    public String getChannel() {
        return BuildConfig.FLAVOR;
    }

    public void onQuit() {
        mActivity.finish();
    }

    public void reportEvent(int eventType, String param) {
        OverseasPlatform.logEvent(eventType, param);
    }
}
