/*
 * The game activity publishes itself to Util and starts the channel code, then forwards activity
 * results to that code.
 */
package com.jallano;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This call must come first, because the superclass creates the mFrameLayout passed below.
        super.onCreate(savedInstanceState);
        Util.context = this;
        ChannelAction.initWithActivity(this, mFrameLayout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ChannelAction.onActivityResult(requestCode, resultCode, data);
    }
}
