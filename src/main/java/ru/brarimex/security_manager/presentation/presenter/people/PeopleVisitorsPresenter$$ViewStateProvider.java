/*
 * Supplies a new PeopleVisitorsView$$State each time the MVP library asks for a
 * PeopleVisitorsPresenter's view state, so its calls are recorded and replayed.
 */
package ru.brarimex.security_manager.presentation.presenter.people;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import ru.brarimex.security_manager.presentation.view.people.PeopleVisitorsView$$State;

public class PeopleVisitorsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PeopleVisitorsView$$State();
    }
}
