/*
 * Screen contract for listing visitors; every method uses AddToEndSingleStrategy unless marked
 * otherwise, so only the latest call of each kind is kept.
 */
package ru.brarimex.security_manager.presentation.view.people;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import java.util.List;

import ru.brarimex.security_manager.presentation.model.Visitor;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface PeopleView extends MvpView {
    void startLoading();

    void finishLoading();

    void failedLoading(String message);

    void hideError();

    /**
     * Every batch is kept instead, so all appended lists are replayed in order.
     */
    @StateStrategyType(AddToEndStrategy.class)
    void addVisitors(List<Visitor> visitors);

}
