/*
 * Has no type-level strategy. Its single method is one-execution, so a logout is delivered once
 * and never replayed.
 */
package ru.brarimex.security_manager.presentation.view;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

public interface LogoutView extends MvpView {
    @StateStrategyType(OneExecutionStateStrategy.class)
    void logout();
}
