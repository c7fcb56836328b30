/*
 * Binds CarRegister items to data-bound store rows through DataBoundListAdapter, which calls
 * createBinding, bind and the two comparison methods. Besides the binding's own setCarRegister,
 * bind sets a status label and icon by hand from the car's status. The two comparisons let the
 * base class tell which rows are the same car and which of those changed.
 */
package ru.brarimex.security_manager.ui.adapter;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.databinding.ItemStoreBinding;
import ru.brarimex.security_manager.presentation.model.CarRegister;
import ru.brarimex.security_manager.ui.common.DataBoundListAdapter;
import ru.brarimex.security_manager.util.Objects;

public class StoreAdapter extends DataBoundListAdapter<CarRegister, ItemStoreBinding> {

    /**
     * Passed to each inflated binding so that the layout uses this component's binding adapters.
     */
    private final DataBindingComponent dataBindingComponent;

    public StoreAdapter(DataBindingComponent dataBindingComponent) {
        this.dataBindingComponent = dataBindingComponent;
    }

    @Override
    protected ItemStoreBinding createBinding(ViewGroup parent) {
        ItemStoreBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_store,
                parent,
                false,
                dataBindingComponent);
        return binding;
    }

    @Override
    protected void bind(ItemStoreBinding binding, CarRegister item) {
        // The status text and icon are looked up on the root view and set by hand. A null item is
        // still passed to the binding but leaves both views unchanged.
        binding.setCarRegister(item);
        TextView status = binding.getRoot().findViewById(R.id.status);
        ImageView statusImage = binding.getRoot().findViewById(R.id.status_image);
        if (item != null){
            // equals is called on getStatus, so a null status throws here. Any status that matches
            // none of the four constants falls through to the final, sold-car label and icon.
            if (item.getStatus().equals(CarRegister.STATUS_LEFT)){
                status.setText("УБЫЛА");
                statusImage.setImageDrawable(binding.getRoot().getResources().getDrawable(R.drawable.ic_reply_black_24dp));
            } else if (item.getStatus().equals(CarRegister.STATUS_ON_SERVICE)) {
                status.setText("НА ОБСЛУЖИВАНИИ");
                statusImage.setImageDrawable(binding.getRoot().getResources().getDrawable(R.drawable.ic_build_black_24dp));
            }else if (item.getStatus().equals(CarRegister.STATUS_WAITING)) {
                status.setText("ОЖИДАЕМ");
                statusImage.setImageDrawable(binding.getRoot().getResources().getDrawable(R.drawable.ic_watch_later_black_24dp));
            }else if (item.getStatus().equals(CarRegister.STATUS_STORE)) {
                status.setText("НА СКЛАДЕ");
                statusImage.setImageDrawable(binding.getRoot().getResources().getDrawable(R.drawable.ic_directions_car_black_24dp));
            }else {
                status.setText("ПРОДАНА");
                statusImage.setImageDrawable(binding.getRoot().getResources().getDrawable(R.drawable.ic_attach_money_black_24dp));
            }
        }
    }


    @Override
    protected boolean areItemsTheSame(CarRegister oldItem, CarRegister newItem) {
        // A row's identity is model plus number; for example, the same model with a different
        // plate number counts as a different row.
        return Objects.equals(oldItem.getModel(), newItem.getModel())
                && Objects.equals(oldItem.getNumber(), newItem.getNumber());
    }

    /**
     * The VIN and the status are compared, the row's values besides model and number.
     */
    @Override
    protected boolean areContentsTheSame(CarRegister oldItem, CarRegister newItem) {
        return Objects.equals(oldItem.getVin(), newItem.getVin())
                && Objects.equals(oldItem.getStatus(), newItem.getStatus());
    }
}
