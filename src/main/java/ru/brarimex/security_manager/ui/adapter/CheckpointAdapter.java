/*
 * Shows Checkpoint items in a data-bound list and forwards row taps to a callback only when the
 * current user may manage positions. The base DataBoundListAdapter calls createBinding to inflate
 * item_checkpoint with the injected binding component, and calls bind to attach each item. The two
 * comparison methods decide which rows count as the same entry and which need rebinding.
 * getPositionFromCode lets callers find a row by checkpoint code.
 */
package ru.brarimex.security_manager.ui.adapter;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.databinding.ItemCheckpointBinding;
import ru.brarimex.security_manager.presentation.model.Checkpoint;
import ru.brarimex.security_manager.ui.common.DataBoundListAdapter;
import ru.brarimex.security_manager.util.Objects;
import ru.brarimex.security_manager.util.UserUtil;

/**
 * Адаптер для точек контроля
 */
public class CheckpointAdapter extends DataBoundListAdapter<Checkpoint, ItemCheckpointBinding> {
    private final ClickCallback repoClickCallback;
    private final DataBindingComponent dataBindingComponent;

    public CheckpointAdapter(DataBindingComponent dataBindingComponent,
                             ClickCallback repoClickCallback) {
        this.dataBindingComponent = dataBindingComponent;
        this.repoClickCallback = repoClickCallback;
    }

    @Override
    protected ItemCheckpointBinding createBinding(ViewGroup parent) {
        final ItemCheckpointBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.item_checkpoint, parent, false,
                        dataBindingComponent);

        // The listener is set once per inflated row and reads the bound checkpoint at click time,
        // so a recycled row reports whatever item it currently holds.
        binding.getRoot().setOnClickListener(v -> {
            Checkpoint checkpoint = binding.getCheckpoint();
            if (checkpoint != null && repoClickCallback != null && UserUtil.getUserPositionManage()) {
                repoClickCallback.onClick(checkpoint, getPosition());
            }
        });
        return binding;
    }

    @Override
    protected void bind(ItemCheckpointBinding binding, Checkpoint item) {
        binding.setCheckpoint(item);
    }

    @Override
    protected boolean areItemsTheSame(Checkpoint oldItem, Checkpoint newItem) {
        // A row's identity is the pair name plus systemId, so equal names with different systemId
        // values count as different rows.
        return Objects.equals(oldItem.name, newItem.name)
                && Objects.equals(oldItem.systemId, newItem.systemId);
    }

    @Override
    protected boolean areContentsTheSame(Checkpoint oldItem, Checkpoint newItem) {
        // Only description is compared, so a change in any other field alone is not treated as a
        // content change.
        return Objects.equals(oldItem.description, newItem.description);
    }

    public int getPositionFromCode(String code) {
        // The loop keeps scanning after a match, so the result is the index of the last item whose
        // code equals the argument, or -1 when nothing matches or the list is empty.
        int i = -1;
        for (int j = 0; j < getItemCount(); j++) {
            if (getItems().get(j).getCode().equals(code)) {
                i = j;
            }
        }
        return i;
    }


    public interface ClickCallback {
        void onClick(Checkpoint checkpoint, int pos);
    }
}
