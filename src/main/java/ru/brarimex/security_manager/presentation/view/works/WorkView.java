/*
 * Screen contract for work passes, where calls keep only their latest queued command unless marked
 * otherwise.
 */
package ru.brarimex.security_manager.presentation.view.works;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import java.util.List;

import ru.brarimex.security_manager.presentation.model.WorkPass;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface WorkView extends MvpView {
    void startLoading();

    void finishLoading();

    void failedLoading(String message);

    void hideError();

    /**
     * Every list of passes is kept and replayed in call order instead.
     */
    @StateStrategyType(AddToEndStrategy.class)
    void addWork(List<WorkPass> workPasses);

}
