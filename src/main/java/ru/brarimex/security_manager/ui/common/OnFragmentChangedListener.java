package ru.brarimex.security_manager.ui.common;

/**
 * Implemented by the activity hosting a screen fragment, which reports its title and mode.
 */
public interface OnFragmentChangedListener {
    void onFragmentChanged(String title, int mode);
}
