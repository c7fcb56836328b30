/*
 * Declares the calls a presenter makes on the arrival register screen: loading and error state
 * changes, plus adding and removing register entries, each tied to a queue strategy for replay.
 */
package ru.brarimex.security_manager.presentation.view.cars;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import java.util.List;

import ru.brarimex.security_manager.presentation.model.ArrivalRegister;

/**
 * Methods without their own annotation, the four loading and error calls, inherit
 * AddToEndSingleStrategy from here.
 */
@StateStrategyType(AddToEndSingleStrategy.class)
public interface CarRegisterView extends MvpView {
    void startLoading();

    void finishLoading();

    void failedLoading(String messageError);

    void hideError();

    /**
     * The list operations override the default so that every add and remove is kept for replay.
     */
    @StateStrategyType(AddToEndStrategy.class)
    void addCarRegister(List<ArrivalRegister> carRegisterList);

    @StateStrategyType(AddToEndStrategy.class)
    void addSingleArrivalRegister(ArrivalRegister arrivalRegister);

    @StateStrategyType(AddToEndStrategy.class)
    void removeCarRegister(long carRegisterId);
}
