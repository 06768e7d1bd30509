package com.telrofen.welcome_sdk.ui.results.common;

import androidx.annotation.DrawableRes;

/**
 * Gives the icon a tab shows for the page at a position of the results pager.
 */
public interface PageIconProvider {

    @DrawableRes
    int getPageIcon(int position);
}
