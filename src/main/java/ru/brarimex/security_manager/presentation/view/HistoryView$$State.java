/*
 * Records HistoryView calls from a presenter and relays them. Each method builds a command, queues
 * it by its strategy, calls every attached view, then lets the strategy finish in afterApply.
 * Loading start, finish and failure keep only their latest call each, round-result lists pile up
 * in call order, and a sync status is delivered once. Views attached later receive the queue
 * through each command's apply.
 */
package ru.brarimex.security_manager.presentation.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import java.util.List;

import ru.brarimex.security_manager.presentation.model.RoundResult;

public class HistoryView$$State extends MvpViewState<HistoryView> implements HistoryView {
    @Override
    public void startLoading() {
        StartLoadingCommand command = new StartLoadingCommand();
        // Queueing comes before the attachment check, so a call made while no view is attached is
        // still kept for replay.
        mViewCommands.beforeApply(command);

        // Returning early skips afterApply and leaves the stored command for the next view to
        // attach.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (HistoryView view : mViews) {
            view.startLoading();
        }

        // afterApply is reached only when at least one view received the call. For a one-execution
        // command this is where it leaves the queue.
        mViewCommands.afterApply(command);
    }

    public class StartLoadingCommand extends ViewCommand<HistoryView> {
        StartLoadingCommand() {
            super("startLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(HistoryView view) {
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

        for (HistoryView view : mViews) {
            view.finishLoading();
        }

        mViewCommands.afterApply(command);
    }

    public class FinishLoadingCommand extends ViewCommand<HistoryView> {
        FinishLoadingCommand() {
            super("finishLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(HistoryView view) {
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

        for (HistoryView view : mViews) {
            view.failedLoading(message);
        }

        mViewCommands.afterApply(command);
    }

    public class FailedLoadingCommand extends ViewCommand<HistoryView> {
        public final String message;

        FailedLoadingCommand(String message) {
            super("failedLoading", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(HistoryView view) {
            view.failedLoading(message);
        }
    }

    @Override
    public void addRoundResult(List<RoundResult> roundResults) {
        AddRoundResultCommand command = new AddRoundResultCommand(roundResults);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (HistoryView view : mViews) {
            view.addRoundResult(roundResults);
        }

        mViewCommands.afterApply(command);
    }

    public class AddRoundResultCommand extends ViewCommand<HistoryView> {
        /**
         * Holds the caller's list reference itself, so later changes to that list are what a
         * replay delivers.
         */
        public final List<RoundResult> roundResults;

        AddRoundResultCommand(List<RoundResult> roundResults) {
            // AddToEndStrategy keeps every call. Two calls with lists A and B made while detached
            // replay as addRoundResult(A) then addRoundResult(B), so the view must append rather
            // than replace.
            super("addRoundResult", AddToEndStrategy.class);
            this.roundResults = roundResults;
        }

        @Override
        public void apply(HistoryView view) {
            view.addRoundResult(roundResults);
        }
    }

    @Override
    public void statusSyncResult(int status) {
        StatusSyncResultCommand command = new StatusSyncResultCommand(status);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (HistoryView view : mViews) {
            view.statusSyncResult(status);
        }

        // For this OneExecutionStateStrategy command, afterApply removes it from the queue, so a
        // delivered status is never replayed. A status sent while detached stays queued until a
        // view attaches and receives it once.
        mViewCommands.afterApply(command);
    }

    public class StatusSyncResultCommand extends ViewCommand<HistoryView> {
        public final int status;

        StatusSyncResultCommand(int status) {
            super("statusSyncResult", OneExecutionStateStrategy.class);
            this.status = status;
        }

        @Override
        public void apply(HistoryView view) {
            view.statusSyncResult(status);
        }
    }

}
