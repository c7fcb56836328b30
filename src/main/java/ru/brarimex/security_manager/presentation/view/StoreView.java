/*
 * Describes the store screen. Under the interface-level AddToEndSingleStrategy, the loading start,
 * finish and failure calls each collapse to their latest call, while the method-level
 * AddToEndStrategy keeps every addCarRegisters call.
 */
package ru.brarimex.security_manager.presentation.view;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import java.util.List;

import ru.brarimex.security_manager.presentation.model.CarRegister;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface StoreView extends MvpView {
    void startLoading();
    void finishLoading();
    void failedLoading(String message);

    @StateStrategyType(AddToEndStrategy.class)
    void addCarRegisters(List<CarRegister> carRegisters);
}
