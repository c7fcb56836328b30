/*
 * Stands between a presenter and any attached HealthTestView. Each method records a command,
 * forwards the call to every attached view, and keeps the command so that views attached later get
 * it replayed through apply. All three commands use AddToEndSingleStrategy, so the queue holds at
 * most one command of each kind. For example, start, finish, start leaves finish then start in the
 * queue, so a new view ends up showing loading.
 */
package ru.brarimex.security_manager.presentation.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;

public class HealthTestView$$State extends MvpViewState<HealthTestView> implements HealthTestView {
    @Override
    public void startLoading() {
        StartLoadingCommand command = new StartLoadingCommand();
        // Queues the command before any view sees it. With AddToEndSingleStrategy this drops an
        // older StartLoadingCommand, so the state is kept even when no view is attached.
        mViewCommands.beforeApply(command);

        // With no view attached the call is only stored. Returning here skips afterApply, and the
        // queued command is delivered when a view attaches.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (HealthTestView view : mViews) {
            view.startLoading();
        }

        // afterApply runs only after the views got the call. This step is what lets a strategy
        // such as OneExecutionStateStrategy drop a delivered command.
        mViewCommands.afterApply(command);
    }

    public class StartLoadingCommand extends ViewCommand<HealthTestView> {
        StartLoadingCommand() {
            super("startLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(HealthTestView view) {
            view.startLoading();
        }
    }

    @Override
    public void finishLoading() {
        FinishLoadingCommand command = new FinishLoadingCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (HealthTestView view : mViews) {
            view.finishLoading();
        }

        mViewCommands.afterApply(command);
    }

    public class FinishLoadingCommand extends ViewCommand<HealthTestView> {
        FinishLoadingCommand() {
            super("finishLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(HealthTestView view) {
            view.finishLoading();
        }
    }

    @Override
    public void failedLoading(String message) {
        FailedLoadingCommand command = new FailedLoadingCommand(message);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (HealthTestView view : mViews) {
            view.failedLoading(message);
        }

        mViewCommands.afterApply(command);
    }

    public class FailedLoadingCommand extends ViewCommand<HealthTestView> {
        public final String message;

        FailedLoadingCommand(String message) {
            super("failedLoading", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(HealthTestView view) {
            view.failedLoading(message);
        }
    }

}
