/*
 * Supplies the view state for WorkPresenter: each getViewState call builds a new WorkView$$State,
 * which queues commands sent to WorkView and replays them.
 */
package ru.brarimex.security_manager.presentation.presenter.works;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import ru.brarimex.security_manager.presentation.view.works.WorkView$$State;

public class WorkPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new WorkView$$State();
    }
}
