package com.telrelix.gamecenter.sdk.offline.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Base of the SDK's activities: on create it keeps itself as context, reads the intent through
 * initData() and builds its views in code through initViews().
 */
public abstract class LTActivity extends Activity {
	protected Context context = null;

	/** Reads what the activity shows from its intent. */
	public abstract void initData();

	/** Builds the views in code and sets them as content. */
	public abstract void initViews();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;
		initData();
		initViews();
	}
}
