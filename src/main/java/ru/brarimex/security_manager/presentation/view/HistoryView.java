/*
 * View contract whose loading calls default to AddToEndSingleStrategy, keeping one of each for
 * replay.
 */
package ru.brarimex.security_manager.presentation.view;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import java.util.List;

import ru.brarimex.security_manager.presentation.model.RoundResult;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface HistoryView extends MvpView {
    void startLoading();
    void finishLoading();
    void failedLoading(String message);

    /**
     * Overrides the default so every batch is kept and replayed in call order.
     */
    @StateStrategyType(AddToEndStrategy.class)
    void addRoundResult(List<RoundResult> roundResults);

    /**
     * Delivered once and then dropped, so a reattached view never sees an old status.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void statusSyncResult(int status);
}
