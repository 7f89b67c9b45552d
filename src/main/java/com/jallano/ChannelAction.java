/*
 * Forwards the redeclared channel hooks to the OverseasInstance singleton. Any hook not redeclared
 * here, called through ChannelAction, still resolves to ChannelModel's default.
 */
package com.jallano;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import com.core.ChannelModel;
import com.core.pay.BillParams;
import com.core.pay.PayCallBack;
import com.core.util.CoreCallBack;
import com.jallano.overseas.OverseasInstance;

import org.json.JSONException;

public class ChannelAction extends ChannelModel {


    /**
     * The FrameLayout parameter makes this an overload beside ChannelModel's RelativeLayout
     * version, not a replacement. That version still only sets mContext and does not reach the
     * SDK.
     */
    public static void initWithActivity(final Activity context, final FrameLayout frame) {
        OverseasInstance.getInstance().initSdk(context,frame);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data){
        OverseasInstance.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public static void login(String loginJson, CoreCallBack cb) {
        OverseasInstance.getInstance().login(loginJson,cb);
    }

    /**
     * A JSONException from the SDK is only printed, and cb is not invoked in that case.
     */
    public static void pay(final BillParams params, final PayCallBack cb) {
      try {
          OverseasInstance.getInstance().pay(params,cb);
      } catch (JSONException e) {
          e.printStackTrace();
      }
    }

    public static String getChannel() {
        return OverseasInstance.getInstance().getChannel();
    }

    /**
     * Always returns true once the SDK has been asked to quit.
     */
    public static boolean onQuit(){
        OverseasInstance.getInstance().onQuit();
        return true;
    }

    public static void reportEvent(int eventType, String param) {
        OverseasInstance.getInstance().reportEvent(eventType,param);
    }

}
