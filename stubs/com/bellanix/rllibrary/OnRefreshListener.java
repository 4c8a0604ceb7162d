package com.bellanix.rllibrary;

/**
 * Stand-in for the maker's pull-to-refresh library (absent, not served): called when the user pulls to refresh.
 */
public interface OnRefreshListener {
    void onRefresh();
}
