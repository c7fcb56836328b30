/*
 * Binds RoundTemplate items to item_round layouts through data binding, by overriding
 * DataBoundListAdapter's binding creation, bind step and two comparison hooks. Each binding gets
 * two click handlers when it is created: tapping the row calls clickCallback, and tapping its
 * start button calls clickStart. Both handlers read the round from the binding at click time, so a
 * recycled binding reports the item bound to it last.
 */
package ru.brarimex.security_manager.ui.adapter;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.databinding.ItemRoundBinding;
import ru.brarimex.security_manager.presentation.model.RoundTemplate;
import ru.brarimex.security_manager.ui.common.DataBoundListAdapter;
import ru.brarimex.security_manager.util.Objects;

public class RoundAdapter extends DataBoundListAdapter<RoundTemplate, ItemRoundBinding> {

    private final DataBindingComponent dataBindingComponent;
    private final ClickCallback clickCallback;
    private final ClickStart clickStart;

    public RoundAdapter(DataBindingComponent dataBindingComponent, @Nullable ClickCallback clickCallback, ClickStart clickStart) {
        this.dataBindingComponent = dataBindingComponent;
        this.clickCallback = clickCallback;
        this.clickStart = clickStart;
    }

    @Override
    protected ItemRoundBinding createBinding(ViewGroup parent) {
        ItemRoundBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), R.layout.item_round,
                        parent, false, dataBindingComponent);
        // Skips the call when nothing is bound yet or no callback was given; the row callback is
        // marked nullable in the constructor.
        binding.getRoot().setOnClickListener(v -> {
            RoundTemplate round = binding.getRound();
            if (round != null && clickCallback != null) {
                clickCallback.onClick(round);
            }
        });
        binding.start.setOnClickListener(v -> {
            RoundTemplate round = binding.getRound();
            if (round != null && clickStart != null) {
                clickStart.onClick(round);
            }
        });
        return binding;
    }


    @Override
    protected void bind(ItemRoundBinding binding, RoundTemplate item) {
        binding.setRound(item);
    }

    /**
     * Two rounds count as the same item only when both name and systemId match.
     */
    @Override
    protected boolean areItemsTheSame(RoundTemplate oldItem, RoundTemplate newItem) {
        return Objects.equals(oldItem.name, newItem.name)
                && Objects.equals(oldItem.systemId, newItem.systemId);
    }

    /**
     * Only description is compared, so rounds that differ in other fields but share a description
     * are treated as having unchanged content.
     */
    @Override
    protected boolean areContentsTheSame(RoundTemplate oldItem, RoundTemplate newItem) {
        return Objects.equals(oldItem.description, newItem.description);
    }

    public interface ClickCallback {
        void onClick(RoundTemplate round);
    }
    public interface ClickStart {
        void onClick(RoundTemplate round);
    }
}
