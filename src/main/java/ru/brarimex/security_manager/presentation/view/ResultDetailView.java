/*
 * Declares the result-detail screen's calls with no interface-wide strategy.
 * ResultDetailView$$State relays the unannotated methods with AddToEndStrategy, the same strategy
 * addRoundResult names explicitly.
 */
package ru.brarimex.security_manager.presentation.view;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import java.util.List;

import ru.brarimex.security_manager.presentation.model.Checkpoint;

public interface ResultDetailView extends MvpView {
    void startLoading();
    void finishLoading();
    void failedLoading(String message);

    @StateStrategyType(AddToEndStrategy.class)
    void addRoundResult(List<Checkpoint> checkpoints);
}
