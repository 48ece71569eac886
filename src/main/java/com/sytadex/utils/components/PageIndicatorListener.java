package com.sytadex.utils.components;

public interface PageIndicatorListener {

	void onPageCountChanged(int offset, int num);

	void onPageChanged(int oldPage, int newPage);
}
