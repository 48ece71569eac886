package com.sytadex.utils.components;

import android.content.Intent;

/**
 * The activity's lifecycle and results, relayed to the rows and their parts.
 */
public interface ContainerLifecycle {

	void onResume();

	void onPause();

	void onStop();

	void onDestroy();

	void onActivityResult(int requestCode, int resultCode, Intent data);
}
