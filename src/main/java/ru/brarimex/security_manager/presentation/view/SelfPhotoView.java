/*
 * Declares a screen contract with no methods, so its AddToEndSingleStrategy annotation has no
 * method to apply to.
 */
package ru.brarimex.security_manager.presentation.view;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface SelfPhotoView extends MvpView {
}
