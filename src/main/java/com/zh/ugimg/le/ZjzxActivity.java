/*
 * Shows the zjzx layout without a title bar; it has no behaviour of its own.
 */
package com.zh.ugimg.le;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class ZjzxActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.zjzx);
	}
}
