/*
 * Declares the calls a presenter makes on the car screen: loading and error state, plus delivery
 * of passes, BlackCar entries, zones, categories and renters, each tied to a queue strategy for
 * replay.
 */
package ru.brarimex.security_manager.presentation.view.cars;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import java.util.HashSet;
import java.util.List;

import ru.brarimex.security_manager.presentation.model.BlackCar;
import ru.brarimex.security_manager.presentation.model.CarCategory;
import ru.brarimex.security_manager.presentation.model.Pass;
import ru.brarimex.security_manager.presentation.model.Renter;

/**
 * AddToEndSingleStrategy here applies to every method without its own annotation, which are the
 * four loading and error methods.
 */
@StateStrategyType(AddToEndSingleStrategy.class)
public interface CarView extends MvpView {
    void startLoading();

    void finishLoading();

    void failedLoading(String messageError);

    void hideError();

    /**
     * The data methods use AddToEndStrategy so every call is kept. Switching one of them to the
     * default would replay only its latest call.
     */
    @StateStrategyType(AddToEndStrategy.class)
    void addCars(List<Pass> carList);

    @StateStrategyType(AddToEndStrategy.class)
    void addSingleCar(Pass car);

    /**
     * updateSingleCar shares the appending strategy, so its place after the add that created a car
     * is preserved on replay.
     */
    @StateStrategyType(AddToEndStrategy.class)
    void updateSingleCar(Pass car);

    @StateStrategyType(AddToEndStrategy.class)
    void addBlackCars(List<BlackCar> blackCars);

    @StateStrategyType(AddToEndStrategy.class)
    void addCarZones(HashSet<String> carZones);

    @StateStrategyType(AddToEndStrategy.class)
    void addCarCategories(List<CarCategory> carCategories);

    @StateStrategyType(AddToEndStrategy.class)
    void addRenters(List<Renter> carCategories);
}
