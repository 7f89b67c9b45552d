/*
 * Stand-in for the overseas platform's sign-in, billing and event services, which are not
 * rebuilt here. Sign-in signs in a local guest account; billing answers unpaid unless a test's
 * own call to setPaying says otherwise; events and activity results go to the log.
 */
package overseas.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class OverseasPlatform {
    public static final String TAG = "OverseasPlatform";
    private static Activity activity;
    private static boolean paying;

    public static final class Account {
        public final String uid;
        public final String token;

        Account(String uid, String token) {
            this.uid = uid;
            this.token = token;
        }
    }

    public static void init(Activity context) {
        activity = context;
        Log.i(TAG, "init " + context.getClass().getName());
    }

    /**
     * The guest id is made once and kept for this install; each sign-in gets a new token.
     */
    public static Account signIn() {
        SharedPreferences prefs = activity.getSharedPreferences(TAG, Activity.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            prefs.edit().putString("uid", uid).apply();
        }
        return new Account(uid, UUID.randomUUID().toString());
    }

    /**
     * Returns whether the bill was paid.
     */
    public static boolean purchase(JSONObject bill) throws JSONException {
        Log.i(TAG, "purchase " + bill.getString("itemId") + " for " + bill.getInt("price")
                + (paying ? ": paid" : ": unpaid"));
        return paying;
    }

    /**
     * For tests only: nothing in the program sets billing to pay.
     */
    public static void setPaying(boolean pay) {
        paying = pay;
    }

    public static void logEvent(int eventType, String param) {
        Log.i(TAG, "event " + eventType + " " + param);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "activity result " + requestCode + " " + resultCode + " " + data);
    }
}
