/*
 * Passes a presenter's PeopleView calls on to every attached screen while recording them in the
 * Moxy command queue. Each method wraps its call in a command, hands it to beforeApply, forwards
 * the call to each view in mViews, then hands it to afterApply. A screen that attaches later can
 * be brought up to date from the queued commands. Loading and error commands keep only the latest
 * of each kind, while addVisitors keeps every batch in call order.
 */
package ru.brarimex.security_manager.presentation.view.people;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

import java.util.List;

import ru.brarimex.security_manager.presentation.model.Visitor;

public class PeopleView$$State extends MvpViewState<PeopleView> implements PeopleView {

    @Override
    public void startLoading() {
        StartLoadingCommand startLoadingCommand = new StartLoadingCommand();
        // The command is queued before the no-view check, so a call made while nothing is attached
        // is not lost; the early return then skips both delivery and afterApply.
        mViewCommands.beforeApply(startLoadingCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PeopleView peopleView : mViews) {
            peopleView.startLoading();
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

        for (PeopleView peopleView : mViews) {
            peopleView.finishLoading();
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

        for (PeopleView peopleView : mViews) {
            peopleView.failedLoading(message);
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

        for (PeopleView peopleView : mViews) {
            peopleView.hideError();
        }

        mViewCommands.afterApply(hideErrorCommand);
    }

    @Override
    public void addVisitors(List<Visitor> visitors) {
        AddVisitorsCommand addVisitorsCommand = new AddVisitorsCommand(visitors);
        mViewCommands.beforeApply(addVisitorsCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PeopleView peopleView : mViews) {
            peopleView.addVisitors(visitors);
        }

        mViewCommands.afterApply(addVisitorsCommand);
    }

    public class StartLoadingCommand extends ViewCommand<PeopleView> {
        StartLoadingCommand() {
            // AddToEndSingleStrategy drops an earlier queued command of the same kind before
            // appending. Start and finish are separate kinds, so calls start, finish, start leave
            // the queue as finish then start, and a replay ends in the loading state.
            super("startLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PeopleView mvpView) {
            mvpView.startLoading();
        }
    }

    public class FinishLoadingCommand extends ViewCommand<PeopleView> {
        FinishLoadingCommand() {
            super("finishLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PeopleView mvpView) {
            mvpView.finishLoading();
        }
    }

    public class FailedLoadingCommand extends ViewCommand<PeopleView> {
        /**
         * Holds the message given to failedLoading so the same text reaches a view that attaches
         * after the failure.
         */
        public final String message;

        FailedLoadingCommand(String message) {
            super("failedLoading", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(PeopleView mvpView) {
            mvpView.failedLoading(message);
        }
    }

    public class HideErrorCommand extends ViewCommand<PeopleView> {
        HideErrorCommand() {
            // Queued apart from failedLoading, so both can sit in the queue together and replay in
            // the order they were last called.
            super("hideError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PeopleView mvpView) {
            mvpView.hideError();
        }
    }

    public class AddVisitorsCommand extends ViewCommand<PeopleView> {
        /**
         * Stores the caller's list reference as passed, so a replay delivers whatever that list
         * holds at replay time.
         */
        public final List<Visitor> visitors;

        AddVisitorsCommand(List<Visitor> visitors) {
            // AddToEndStrategy appends every call: lists of 10 and then 5 visitors reach a
            // late-attaching view as two addVisitors calls, in that order.
            super("addVisitors", AddToEndStrategy.class);
            this.visitors = visitors;
        }

        @Override
        public void apply(PeopleView mvpView) {
            mvpView.addVisitors(visitors);
        }
    }
}
