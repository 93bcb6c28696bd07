/*
 * Activity subclass that adds no behaviour of its own.
 */
package com.talvirio.pdk.activity.login;

import android.app.Activity;

public class LoginBindActivity extends Activity {
}
