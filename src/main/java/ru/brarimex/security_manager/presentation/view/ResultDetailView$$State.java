/*
 * Relays ResultDetailView calls to attached views through Moxy's view state, queueing each as a
 * ViewCommand. Unlike the other screens here, every command uses AddToEndStrategy, including
 * startLoading, finishLoading and failedLoading. So the queue grows with each call, and a view
 * attaching later replays the whole sequence in order. Each method calls beforeApply, forwards to
 * every view in mViews when any are attached, and then calls afterApply.
 */
package ru.brarimex.security_manager.presentation.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

import java.util.List;

import ru.brarimex.security_manager.presentation.model.Checkpoint;

public class ResultDetailView$$State extends MvpViewState<ResultDetailView> implements ResultDetailView {

    @Override
    public void startLoading() {
        StartLoadingCommand startLoadingCommand
                = new StartLoadingCommand();
        mViewCommands.beforeApply(startLoadingCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(ResultDetailView view : mViews) {
            view.startLoading();
        }

        mViewCommands.afterApply(startLoadingCommand);
    }

    public class StartLoadingCommand extends ViewCommand<ResultDetailView> {
        StartLoadingCommand() {
            // With AddToEndStrategy, repeated loads stack up: start, finish, start, finish replays
            // as four calls, not just the last pair.
            super("startLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(ResultDetailView mvpView) {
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

        for(ResultDetailView view : mViews) {
            view.finishLoading();
        }

        mViewCommands.afterApply(finishLoadingCommand);
    }

    public class FinishLoadingCommand extends ViewCommand<ResultDetailView> {
        FinishLoadingCommand() {
            super("finishLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(ResultDetailView mvpView) {
            mvpView.finishLoading();
        }
    }

    @Override
    public void failedLoading(String message) {
        FailedLoadingCommand failedLoadingCommand
                = new FailedLoadingCommand(message);
        mViewCommands.beforeApply(failedLoadingCommand);

        if (mViews == null || mViews.isEmpty()) {
            // The early return skips afterApply; the command remains queued from beforeApply.
            return;
        }

        for(ResultDetailView view : mViews) {
            view.failedLoading(message);
        }

        mViewCommands.afterApply(failedLoadingCommand);
    }

    public class FailedLoadingCommand extends ViewCommand<ResultDetailView> {
        /**
         * Every failure is queued, so three failed loads replay three failedLoading calls with
         * their own messages, oldest first.
         */
        public final String message;

        FailedLoadingCommand(String message) {
            super("failedLoading", AddToEndStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ResultDetailView mvpView) {
            mvpView.failedLoading(message);
        }
    }

    @Override
    public void addRoundResult(List<Checkpoint> checkpoints) {
        AddRoundResultCommand addRoundResultCommand
                = new AddRoundResultCommand(checkpoints);
        // Queued before the view check, so round results produced while detached are delivered
        // when a view attaches.
        mViewCommands.beforeApply(addRoundResultCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for(ResultDetailView view : mViews) {
            view.addRoundResult(checkpoints);
        }

        mViewCommands.afterApply(addRoundResultCommand);
    }

    public class AddRoundResultCommand extends ViewCommand<ResultDetailView> {
        /**
         * Named history, but it holds the checkpoints list passed to addRoundResult, by reference.
         */
        public final List<Checkpoint> history;

        AddRoundResultCommand(List<Checkpoint> history) {
            // Appended per call, so two result lists replay as two addRoundResult calls.
            super("addRoundResult", AddToEndStrategy.class);
            this.history = history;
        }

        @Override
        public void apply(ResultDetailView mvpView) {
            mvpView.addRoundResult(history);
        }
    }
}
