/*
 * Mirrors RFIDView calls into Moxy's view state: each call becomes a ViewCommand that is queued
 * via beforeApply, sent to every attached view, then passed to afterApply. Start, finish, failure
 * and hideError keep only their latest instance in the queue through AddToEndSingleStrategy.
 * addCars uses AddToEndStrategy, so every list of passes is appended and a view attaching later
 * receives all of them in call order.
 */
package ru.brarimex.security_manager.presentation.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

import java.util.List;

import ru.brarimex.security_manager.presentation.model.Pass;

public class RFIDView$$State extends MvpViewState<RFIDView> implements RFIDView {

    @Override
    public void startLoading() {
        StartLoadingCommand startLoadingCommand
                = new StartLoadingCommand();
        mViewCommands.beforeApply(startLoadingCommand);

        // When no view is attached the command is already queued, so the call is not lost, only
        // deferred until a view attaches.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(RFIDView view : mViews) {
            view.startLoading();
        }

        mViewCommands.afterApply(startLoadingCommand);
    }

    public class StartLoadingCommand extends ViewCommand<RFIDView> {
        StartLoadingCommand() {
            super("startLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RFIDView mvpView) {
            mvpView.startLoading();
        }
    }

    @Override
    public void finishLoading() {
        FinishLoadingCommand finishLoadingCommand
                = new FinishLoadingCommand();
        mViewCommands.beforeApply(finishLoadingCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(RFIDView view : mViews) {
            view.finishLoading();
        }

        mViewCommands.afterApply(finishLoadingCommand);
    }

    public class FinishLoadingCommand extends ViewCommand<RFIDView> {
        FinishLoadingCommand() {
            super("finishLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RFIDView mvpView) {
            mvpView.finishLoading();
        }
    }

    @Override
    public void failedLoading(String message) {
        FailedLoadingCommand failedLoadingCommand
                = new FailedLoadingCommand(message);
        mViewCommands.beforeApply(failedLoadingCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(RFIDView view : mViews) {
            view.failedLoading(message);
        }

        mViewCommands.afterApply(failedLoadingCommand);
    }

    /**
     * Re-adding this command drops the earlier failure, so a reattached view sees only the newest
     * message even after several failures.
     */
    public class FailedLoadingCommand extends ViewCommand<RFIDView> {
        public final String message;

        FailedLoadingCommand(String message) {
            super("failedLoading", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(RFIDView mvpView) {
            mvpView.failedLoading(message);
        }
    }

    @Override
    public void hideError() {
        HideErrorCommand hideErrorCommand
                = new HideErrorCommand();
        mViewCommands.beforeApply(hideErrorCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(RFIDView view : mViews) {
            view.hideError();
        }

        mViewCommands.afterApply(hideErrorCommand);
    }

    /**
     * hideError is a separate command type, so it does not displace a queued failedLoading; both
     * stay and replay in the order they were last called.
     */
    public class HideErrorCommand extends ViewCommand<RFIDView> {
        HideErrorCommand() {
            super("hideError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RFIDView mvpView) {
            mvpView.hideError();
        }
    }

    @Override
    public void addCars(List<Pass> passes) {
        AddCarsCommand addCarsCommand
                = new AddCarsCommand(passes);
        mViewCommands.beforeApply(addCarsCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(RFIDView view : mViews) {
            view.addCars(passes);
        }

        mViewCommands.afterApply(addCarsCommand);
    }

    /**
     * Each addCars call adds a new queue entry: two calls with 3 and 4 passes replay as two
     * addCars calls of 3 and 4, not one of 7.
     */
    public class AddCarsCommand extends ViewCommand<RFIDView> {
        /**
         * Stores the list reference as given, with no copy.
         */
        public final List<Pass> cars;

        AddCarsCommand(List<Pass> cars) {
            super("addCars", AddToEndStrategy.class);
            this.cars = cars;
        }

        @Override
        public void apply(RFIDView mvpView) {
            mvpView.addCars(cars);
        }
    }
}
