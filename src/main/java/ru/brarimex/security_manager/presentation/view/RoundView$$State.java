/*
 * Records and forwards the round-list screen's calls: each method queues a command in the state
 * inherited from MvpViewState and then calls every attached RoundView. The three loading methods
 * use AddToEndSingleStrategy, so the queue holds at most the latest command of each kind.
 * addRounds uses AddToEndStrategy and keeps every list passed. A view that attaches later receives
 * each surviving command in queue order.
 */
package ru.brarimex.security_manager.presentation.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

import java.util.List;

import ru.brarimex.security_manager.presentation.model.RoundTemplate;

public class RoundView$$State extends MvpViewState<RoundView> implements RoundView {
    @Override
    public void startLoading() {
        StartLoadingCommand command = new StartLoadingCommand();
        // AddToEndSingleStrategy drops any earlier StartLoadingCommand before appending this one,
        // so calling startLoading twice while detached replays it once.
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (RoundView view : mViews) {
            view.startLoading();
        }

        mViewCommands.afterApply(command);
    }

    public class StartLoadingCommand extends ViewCommand<RoundView> {
        StartLoadingCommand() {
            super("startLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RoundView view) {
            view.startLoading();
        }
    }

    @Override
    public void finishLoading() {
        FinishLoadingCommand command = new FinishLoadingCommand();
        // Only a command of the same class is removed. For example, calling start, finish, then
        // start while detached leaves finish followed by start in the queue, so the replay ends
        // with startLoading.
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (RoundView view : mViews) {
            view.finishLoading();
        }

        mViewCommands.afterApply(command);
    }

    public class FinishLoadingCommand extends ViewCommand<RoundView> {
        FinishLoadingCommand() {
            super("finishLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RoundView view) {
            view.finishLoading();
        }
    }

    @Override
    public void failedLoading(String message) {
        // Only the message of the most recent failedLoading call survives in the queue; an earlier
        // failure's message is dropped.
        FailedLoadingCommand command = new FailedLoadingCommand(message);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (RoundView view : mViews) {
            view.failedLoading(message);
        }

        mViewCommands.afterApply(command);
    }

    public class FailedLoadingCommand extends ViewCommand<RoundView> {
        public final String message;

        FailedLoadingCommand(String message) {
            super("failedLoading", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(RoundView view) {
            view.failedLoading(message);
        }
    }

    @Override
    public void addRounds(List<RoundTemplate> roundTemplates) {
        // AddToEndStrategy appends. Two addRounds calls while detached leave two commands, and the
        // view receives both lists in call order.
        AddRoundsCommand command = new AddRoundsCommand(roundTemplates);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (RoundView view : mViews) {
            view.addRounds(roundTemplates);
        }

        mViewCommands.afterApply(command);
    }

    public class AddRoundsCommand extends ViewCommand<RoundView> {
        /**
         * Holds the caller's list reference, not a copy.
         */
        public final List<RoundTemplate> rounds;

        AddRoundsCommand(List<RoundTemplate> rounds) {
            super("addRounds", AddToEndStrategy.class);
            this.rounds = rounds;
        }

        @Override
        public void apply(RoundView view) {
            view.addRounds(rounds);
        }
    }

}
