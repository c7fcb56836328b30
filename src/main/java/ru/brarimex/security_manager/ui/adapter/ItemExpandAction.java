/*
 * Callback reporting a row's new expanded state and its list position.
 */
package ru.brarimex.security_manager.ui.adapter;

public interface ItemExpandAction {
    void onToggleExpansion(boolean isExpanded, int position);
}
