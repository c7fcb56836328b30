/*
 * Declares a view with no methods of its own beyond MvpView.
 */
package ru.brarimex.security_manager.presentation.view;

import com.arellomobile.mvp.MvpView;

public interface RoundCheckpointView extends MvpView {
}
