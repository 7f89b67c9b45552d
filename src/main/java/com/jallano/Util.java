/*
 * Bridges a Cocos2d-x game's script layer to the channel SDK. Static methods take JSON strings or
 * ints, forward them to ChannelAction, and return results to the script by evaluating Platform.*
 * calls. Each such evalString call is posted with runOnGLThread. exitGame, openBanner and
 * openRewardVideo call the SDK from the UI thread instead. The class also reads package metadata,
 * version and installed-app information, and re-saves pictures into the media store.
 */
package com.jallano;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

import com.core.pay.BillParams;
import com.core.pay.PayCallBack;
import com.core.util.CoreCallBack;
import com.core.util.PackageUtil;
import com.core.util.Tools;
import com.core.util.XLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class Util {
    public static String TAG = "Util";
    /**
     * Shared Activity for every method that touches Android or posts a script callback. It is null
     * until assigned. The callback paths cast it to Cocos2dxActivity, so it must be one.
     */
    public static Activity context;

    /**
     * Looks up this app's own package through the package manager and returns its label as a
     * String.
     */
    public static String getGameName() {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = context.getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(
                    context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return (String) packageManager.getApplicationLabel(applicationInfo);
    }


    static Handler handler = new Handler() {
        public void dispatchMessage(Message msg) {
            switch (msg.what) {

            }
        }
    };

    public static void sdkUpdatePlayerInfo(String json) {

    }

    public static void sdkAccountSwitch(int type, int cb, int gameOverCb) {

    }

    /**
     * Each SDK result goes to a new Timer, which calls loginCallback on the timer's thread after
     * 100 ms. loginCallback then reposts the result to the GL thread, so the script sees it at
     * least 100 ms after the SDK reports it.
     */
    public static void sdkAccountLogin(String loginJson) {
        ChannelAction.login(loginJson, new CoreCallBack() {
            @Override
            public void onResult(final int resultCode, final String strJson) {
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        XLog.e("登录成功回调1");
                        loginCallback(resultCode, strJson);
                    }
                }, 100);
            }
        });

    }

    /**
     * strJson is pasted unquoted into script source, so it must already be a script expression
     * such as a JSON object. Example: resultCode 0 with {"uid":"7"} runs
     * Platform.loginSuccess({"uid":"7"}). Any other code, such as 2, calls Platform.loginFail
     * instead, and a null strJson becomes the literal null.
     */
    public static void loginCallback(final int resultCode, final String strJson) {
        XLog.e("2登录回调:" + resultCode);
        ((Cocos2dxActivity) context).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                XLog.e("3登录回调:" + resultCode);
                if (resultCode == 0) {
                    Cocos2dxJavascriptJavaBridge.evalString("Platform.loginSuccess(" + strJson + ")");
                } else {
                    Cocos2dxJavascriptJavaBridge.evalString("Platform.loginFail(" + strJson + ")");
                }
            }
        });
    }

    /**
     * Copies the script's JSON into a new BillParams one field at a time. A malformed string
     * raises JSONException, which is printed, and then no payCallback reaches the script.
     */
    public static void pay(String payJson) {
        XLog.e("主包购买：" + payJson);
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(payJson);
            BillParams params = new BillParams();
            System.out.println(jsonObj);
            params.orderId = Tools.getJsonString(jsonObj, "orderId");
            params.userId = Tools.getJsonString(jsonObj, "userId");
            params.price = Tools.getJsonInt(jsonObj, "price");
            params.itemId = Tools.getJsonString(jsonObj, "itemId");
            params.productDesc = Tools.getJsonString(jsonObj, "productDesc");
            params.productName = Tools.getJsonString(jsonObj, "productName");
            params.extraData = Tools.getJsonString(jsonObj, "extraData");
            params.paySign = Tools.getJsonString(jsonObj, "paySign");
            params.prepayId = Tools.getJsonString(jsonObj, "prepayId");
            params.nonceStr = Tools.getJsonString(jsonObj, "nonceStr");
            params.timeStamp = Tools.getJsonString(jsonObj, "timeStamp");
            XLog.e("订单信息：" + params.orderId);
            System.out.println(params);
            // The callback parameter shadows the local params, so payCallback reports whichever
            // BillParams the SDK passes back.
            ChannelAction.pay(params, new PayCallBack() {
                @Override
                public void onResult(int resultCode, final BillParams params) {
                    XLog.e("当前支付结果:" + resultCode);
                    payCallback(resultCode, params);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds JSON from the same eleven order fields that toJSON writes, plus resultCode, so the
     * script gets the order id together with the outcome. Example: code -2 for order A1 runs
     * Platform.payCallback with orderId "A1" and resultCode -2. Null fields are dropped by put.
     * The object is finished before posting, so the GL runnable only evaluates a ready string.
     */
    public static void payCallback(int resultCode, final BillParams params) {
        try {
            final JSONObject billJson = new JSONObject();
            billJson.put("orderId", params.orderId);
            billJson.put("userId", params.userId);
            billJson.put("price", params.price);
            billJson.put("itemId", params.itemId);
            billJson.put("productDesc", params.productDesc);
            billJson.put("productName", params.productName);
            billJson.put("extraData", params.extraData);
            billJson.put("paySign", params.paySign);
            billJson.put("prepayId", params.prepayId);
            billJson.put("nonceStr", params.nonceStr);
            billJson.put("timeStamp", params.timeStamp);
            billJson.put("resultCode", resultCode);
            ((Cocos2dxActivity) context).runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("Platform.payCallback(" + billJson.toString() + ")");
                }
            });
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    public static void reportEvent(int eventType, String param) {
        ChannelAction.reportEvent(eventType, param);
    }

    public static String getChannel() {
        String channel = ChannelAction.getChannel();
        XLog.e("安卓当前渠道号为:" + channel);
        return channel;
    }

    /**
     * Locale.toString joins language and country with an underscore. For example, US English gives
     * en_US, and a locale with no country gives just en.
     */
    public static String getCountryLanguage() {
        return context.getResources().getConfiguration().locale.toString();
    }

    /**
     * The quit request is posted to the UI thread, so this returns before the SDK acts. An
     * exception thrown while posting is printed, not rethrown.
     */
    public static void exitGame() {
        XLog.e("安卓点击返回键");
        try {
            context.runOnUiThread(new Runnable() {
                public void run() {
                    if (ChannelAction.onQuit()) {
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ChannelAction does not redeclare openBanner, so the posted call lands in ChannelModel's
     * version.
     */
    public static void openBanner() {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ChannelAction.openBanner();
            }
        });
    }

    /**
     * Only resultCode reaches the script, and the SDK's strJson is dropped. For example,
     * CODE_CLOSE 4 yields Platform.showVideoCallback({"resultCode":4}).
     */
    public static void openRewardVideo(final String videoJson) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // ChannelAction does not redeclare openRewardVideo, so this resolves to
                // ChannelModel's version.
                ChannelAction.openRewardVideo(videoJson, new CoreCallBack() {
                    @Override
                    public void onResult(int resultCode, String strJson) {
                        try {
                            final JSONObject object = new JSONObject();
                            object.put("resultCode", resultCode);
                            ((Cocos2dxActivity) context).runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    Cocos2dxJavascriptJavaBridge.evalString("Platform.showVideoCallback(" + object.toString() + ")");
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    public static String getWxAppId() {
        return PackageUtil.getAppMetadata(context, "wxAppId");
    }

    /**
     * A metadata value shorter than two characters makes substring throw
     * StringIndexOutOfBoundsException.
     */
    public static String getQqAppId() {
        // the metadata value carries a two-character prefix before the id
        return PackageUtil.getAppMetadata(context, "qqAppId").substring(2);
    }

    public static String getQqSecret() {
        return PackageUtil.getAppMetadata(context, "qqAppSecret");
    }

    public static int getVersionCode() {

        return PackageUtil.getVersionCode(context);
    }

    public static String getVersionName() {

        return PackageUtil.getVersionName(context);
    }

    public static void sdkShare(String shareParams, int shareCaseCb, int gameOverCb) {
    }

    public static Object getPKGName() {

        return context.getPackageName();
    }

    /**
     * Returns PackageUtil's installed check for the fixed package id unchanged. getQQCanShow does
     * the same for its own id.
     */
    public static int getWXCanShow() {

        return PackageUtil.isApkInstalled(context,"com.tencent.mm");
    }

    public static int getQQCanShow() {
        return PackageUtil.isApkInstalled(context,"com.tencent.mobileqq");
    }

    public static void getRegInfo() {

        int appVersion = PackageUtil.getVersionCode(context);
        String appVersionName = PackageUtil.getVersionName(context);
    }

    public static void print_log(String msg) {
        XLog.e("[Javascript-Test-Print]=> " + msg);
    }

    /**
     * ChannelAction does not redeclare checkPlatformUpdate, so this reaches ChannelModel's
     * version.
     */
    public static void checkPlatformUpdate() {
        XLog.e("调用平台检查更新接口");
        ChannelAction.checkPlatformUpdate();
    }

    /**
     * Returns 0 for every permission string. The argument appears only in the log.
     */
    public static int checkIsGrandPermission(String strPermission) {
        XLog.e("Lumo 检查是否开启了权限"+strPermission);
        XLog.e("Lumo 未找到此权限");
        return 0;
    }

    /**
     * Decodes the image at filePath. Only if it decodes does the method rewrite that same file as
     * PNG, then register it in the media store under fileName and broadcast a media scan of it. An
     * unreadable path or malformed JSON ends the method silently, and nothing is reported back to
     * the script either way.
     */
    public static void savePicture(String pictureJson) {
        XLog.e("Lumo savePicture"+pictureJson);
        JSONObject jsonObj;
        try {

            jsonObj = new JSONObject(pictureJson);
            String strfileName = Tools.getJsonString(jsonObj, "fileName");
            String strfilePath = Tools.getJsonString(jsonObj, "filePath");
            Bitmap bitmap = BitmapFactory.decodeFile(strfilePath);
            if (bitmap == null) {
                return;
            }
            File file = new File(strfilePath);

            // try-with-resources closes the stream even if compress or flush fails. Those IO
            // errors are printed, and the media-store step below still runs.
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value 100 is ignored by compress.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();


            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {

                // insertImage throws FileNotFoundException when it cannot open the file. The scan
                // broadcast shares this try, so it is then skipped.
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), strfileName, null);

                XLog.e("Lumo getAbsolutePath"+file.getAbsolutePath());
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));


            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the script's Platform.exitLogin() with no arguments, posted to the GL thread like the
     * other script callbacks.
     */
    public static void exitLogin() {
        ((Cocos2dxActivity) context).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("Platform.exitLogin()");
            }
        });


    }
}
