/*
 * View contract with three loading callbacks. The type-level AddToEndSingleStrategy means a
 * reattached view receives only the latest call of each.
 */
package ru.brarimex.security_manager.presentation.view;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface HealthTestView extends MvpView {
    void startLoading();
    void finishLoading();
    void failedLoading(String message);
}
