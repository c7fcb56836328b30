/*
 * Supplies the Moxy view state for PeoplePresenter by building a PeopleView$$State whenever
 * getViewState is asked for one.
 */
package ru.brarimex.security_manager.presentation.presenter.people;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import ru.brarimex.security_manager.presentation.view.people.PeopleView$$State;

public class PeoplePresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // Each call builds a new state object; nothing is cached here.
        return new PeopleView$$State();
    }
}
