/*
 * View contract where start, finish, failure and error hiding each keep only their latest call for
 * replay.
 */
package ru.brarimex.security_manager.presentation.view;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface LoginView extends MvpView {
    void startSignIn();
    void finishSignIn();
    void failedSignIn(String message);
    void hideError();

    /**
     * Overrides the default so success reaches a view once and is not replayed.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void successSignIn();
}
