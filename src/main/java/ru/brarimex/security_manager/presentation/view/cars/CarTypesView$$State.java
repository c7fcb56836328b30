/*
 * Queues each addCarTypes call as a command and forwards it to every attached view. Views attached
 * later receive the same PassType lists through replay.
 */
package ru.brarimex.security_manager.presentation.view.cars;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

import java.util.List;

import ru.brarimex.security_manager.presentation.model.PassType;

public class CarTypesView$$State extends MvpViewState<CarTypesView>
        implements CarTypesView {
    @Override
    public void addCarTypes(List<PassType> carTypes) {
        AddCarTypesCommand addCarTypesCommand =
                new AddCarTypesCommand(carTypes);
        // Queued before the view check, so the list is kept even while no view is attached.
        mViewCommands.beforeApply(addCarTypesCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (CarTypesView mView : mViews) {
            mView.addCarTypes(carTypes);
        }

        mViewCommands.afterApply(addCarTypesCommand);
    }

    /**
     * AddToEndStrategy keeps every earlier AddCarTypesCommand, so two calls replay both lists in
     * their original order.
     */
    public class AddCarTypesCommand extends ViewCommand<CarTypesView> {
        public final List<PassType> carTypes;

        AddCarTypesCommand(List<PassType> carTypes) {
            super("addCarTypes", AddToEndStrategy.class);
            this.carTypes = carTypes;
        }

        @Override
        public void apply(CarTypesView mView) {
            mView.addCarTypes(carTypes);
        }
    }
}
