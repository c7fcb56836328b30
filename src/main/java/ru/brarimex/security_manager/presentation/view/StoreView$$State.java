/*
 * Queues and forwards StoreView calls. Each method records a command through mViewCommands before
 * checking for attached views, then calls each attached view. Loading commands use
 * AddToEndSingleStrategy and keep only their newest instance per kind, while addCarRegisters uses
 * AddToEndStrategy and keeps every list.
 */
package ru.brarimex.security_manager.presentation.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

import java.util.List;

import ru.brarimex.security_manager.presentation.model.CarRegister;

public class StoreView$$State extends MvpViewState<StoreView> implements StoreView {
    @Override
    public void startLoading() {
        StartLoadingCommand command = new StartLoadingCommand();
        // Recorded even when no view is attached, so a screen that attaches after the call still
        // receives startLoading.
        mViewCommands.beforeApply(command);

        // An early return leaves afterApply uncalled; delivery then happens only through a later
        // replay.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (StoreView view : mViews) {
            view.startLoading();
        }

        mViewCommands.afterApply(command);
    }

    public class StartLoadingCommand extends ViewCommand<StoreView> {
        StartLoadingCommand() {
            super("startLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(StoreView view) {
            view.startLoading();
        }
    }

    @Override
    public void finishLoading() {
        FinishLoadingCommand command = new FinishLoadingCommand();
        // Replaces any earlier FinishLoadingCommand in the queue but leaves a StartLoadingCommand
        // in place.
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (StoreView view : mViews) {
            view.finishLoading();
        }

        mViewCommands.afterApply(command);
    }

    public class FinishLoadingCommand extends ViewCommand<StoreView> {
        FinishLoadingCommand() {
            super("finishLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(StoreView view) {
            view.finishLoading();
        }
    }

    @Override
    public void failedLoading(String message) {
        FailedLoadingCommand command = new FailedLoadingCommand(message);
        // A null message is stored and forwarded unchanged, and the replayed failedLoading
        // receives the same value.
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (StoreView view : mViews) {
            view.failedLoading(message);
        }

        mViewCommands.afterApply(command);
    }

    public class FailedLoadingCommand extends ViewCommand<StoreView> {
        public final String message;

        FailedLoadingCommand(String message) {
            super("failedLoading", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(StoreView view) {
            view.failedLoading(message);
        }
    }

    @Override
    public void addCarRegisters(List<CarRegister> carRegisters) {
        // Each call adds a command. With three calls before attachment, the view gets
        // addCarRegisters three times, once per list, in call order.
        AddCarRegistersCommand command = new AddCarRegistersCommand(carRegisters);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (StoreView view : mViews) {
            view.addCarRegisters(carRegisters);
        }

        mViewCommands.afterApply(command);
    }

    public class AddCarRegistersCommand extends ViewCommand<StoreView> {
        /**
         * Holds the caller's list reference, so later changes to that list appear in a replay.
         */
        public final List<CarRegister> carRegisters;

        AddCarRegistersCommand(List<CarRegister> carRegisters) {
            super("addCarRegisters", AddToEndStrategy.class);
            this.carRegisters = carRegisters;
        }

        @Override
        public void apply(StoreView view) {
            view.addCarRegisters(carRegisters);
        }
    }

}
