/*
 * Robolectric tests start AppActivity before each case and call Util's static methods the way the
 * game's JavaScript does. They then check what came out: scripts handed to the JavaScript bridge,
 * which logs them under its tag, the platform's log lines, package and content-resolver state,
 * files and broadcasts. Helpers read the captured log by tag, wait for scripts that arrive later
 * on the main looper, and cut the JSON argument out of a script call. Billing is reset to unpaid
 * after each case, because the flag is static and would otherwise carry into the next test.
 */
package com.jallano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;

import com.core.util.XLog;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import overseas.platform.OverseasPlatform;

/**
 * Each job as the game's JavaScript makes it, after AppActivity has started.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    private AppActivity activity;

    @Before
    public void start() {
        // setup() runs onCreate, which sets Util.context and initialises the platform; the tests
        // below rely on both.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @After
    public void unpaid() {
        OverseasPlatform.setPaying(false);
    }

    private static List<String> logs(String tag) {
        List<String> msgs = new ArrayList<>();
        // Only the message text is kept, so the tests compare plain strings.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            msgs.add(item.msg);
        }
        return msgs;
    }

    private static List<String> scripts() {
        return logs(Cocos2dxJavascriptJavaBridge.TAG);
    }

    /** Waits out the login timer and runs what it posted to the UI thread. */
    private static void awaitScripts(int count) throws InterruptedException {
        // This polls up to 100 times at 20 ms, about two seconds, idling the main looper each
        // round. It returns without failing if count is never reached, leaving the assertion that
        // follows to catch it.
        for (int i = 0; i < 100 && scripts().size() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static JSONObject argument(String script, String call) throws Exception {
        // For example, with call Platform.loginSuccess and script Platform.loginSuccess({...}),
        // the check passes and substring drops the name, the opening bracket and the closing
        // bracket, leaving the JSON object text.
        assertTrue(script, script.startsWith(call + "(") && script.endsWith(")"));
        return new JSONObject(script.substring(call.length() + 1, script.length() - 1));
    }

    @Test
    public void startSetsContextAndInitialisesPlatform() {
        assertSame(activity, Util.context);
        assertTrue(logs(OverseasPlatform.TAG).contains("init com.jallano.AppActivity"));
    }

    @Test
    public void loginAnswersLaterWithKeptGuestIdAndNewToken() throws Exception {
        Util.sdkAccountLogin("{}");
        // Nothing is sent at once; the login answer arrives only after the wait and the looper
        // idle.
        assertEquals(0, scripts().size());
        awaitScripts(1);
        Util.sdkAccountLogin("{}");
        awaitScripts(2);
        JSONObject first = argument(scripts().get(0), "Platform.loginSuccess");
        JSONObject second = argument(scripts().get(1), "Platform.loginSuccess");
        assertTrue(first.getString("uid").length() > 0);
        // The guest id is stored in shared preferences on the first sign-in, so the second sign-in
        // reuses it while its token is drawn afresh.
        assertEquals(first.getString("uid"), second.getString("uid"));
        assertNotEquals(first.getString("token"), second.getString("token"));

        // A code of 1 sends loginFail, with the message JSON passed through unchanged.
        Util.loginCallback(1, "{\"msg\":\"no\"}");
        assertEquals("Platform.loginFail({\"msg\":\"no\"})", scripts().get(2));
    }

    @Test
    public void payEchoesBillWithFailureUntilBillingPays() throws Exception {
        String bill = "{\"orderId\":\"A1\",\"userId\":\"u7\",\"itemId\":\"gem_100\",\"price\":499}";
        Util.pay(bill);
        JSONObject unpaid = argument(scripts().get(0), "Platform.payCallback");
        assertEquals("A1", unpaid.getString("orderId"));
        assertEquals("u7", unpaid.getString("userId"));
        assertEquals("gem_100", unpaid.getString("itemId"));
        assertEquals(499, unpaid.getInt("price"));
        // A field the bill did not carry, productName here, comes back as an empty string.
        assertEquals("", unpaid.getString("productName"));
        // Billing answers unpaid by default, which shows as resultCode 1.
        assertEquals(1, unpaid.getInt("resultCode"));

        OverseasPlatform.setPaying(true);
        Util.pay(bill);
        assertEquals(0, argument(scripts().get(1), "Platform.payCallback").getInt("resultCode"));

        // Malformed JSON sends no callback, so the script count stays at two.
        Util.pay("{oops");
        assertEquals(2, scripts().size());
    }

    @Test
    public void reportEventReachesPlatformLog() {
        Util.reportEvent(3, "level_up");
        assertTrue(logs(OverseasPlatform.TAG).contains("event 3 level_up"));
    }

    @Test
    public void channelIsOverseas() {
        assertEquals("overseas", Util.getChannel());
    }

    @Test
    public void exitGameFinishesActivity() {
        Util.exitGame();
        // Idling lets any work queued to the main looper run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void activityResultReachesPlatform() {
        // The activity is called directly, and the log line shows the platform receiving the same
        // values, with the null intent printed as null.
        activity.onActivityResult(7, -1, null);
        assertTrue(logs(OverseasPlatform.TAG).contains("activity result 7 -1 null"));
    }

    @Test
    public void appFactsComeFromManifest() {
        assertEquals("Jallano", Util.getGameName());
        assertEquals(BuildConfig.APPLICATION_ID, Util.getPKGName());
        assertEquals(BuildConfig.VERSION_CODE, Util.getVersionCode());
        assertEquals(BuildConfig.VERSION_NAME, Util.getVersionName());
        assertEquals("en_US", Util.getCountryLanguage());
    }

    @Test
    public void socialIdsComeFromMetadata() {
        assertEquals("wx0000placeholder", Util.getWxAppId());
        assertEquals("0000placeholder", Util.getQqAppId());
        assertEquals("placeholderSecret", Util.getQqSecret());
    }

    @Test
    public void installedAppsShowOnceInstalled() {
        // The package manager starts without this package, so the check reports 0 until
        // installPackage adds it, and the other app stays absent.
        assertEquals(0, Util.getWXCanShow());
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        shadowOf(activity.getPackageManager()).installPackage(wx);
        assertEquals(1, Util.getWXCanShow());
        assertEquals(0, Util.getQQCanShow());
    }

    @Test
    public void savePictureRewritesPngAndAddsItToMediaStore() throws Exception {
        File file = new File(activity.getCacheDir(), "shot.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file has a .jpg name and holds JPEG data; after savePicture its first four bytes
            // must be the PNG signature.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Util.savePicture("{\"fileName\":\"shot\",\"filePath\":\"" + file.getAbsolutePath() + "\"}");

        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(file)) {
            in.read(head);
        }
        assertEquals("\u0089PNG", new String(head, "ISO-8859-1"));
        List<ShadowContentResolver.InsertStatement> inserts =
                shadowOf(activity.getContentResolver()).getInsertStatements();
        assertEquals("shot", inserts.get(0).getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(file.getAbsolutePath(), scan.getData().getPath());

        Util.savePicture("{oops");
        // Malformed JSON adds no second broadcast.
        assertEquals(1, shadowOf(activity.getApplication()).getBroadcastIntents().size());

        File text = new File(activity.getCacheDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("keep".getBytes("UTF-8"));
        }
        Util.savePicture("{\"fileName\":\"notes\",\"filePath\":\"" + text.getAbsolutePath() + "\"}");
        // A text file is left as it was written, still four bytes long.
        assertEquals(4, text.length());
    }

    @Test
    public void exitLoginNotifiesScript() {
        Util.exitLogin();
        assertEquals("Platform.exitLogin()", scripts().get(0));
    }

    @Test
    public void printLogLogsAtErrorLevel() {
        Util.print_log("hi");
        ShadowLog.LogItem item = ShadowLog.getLogsForTag(XLog.TAG).get(0);
        assertEquals(Log.ERROR, item.type);
        assertEquals("[Javascript-Test-Print]=> hi", item.msg);
    }

    @Test
    public void channelDefaultsRunWithoutScripts() {
        // These channel defaults must send no script; idling first lets anything they posted run
        // before the count is taken.
        Util.openBanner();
        Util.openRewardVideo("{}");
        Util.checkPlatformUpdate();
        Util.sdkUpdatePlayerInfo("{}");
        Util.sdkAccountSwitch(1, 2, 3);
        Util.sdkShare("{}", 1, 2);
        Util.getRegInfo();
        assertEquals(0, Util.checkIsGrandPermission("x"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, scripts().size());
    }
}
