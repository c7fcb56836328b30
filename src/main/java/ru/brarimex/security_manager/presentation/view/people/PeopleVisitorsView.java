/*
 * Screen contract for visitor registers; calls default to AddToEndSingleStrategy, which keeps just
 * the most recent call of each kind.
 */
package ru.brarimex.security_manager.presentation.view.people;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import java.util.List;

import ru.brarimex.security_manager.presentation.model.VisitorRegister;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface PeopleVisitorsView extends MvpView {
    void startLoading();

    void finishLoading();

    void failedLoading(String message);

    void hideError();

    /**
     * Each list is kept and replayed in order instead of replacing the previous one.
     */
    @StateStrategyType(AddToEndStrategy.class)
    void addVisitorRegisters(List<VisitorRegister> visitorRegisters);

}
