/*
 * Declares the calls for the RFIDView screen. The status methods take the interface-wide
 * AddToEndSingleStrategy, and addCars overrides it with AddToEndStrategy so each list of Pass
 * items accumulates in the replay queue.
 */
package ru.brarimex.security_manager.presentation.view;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import java.util.List;

import ru.brarimex.security_manager.presentation.model.Pass;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface RFIDView extends MvpView {
    void startLoading();
    void finishLoading();
    void failedLoading(String message);
    void hideError();

    @StateStrategyType(AddToEndStrategy.class)
    void addCars(List<Pass> passes);
}
