/*
 * View contract that defaults to AddToEndSingleStrategy, so pass lists, place lists and failures
 * each replay only their latest call.
 */
package ru.brarimex.security_manager.presentation.view;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import java.util.List;

import ru.brarimex.security_manager.presentation.model.ParkingPlace;
import ru.brarimex.security_manager.presentation.model.Pass;
import ru.brarimex.security_manager.presentation.model.User;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface ParkingPlaceView extends MvpView {
    void successPasses(List<Pass> passes);
    void successParkingPlaces(List<ParkingPlace> places);

    /**
     * Renter user lists are delivered once and never replayed to a reattached view.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void successRenterUsers(List<User> users);

    void failedLoading(String message);
}
