/*
 * Records ObjectSelectView calls from a presenter and relays them. Each method queues a command
 * under its strategy, calls every attached view, then runs afterApply. Loading start, finish,
 * failure and hideError each keep only their latest call, while every addRepositories batch is
 * kept in order. A view attached later is rebuilt by replaying the queue through apply.
 */
package ru.brarimex.security_manager.presentation.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

import java.util.List;

import ru.brarimex.security_manager.presentation.model.GuardedObject;

public class ObjectSelectView$$State extends MvpViewState<ObjectSelectView> implements ObjectSelectView {
    @Override
    public void startLoading() {
        StartLoadingCommand command = new StartLoadingCommand();
        // Queueing comes first so the call is stored even with no view attached.
        // AddToEndSingleStrategy drops the previous StartLoadingCommand and appends this one.
        mViewCommands.beforeApply(command);

        // Returning early leaves the stored command for replay when a view attaches, and
        // afterApply is skipped.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ObjectSelectView view : mViews) {
            view.startLoading();
        }

        mViewCommands.afterApply(command);
    }

    public class StartLoadingCommand extends ViewCommand<ObjectSelectView> {
        StartLoadingCommand() {
            super("startLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ObjectSelectView view) {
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

        for (ObjectSelectView view : mViews) {
            view.finishLoading();
        }

        mViewCommands.afterApply(command);
    }

    public class FinishLoadingCommand extends ViewCommand<ObjectSelectView> {
        FinishLoadingCommand() {
            super("finishLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ObjectSelectView view) {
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

        for (ObjectSelectView view : mViews) {
            view.failedLoading(message);
        }

        mViewCommands.afterApply(command);
    }

    public class FailedLoadingCommand extends ViewCommand<ObjectSelectView> {
        public final String message;

        FailedLoadingCommand(String message) {
            super("failedLoading", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ObjectSelectView view) {
            view.failedLoading(message);
        }
    }

    @Override
    public void hideError() {
        HideErrorCommand command = new HideErrorCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ObjectSelectView view : mViews) {
            view.hideError();
        }

        mViewCommands.afterApply(command);
    }

    public class HideErrorCommand extends ViewCommand<ObjectSelectView> {
        HideErrorCommand() {
            // hideError is its own kind, so it does not remove a queued FailedLoadingCommand.
            // failedLoading("x") then hideError() replays as show x then hide, while another
            // failedLoading afterwards moves the error behind the hide.
            super("hideError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ObjectSelectView view) {
            view.hideError();
        }
    }

    @Override
    public void addRepositories(List<GuardedObject> guardedObjects) {
        AddRepositoriesCommand command = new AddRepositoriesCommand(guardedObjects);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (ObjectSelectView view : mViews) {
            view.addRepositories(guardedObjects);
        }

        mViewCommands.afterApply(command);
    }

    public class AddRepositoriesCommand extends ViewCommand<ObjectSelectView> {
        /**
         * Stores the caller's list reference, so later changes to that list are what a replay
         * delivers.
         */
        public final List<GuardedObject> guardedObjects;

        AddRepositoriesCommand(List<GuardedObject> guardedObjects) {
            // AddToEndStrategy never removes earlier batches. Lists A, B and C added while
            // detached replay as three addRepositories calls in that order, so the view must
            // append rather than replace.
            super("addRepositories", AddToEndStrategy.class);
            this.guardedObjects = guardedObjects;
        }

        @Override
        public void apply(ObjectSelectView view) {
            view.addRepositories(guardedObjects);
        }
    }

}
