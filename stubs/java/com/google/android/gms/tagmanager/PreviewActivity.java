// Stand-in for Tag Manager's preview activity (com.google.android.gms:play-services-tagmanager); compile-only.
package com.google.android.gms.tagmanager;

import android.app.Activity;

public class PreviewActivity extends Activity {
}
