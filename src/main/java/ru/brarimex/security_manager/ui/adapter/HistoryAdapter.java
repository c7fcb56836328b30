/*
 * Shows past patrol rounds and, for any round whose status is not dont_start, offers two views of
 * its checkpoint results. The actionDetail control toggles an inline panel. On each opening, the
 * panel shows start and end times, duration, passed-checkpoint and checklist counts, and a pie
 * chart of passed versus not passed. Tapping the row opens a dialog listing the round's
 * checkpoints through a ResultAdapter. bind collapses the panel, and both diff checks return
 * false.
 */
package ru.brarimex.security_manager.ui.adapter;

import android.app.Activity;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;
import java.util.List;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.databinding.ItemHistoryBinding;
import ru.brarimex.security_manager.fieldset.FieldValue;
import ru.brarimex.security_manager.presentation.model.Checkpoint;
import ru.brarimex.security_manager.presentation.model.CheckpointResult;
import ru.brarimex.security_manager.presentation.model.RoundResult;
import ru.brarimex.security_manager.ui.common.DataBoundListAdapter;

/**
 * Адаптер для истории обходов
 */
public class HistoryAdapter extends DataBoundListAdapter<RoundResult, ItemHistoryBinding> {
    private final ClickCallback clickCallback;
    private final DataBindingComponent dataBindingComponent;
    private Activity activity;


    public HistoryAdapter(Activity activity,
                          DataBindingComponent dataBindingComponent,
                          ClickCallback checkpointClickCallback) {
        this.clickCallback = checkpointClickCallback;
        this.dataBindingComponent = dataBindingComponent;
        this.activity = activity;
    }

    @Override
    protected ItemHistoryBinding createBinding(ViewGroup parent) {
        final ItemHistoryBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.item_history, parent, false,
                        dataBindingComponent);

        // Statistics are recomputed every time the panel is opened, so they reflect the round
        // currently bound to the row.
        binding.actionDetail.setOnClickListener(v -> {
            RoundResult roundResult = binding.getRoundResult();
            if (roundResult != null && roundResult.getCheckpoints() != null
                    && !roundResult.status.equalsIgnoreCase("dont_start")) {
                if (binding.detail.getVisibility() == View.GONE) {
                    binding.detail.setVisibility(View.VISIBLE);
                    if (roundResult.dateBegin != null) {
                        binding.timeBegin.setText(roundResult.getTimeFormatted() + " " + roundResult.getDateFormatted());
                    }
                    if (roundResult.dateFinish != null) {
                        binding.timeEnd.setText(roundResult.getTimeEndFormatted() + " " + roundResult.getDateEndFormatted());
                    }
                    if (roundResult.dateBegin != null && roundResult.dateFinish != null) {
                        // Полная длительность обхода в минутах
                        binding.duration.setText((roundResult.dateFinish.getTime() - roundResult.dateBegin.getTime()) / 60000 + " мин");
                    }
                    // yes and no count checkpoints with and without a passing time, while checked
                    // and length count true values and all Boolean values in their checklists.
                    int yes = 0;
                    int no = 0;
                    int checked = 0;
                    int length = 0;
                    for (CheckpointResult checkpointResult :
                            roundResult.getCheckpoints()) {
                        if (checkpointResult.getPassingTime() == null) {
                            no++;
                        } else {
                            yes++;
                        }
                        if (checkpointResult.getFieldSetValueJson() != null &&
                                checkpointResult.getFieldSetValueJson().getFieldValues() != null) {

                            for (FieldValue item :
                                    checkpointResult.getFieldSetValueJson().getFieldValues().values()) {
                                // Only Boolean field values count toward the checklist; values of
                                // any other type are skipped in both counters.
                                if (item.getValue() instanceof Boolean) {
                                    length++;
                                    if ((boolean) item.getValue()) {
                                        checked++;
                                    }
                                }
                            }
                        }
                    }
                    // With 3 of 5 checkpoints passed, this shows 3/5.
                    binding.count.setText(yes + "/" + roundResult.getCheckpoints().size());
                    binding.countChecklist.setText(checked + "/" + length);
                    PieChart mChart = binding.chart;
                    List<PieEntry> entries = new ArrayList<>();
                    // Values are shown as shares of the total: 3 passed and 2 not passed display
                    // as 60% and 40%.
                    mChart.setUsePercentValues(true);
                    mChart.setEntryLabelColor(Color.BLACK);
                    mChart.getDescription().setEnabled(false);
                    entries.add(new PieEntry(yes, "Пройдено"));
                    entries.add(new PieEntry(no, "Не пройдено"));
                    PieDataSet dataSet = new PieDataSet(entries, roundResult.getRoundTemplateObject().getName());
                    // Colours follow entry order, so the accent colour marks passed checkpoints
                    // and light grey marks the rest.
                    dataSet.setColors(new int[]{activity.getResources().getColor(R.color.colorAccent)
                            , activity.getResources().getColor(R.color.light_grey)});
                    PieData data = new PieData(dataSet);
                    data.setValueFormatter(new PercentFormatter());
                    mChart.setData(data);
                    mChart.invalidate();
                } else {
                    binding.detail.setVisibility(View.GONE);
                }
            }
        });

        binding.getRoot().setOnClickListener(v -> {
            RoundResult roundResult = binding.getRoundResult();
            // The dialog opens only when a callback was supplied and the round has a checkpoint
            // list and did not fail to start.
            if (roundResult != null && clickCallback != null && roundResult.getCheckpoints() != null
                    && !roundResult.status.equalsIgnoreCase("dont_start")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                View dialog_view = activity.getLayoutInflater().inflate(R.layout.dialog_list, null);
                builder.setView(dialog_view);
                builder.setPositiveButton("Ok", (dialog, id) -> dialog.cancel());
                AlertDialog alertDialog = builder.create();
                RecyclerView listView = (RecyclerView) dialog_view.findViewById(R.id.list);
                ResultAdapter resultAdapter = new ResultAdapter(activity);
                List<Checkpoint> checkpoints = new ArrayList<>();
                listView.setAdapter(resultAdapter);
                listView.setLayoutManager(
                        new LinearLayoutManager(activity));
                for (CheckpointResult checkpointResult :
                        roundResult.getCheckpoints()) {
                    Checkpoint el = checkpointResult.getCheckpointObject();
                    // The result's passing time is copied onto the checkpoint only when present,
                    // so ResultAdapter can show it; otherwise the checkpoint's own value is kept.
                    if (checkpointResult.getPassingTime() != null) {
                        el.setPassingTime(checkpointResult.getPassingTime());
                    }
                    checkpoints.add(el);
                }
                resultAdapter.addAll(checkpoints);
                alertDialog.show();
                // The window is sized after show() so the dialog spans the full screen width and
                // wraps its content height.
                alertDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        });

        return binding;
    }

    @Override
    protected void bind(ItemHistoryBinding binding, RoundResult item) {
        binding.setRoundResult(item);
        // Collapsing here keeps a recycled row from showing the previous round's statistics.
        if (binding.detail.getVisibility() == View.VISIBLE) {
            binding.detail.setVisibility(View.GONE);
        }

    }

    @Override
    protected boolean areItemsTheSame(RoundResult oldItem, RoundResult newItem) {
        // Returning false means no two rounds are ever matched as the same item.
        return false;
    }

    @Override
    protected boolean areContentsTheSame(RoundResult oldItem, RoundResult newItem) {
        // Likewise, no two rounds are ever treated as having the same content.
        return false;
    }


    public interface ClickCallback {
        void onClick(RoundResult roundResult);
    }
}
