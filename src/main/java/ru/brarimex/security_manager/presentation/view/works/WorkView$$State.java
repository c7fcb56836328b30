/*
 * Forwards WorkView calls from a presenter to every attached screen and records each call as a
 * command in the Moxy queue. Every method registers its command through beforeApply, calls the
 * matching method on each view in mViews, then calls afterApply. The queue lets a screen that
 * attaches later catch up on what it missed. Loading and error commands keep only the latest of
 * each kind, while addWork keeps each list of passes in order.
 */
package ru.brarimex.security_manager.presentation.view.works;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

import java.util.List;

import ru.brarimex.security_manager.presentation.model.WorkPass;

public class WorkView$$State extends MvpViewState<WorkView> implements WorkView {

    @Override
    public void startLoading() {
        StartLoadingCommand startLoadingCommand = new StartLoadingCommand();
        // The command is queued before the view check, so a call made with no view attached is
        // still recorded; the early return then skips afterApply.
        mViewCommands.beforeApply(startLoadingCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (WorkView workView : mViews) {
            workView.startLoading();
        }

        mViewCommands.afterApply(startLoadingCommand);
    }

    @Override
    public void finishLoading() {
        FinishLoadingCommand finishLoadingCommand = new FinishLoadingCommand();
        mViewCommands.beforeApply(finishLoadingCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (WorkView workView : mViews) {
            workView.finishLoading();
        }

        mViewCommands.afterApply(finishLoadingCommand);
    }

    @Override
    public void failedLoading(String message) {
        FailedLoadingCommand failedLoadingCommand = new FailedLoadingCommand(message);
        mViewCommands.beforeApply(failedLoadingCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (WorkView workView : mViews) {
            workView.failedLoading(message);
        }

        mViewCommands.afterApply(failedLoadingCommand);
    }

    @Override
    public void hideError() {
        HideErrorCommand hideErrorCommand = new HideErrorCommand();
        mViewCommands.beforeApply(hideErrorCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (WorkView workView : mViews) {
            workView.hideError();
        }

        mViewCommands.afterApply(hideErrorCommand);
    }

    @Override
    public void addWork(List<WorkPass> workPasses) {
        AddWorkCommand addWorkCommand = new AddWorkCommand(workPasses);
        mViewCommands.beforeApply(addWorkCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (WorkView workView : mViews) {
            workView.addWork(workPasses);
        }

        mViewCommands.afterApply(addWorkCommand);
    }

    public class StartLoadingCommand extends ViewCommand<WorkView> {
        StartLoadingCommand() {
            // AddToEndSingleStrategy replaces an earlier startLoading only, not a queued
            // finishLoading: after start, finish, start the replay runs finish then start, so the
            // view ends up loading.
            super("startLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(WorkView mvpView) {
            mvpView.startLoading();
        }
    }

    public class FinishLoadingCommand extends ViewCommand<WorkView> {
        FinishLoadingCommand() {
            super("finishLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(WorkView mvpView) {
            mvpView.finishLoading();
        }
    }

    public class FailedLoadingCommand extends ViewCommand<WorkView> {
        /**
         * Carries the failure text so a later-attached view gets the same message.
         */
        public final String message;

        FailedLoadingCommand(String message) {
            super("failedLoading", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(WorkView mvpView) {
            mvpView.failedLoading(message);
        }
    }

    public class HideErrorCommand extends ViewCommand<WorkView> {
        HideErrorCommand() {
            // Kept separately from failedLoading, so replay order between the two decides the
            // final error state.
            super("hideError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(WorkView mvpView) {
            mvpView.hideError();
        }
    }

    public class AddWorkCommand extends ViewCommand<WorkView> {
        /**
         * Stores the caller's list reference unchanged, so the replay delivers the list's contents
         * at replay time.
         */
        public final List<WorkPass> workPasses;

        AddWorkCommand(List<WorkPass> workPasses) {
            // AddToEndStrategy appends every call: passes added as 2 and then 6 entries replay as
            // two addWork calls in that order.
            super("addWork", AddToEndStrategy.class);
            this.workPasses = workPasses;
        }

        @Override
        public void apply(WorkView mvpView) {
            mvpView.addWork(workPasses);
        }
    }
}
