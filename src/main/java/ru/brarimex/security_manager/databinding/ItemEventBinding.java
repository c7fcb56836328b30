/*
 * Declares the typed view handle for the item_event layout: ten view references that a subclass
 * passes in from the inflated tree, plus the event being shown. Callers get an instance from the
 * inflate or bind factories, and every one of them ends in a cast of what the data binding library
 * returns for R.layout.item_event. Callers then pass an Event to setEvent, which the subclass
 * implements to store it and schedule the view update.
 */
package ru.brarimex.security_manager.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.presentation.model.Event;

public abstract class ItemEventBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout actionArea;
    @NonNull
    public final android.widget.TextView comment;
    @NonNull
    public final android.widget.RelativeLayout contentArea;
    @NonNull
    public final android.widget.Button down;
    @NonNull
    public final android.widget.LinearLayout imageContainer;
    @NonNull
    public final android.widget.ProgressBar progress;
    @NonNull
    public final android.widget.TextView time;
    @NonNull
    public final android.widget.TextView titleAuthor;
    @NonNull
    public final android.widget.TextView titleType;
    @NonNull
    public final android.widget.TextView type;
    @android.databinding.Bindable
    protected Event mEvent;

    /**
     * Passes root and localFieldCount unchanged to ViewDataBinding and stores each view in the
     * matching field; the argument order must match the parameter list, because two views of the
     * same type swapped would still compile.
     */
    protected ItemEventBinding(Object bindingComponent, View root_, int localFieldCount, android.widget.LinearLayout actionArea, android.widget.TextView comment, android.widget.RelativeLayout contentArea, android.widget.Button down, android.widget.LinearLayout imageContainer, android.widget.ProgressBar progress, android.widget.TextView time, android.widget.TextView titleAuthor, android.widget.TextView titleType, android.widget.TextView type) {
        super(bindingComponent, root_, localFieldCount);
        this.actionArea = actionArea;
        this.comment = comment;
        this.contentArea = contentArea;
        this.down = down;
        this.imageContainer = imageContainer;
        this.progress = progress;
        this.time = time;
        this.titleAuthor = titleAuthor;
        this.titleType = titleType;
        this.type = type;
    }

    public abstract void setEvent(@Nullable Event event);

    @Nullable
    public Event getEvent() {
        return mEvent;
    }

    @NonNull
    public static ItemEventBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil; with attachToRoot false, root
        // only supplies layout parameters and the returned view is not added to it.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemEventBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot,
                               @Nullable Object bindingComponent) {
        // The cast holds only if R.layout.item_event maps to an ItemEventBinding; any other
        // binding class makes it throw ClassCastException.
        return (ItemEventBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_event, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemEventBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemEventBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a container itself.
        return (ItemEventBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_event, null, false, bindingComponent);
    }

    @NonNull
    public static ItemEventBinding bind(@NonNull View view) {
        // Wraps a view that was already inflated from item_event, such as a reused row, instead of
        // creating new views.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemEventBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // This bind call resolves to ViewDataBinding's three-argument static helper, which takes
        // the component first and the layout id last, not to this class's two-argument overload.
        return (ItemEventBinding)bind(bindingComponent, view, R.layout.item_event);
    }
}
