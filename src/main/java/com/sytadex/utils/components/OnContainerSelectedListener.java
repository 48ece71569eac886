package com.sytadex.utils.components;

public interface OnContainerSelectedListener {

	void onContainerSelected(BaseContainer container);
}
