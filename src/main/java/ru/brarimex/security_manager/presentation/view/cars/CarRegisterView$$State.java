/*
 * Records each CarRegisterView call as a command in the inherited command queue and forwards it to
 * every attached view. A view that attaches later can then be brought to the same screen state by
 * replaying that queue. Each public method follows the same order: build a command holding the
 * arguments, hand it to mViewCommands.beforeApply so the command's strategy updates the queue,
 * call the method on each attached view, then call afterApply. Loading and error commands keep
 * only their latest instance, while the register list commands accumulate.
 */
package ru.brarimex.security_manager.presentation.view.cars;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

import java.util.List;

import ru.brarimex.security_manager.presentation.model.ArrivalRegister;

public class CarRegisterView$$State extends MvpViewState<CarRegisterView>
        implements CarRegisterView {
    @Override
    public void startLoading() {
        StartLoadingCommand startLoadingCommand =
                new StartLoadingCommand();
        // Queuing happens before the view check, so the command is kept even when no view is
        // attached and is replayed once one attaches.
        mViewCommands.beforeApply(startLoadingCommand);

        // With no attached view the method returns before afterApply, but the command is already
        // sitting in the queue.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (CarRegisterView mView : mViews) {
            mView.startLoading();
        }

        // afterApply runs only after every attached view has received the call.
        mViewCommands.afterApply(startLoadingCommand);
    }

    /**
     * AddToEndSingleStrategy removes any earlier StartLoadingCommand and appends the new one. For
     * example, startLoading, finishLoading, startLoading leaves finishLoading then startLoading in
     * the queue.
     */
    public class StartLoadingCommand extends ViewCommand<CarRegisterView> {
        StartLoadingCommand() {
            super("startLoading", AddToEndSingleStrategy.class);
        }

        /**
         * Runs when the queue is replayed onto a view that attaches after the original call.
         */
        @Override
        public void apply(CarRegisterView mView) {
            mView.startLoading();
        }
    }

    @Override
    public void finishLoading() {
        FinishLoadingCommand finishLoadingCommand =
                new FinishLoadingCommand();
        mViewCommands.beforeApply(finishLoadingCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (CarRegisterView mView : mViews) {
            mView.finishLoading();
        }

        mViewCommands.afterApply(finishLoadingCommand);
    }

    public class FinishLoadingCommand extends ViewCommand<CarRegisterView> {
        FinishLoadingCommand() {
            super("finishLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CarRegisterView mView) {
            mView.finishLoading();
        }
    }

    @Override
    public void failedLoading(String messageError) {
        FailedLoadingCommand failedLoadingCommand =
                new FailedLoadingCommand(messageError);
        mViewCommands.beforeApply(failedLoadingCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (CarRegisterView mView : mViews) {
            mView.failedLoading(messageError);
        }

        mViewCommands.afterApply(failedLoadingCommand);
    }

    /**
     * Keeps the error text so a replay shows the same message. Only the newest failure survives:
     * failedLoading("a") then failedLoading("b") replays just "b".
     */
    public class FailedLoadingCommand extends ViewCommand<CarRegisterView> {
        public final String message;

        FailedLoadingCommand(String message) {
            super("failedLoading", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(CarRegisterView mView) {
            mView.failedLoading(message);
        }
    }

    @Override
    public void hideError() {
        HideErrorCommand hideErrorCommand =
                new HideErrorCommand();
        mViewCommands.beforeApply(hideErrorCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (CarRegisterView mView : mViews) {
            mView.hideError();
        }

        mViewCommands.afterApply(hideErrorCommand);
    }

    /**
     * As a separate command type from FailedLoadingCommand, it does not remove a queued failure;
     * failedLoading then hideError replays both, in that order.
     */
    public class HideErrorCommand extends ViewCommand<CarRegisterView> {
        HideErrorCommand() {
            super("hideError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CarRegisterView mView) {
            mView.hideError();
        }
    }

    @Override
    public void addCarRegister(List<ArrivalRegister> carRegisterList) {
        AddCarRegisterCommand addCarRegisterCommand =
                new AddCarRegisterCommand(carRegisterList);
        mViewCommands.beforeApply(addCarRegisterCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (CarRegisterView mView : mViews) {
            mView.addCarRegister(carRegisterList);
        }

        mViewCommands.afterApply(addCarRegisterCommand);
    }

    /**
     * AddToEndStrategy appends without removing older entries, so every list delivered is replayed
     * in call order. The list is held by reference, so changes the caller makes to it after the
     * call show up on replay.
     */
    public class AddCarRegisterCommand extends ViewCommand<CarRegisterView> {
        public final List<ArrivalRegister> cars;

        AddCarRegisterCommand(List<ArrivalRegister> cars) {
            super("addCarRegister", AddToEndStrategy.class);
            this.cars = cars;
        }

        @Override
        public void apply(CarRegisterView mView) {
            mView.addCarRegister(cars);
        }
    }

    @Override
    public void addSingleArrivalRegister(ArrivalRegister arrivalRegister) {
        AddSingleArrivalRegisterCommand addSingleArrivalRegisterCommand =
                new AddSingleArrivalRegisterCommand(arrivalRegister);
        mViewCommands.beforeApply(addSingleArrivalRegisterCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (CarRegisterView mView : mViews) {
            mView.addSingleArrivalRegister(arrivalRegister);
        }

        mViewCommands.afterApply(addSingleArrivalRegisterCommand);
    }

    /**
     * Each single entry is queued on its own after any earlier list. A new view receives
     * addCarRegister first and then this entry, matching the original order.
     */
    public class AddSingleArrivalRegisterCommand extends ViewCommand<CarRegisterView> {
        public final ArrivalRegister singleArrivalRegister;

        AddSingleArrivalRegisterCommand(ArrivalRegister singleArrivalRegister) {
            super("addSingleArrivalRegister", AddToEndStrategy.class);
            this.singleArrivalRegister = singleArrivalRegister;
        }

        @Override
        public void apply(CarRegisterView mView) {
            mView.addSingleArrivalRegister(singleArrivalRegister);
        }
    }

    @Override
    public void removeCarRegister(long carRegisterId) {
        RemoveCarRegisterCommand removeCarRegisterCommand =
                new RemoveCarRegisterCommand(carRegisterId);
        mViewCommands.beforeApply(removeCarRegisterCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (CarRegisterView mView : mViews) {
            mView.removeCarRegister(carRegisterId);
        }

        mViewCommands.afterApply(removeCarRegisterCommand);
    }

    /**
     * Stores only the id. An add followed by removeCarRegister(7) replays both steps in the same
     * order, so the removal is applied after the add.
     */
    public class RemoveCarRegisterCommand extends ViewCommand<CarRegisterView> {
        public final long idArrivalRegister;

        RemoveCarRegisterCommand(long idArrivalRegister) {
            super("removeCarRegister", AddToEndStrategy.class);
            this.idArrivalRegister = idArrivalRegister;
        }

        @Override
        public void apply(CarRegisterView mView) {
            mView.removeCarRegister(idArrivalRegister);
        }
    }
}
