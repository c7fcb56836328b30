/*
 * Records each call a presenter makes on EventView as a command in the inherited queue and
 * forwards it to every attached view, so views that attach later get the queued commands replayed.
 * The three loading calls keep only their latest copy. Every addEvents list is kept, so a
 * reattached view rebuilds its list from all batches in order.
 */
package ru.brarimex.security_manager.presentation.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

import java.util.List;

import ru.brarimex.security_manager.presentation.model.Event;

public class EventView$$State extends MvpViewState<EventView> implements EventView {
    @Override
    public void startLoading() {
        StartLoadingCommand command = new StartLoadingCommand();
        // The command is queued first, so even with no view attached it waits in the queue for the
        // next view.
        mViewCommands.beforeApply(command);

        // With no view attached, the method returns before afterApply, which runs only once the
        // call has reached at least one view.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (EventView view : mViews) {
            view.startLoading();
        }

        mViewCommands.afterApply(command);
    }

    public class StartLoadingCommand extends ViewCommand<EventView> {
        StartLoadingCommand() {
            // AddToEndSingleStrategy replaces an earlier command of the same kind. For example,
            // after startLoading, finishLoading and startLoading, the queue holds finishLoading
            // then startLoading, and replay ends with loading shown.
            super("startLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EventView view) {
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

        for (EventView view : mViews) {
            view.finishLoading();
        }

        mViewCommands.afterApply(command);
    }

    public class FinishLoadingCommand extends ViewCommand<EventView> {
        FinishLoadingCommand() {
            super("finishLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EventView view) {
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

        for (EventView view : mViews) {
            view.failedLoading(message);
        }

        mViewCommands.afterApply(command);
    }

    public class FailedLoadingCommand extends ViewCommand<EventView> {
        public final String message;

        FailedLoadingCommand(String message) {
            // The message travels in the command, so replay shows the same text; a later
            // failedLoading replaces this one.
            super("failedLoading", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(EventView view) {
            view.failedLoading(message);
        }
    }

    @Override
    public void addEvents(List<Event> events) {
        AddEventsCommand command = new AddEventsCommand(events);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (EventView view : mViews) {
            view.addEvents(events);
        }

        mViewCommands.afterApply(command);
    }

    public class AddEventsCommand extends ViewCommand<EventView> {
        public final List<Event> events;

        AddEventsCommand(List<Event> events) {
            // AddToEndStrategy never drops an earlier addEvents, so after two days are loaded in
            // turn, a newly attached view receives both lists.
            super("addEvents", AddToEndStrategy.class);
            this.events = events;
        }

        @Override
        public void apply(EventView view) {
            view.addEvents(events);
        }
    }

}
