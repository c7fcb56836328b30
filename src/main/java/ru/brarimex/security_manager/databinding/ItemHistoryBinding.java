/*
 * Declares the typed view handle for the item_history layout: twelve view references, among them a
 * PieChart, plus two bindable variables, a round template and a round result. Instances come from
 * the inflate or bind factories, each of which casts what the data binding library returns for
 * R.layout.item_history. A subclass implements both setters and decides which views they refresh;
 * views it does not write, such as chart and the count fields, are simply exposed here for other
 * code to use.
 */
package ru.brarimex.security_manager.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.presentation.model.RoundResult;
import ru.brarimex.security_manager.presentation.model.RoundTemplate;

public abstract class ItemHistoryBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final RelativeLayout actionArea;
    @NonNull
    public final Button actionDetail;
    @NonNull
    public final CardView cardCheckpoint;
    @NonNull
    public final PieChart chart;
    @NonNull
    public final RelativeLayout contentArea;
    @NonNull
    public final TextView count;
    @NonNull
    public final TextView countChecklist;
    @NonNull
    public final LinearLayout detail;
    @NonNull
    public final TextView duration;
    @NonNull
    public final TextView roundTitle;
    @NonNull
    public final TextView timeBegin;
    @NonNull
    public final TextView timeEnd;
    @android.databinding.Bindable
    protected RoundTemplate mRoundTemplate;
    @android.databinding.Bindable
    protected RoundResult mRoundResult;

    /**
     * Passes root and localFieldCount unchanged to ViewDataBinding and stores the views in
     * parameter order; many parameters share a type such as TextView or RelativeLayout, so a
     * swapped argument would compile yet put the wrong view in the field.
     */
    protected ItemHistoryBinding(Object bindingComponent, View root, int localFieldCount,
                                 RelativeLayout actionArea, Button actionDetail, CardView cardCheckpoint, PieChart chart, RelativeLayout contentArea,
                                 TextView count, TextView countChecklist, LinearLayout detail, TextView duration,
                                 TextView roundTitle, TextView timeBegin, TextView timeEnd) {
        super(bindingComponent, root, localFieldCount);
        this.actionArea = actionArea;
        this.actionDetail = actionDetail;
        this.cardCheckpoint = cardCheckpoint;
        this.chart = chart;
        this.contentArea = contentArea;
        this.count = count;
        this.countChecklist = countChecklist;
        this.detail = detail;
        this.duration = duration;
        this.roundTitle = roundTitle;
        this.timeBegin = timeBegin;
        this.timeEnd = timeEnd;
    }

    /**
     * How, and whether, a new template reaches the views is left to the subclass.
     */
    public abstract void setRoundTemplate(@Nullable RoundTemplate roundTemplate);

    @Nullable
    public RoundTemplate getRoundTemplate() {
        return mRoundTemplate;
    }

    public abstract void setRoundResult(@Nullable RoundResult roundResult);

    @Nullable
    public RoundResult getRoundResult() {
        return mRoundResult;
    }

    @NonNull
    public static ItemHistoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; with attachToRoot false, root only supplies layout
        // parameters and the returned view is not added to it.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemHistoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot,
                               @Nullable Object bindingComponent) {
        // The cast holds only if R.layout.item_history maps to an ItemHistoryBinding; any other
        // binding class makes it throw ClassCastException.
        return (ItemHistoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_history, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemHistoryBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemHistoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a container itself.
        return (ItemHistoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_history, null, false, bindingComponent);
    }

    @NonNull
    public static ItemHistoryBinding bind(@NonNull View view) {
        // Wraps a view already inflated from item_history instead of creating new views.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemHistoryBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // This bind call resolves to ViewDataBinding's three-argument static helper, which takes
        // the component first, not to this class's two-argument overload.
        return (ItemHistoryBinding)bind(bindingComponent, view, R.layout.item_history);
    }
}
