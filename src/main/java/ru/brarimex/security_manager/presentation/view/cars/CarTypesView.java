/*
 * Declares the single call that delivers pass types to a view.
 */
package ru.brarimex.security_manager.presentation.view.cars;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import java.util.List;

import ru.brarimex.security_manager.presentation.model.PassType;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface CarTypesView extends MvpView {
    /**
     * Overrides the interface default so every delivered list is kept for replay instead of only
     * the latest one.
     */
    @StateStrategyType(AddToEndStrategy.class)
    void addCarTypes(List<PassType> carTypes);
}
