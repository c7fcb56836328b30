/*
 * Empty view state for SelfPhotoView: with no interface methods, there is nothing to queue or
 * forward.
 */
package ru.brarimex.security_manager.presentation.view;

import com.arellomobile.mvp.viewstate.MvpViewState;

public class SelfPhotoView$$State extends MvpViewState<SelfPhotoView> implements SelfPhotoView {
}
