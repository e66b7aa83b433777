/*
 * An Activity with no members, so it has only the default Activity behaviour.
 */
package com.galdaro.xband.wxapi;

import android.app.Activity;

public class WXEntryActivity extends Activity {
}
