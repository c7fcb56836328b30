/*
 * Shows Event rows, each of which can expand to show the event's images. Tapping the down control
 * toggles imageContainer. When it is hidden, one ImageView is created per image name, and Picasso
 * loads it from a URL built from the security_manager.images_url system property, or a default
 * base, plus the events upload path. When it is shown, its children are removed and it is hidden.
 * bind empties and hides the container and tints three text views with the event type colour, so a
 * recycled row starts collapsed.
 */
package ru.brarimex.security_manager.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.app.SecurityManagerApp;
import ru.brarimex.security_manager.databinding.ItemEventBinding;
import ru.brarimex.security_manager.presentation.model.Event;
import ru.brarimex.security_manager.ui.common.DataBoundListAdapter;
import ru.brarimex.security_manager.util.Objects;

/**
 * Адаптер для событий
 */
public class EventAdapter extends DataBoundListAdapter<Event, ItemEventBinding> {
    private final DataBindingComponent dataBindingComponent;
    private Context context;

    public EventAdapter(DataBindingComponent dataBindingComponent
            , Context context) {
        this.dataBindingComponent = dataBindingComponent;
        this.context = context;
    }

    @Override
    protected ItemEventBinding createBinding(ViewGroup parent) {
        final ItemEventBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.item_event, parent, false,
                        dataBindingComponent);

        binding.down.setOnClickListener(v -> {
            Event event = binding.getEvent();
            if (event != null) {
                // The container's visibility is the only record of whether the row is expanded;
                // there is no separate flag.
                if (binding.imageContainer.getVisibility() == View.GONE) {
                    binding.imageContainer.setVisibility(View.VISIBLE);
                    for (int i = 0; i < event.getImages().length; i++) {
                        ImageView imageView = new ImageView(context);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        // With the property unset and an image name a.jpg, this yields the default
                        // base followed by upload/images/events/a.jpg.
                        String url = System.getProperty("security_manager.images_url", "https://storage.example/") + "upload/images/events/" + event.getImages()[i];
                        Log.e("URL", url);
                        // Each view is added at a fixed 480 by 640 size, matching the resize
                        // requested from Picasso below.
                        binding.imageContainer.addView(imageView, 480, 640);
                        Picasso.with(SecurityManagerApp.getAppComponent().getContext())
                                .load(url)
                                .resize(480, 640)
                                .into(imageView);
                    }
                    // The progress view is hidden once every load has been started, not when the
                    // images finish loading.
                    binding.progress.setVisibility(View.GONE);
                } else {
                    if (binding.imageContainer.getChildCount() > 0) {
                        try {
                            // All children are removed from index 0 so the next expansion rebuilds
                            // the images from scratch instead of adding duplicates.
                            binding.imageContainer.removeViews(0, binding
                                    .imageContainer
                                    .getChildCount());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    binding.imageContainer.setVisibility(View.GONE);
                }

            }

        });


        return binding;
    }

    @Override
    protected void bind(ItemEventBinding binding, Event item) {
        binding.setEvent(item);
        // Clearing and hiding here keeps images built for a previous event from showing on a
        // recycled row.
        binding.imageContainer.removeAllViews();
        binding.imageContainer.setVisibility(View.GONE);
        // The colour is accepted with or without a # anywhere in it: ff0000 becomes #ff0000 before
        // parsing, while #ff0000 is used unchanged.
        binding.type.setTextColor(Color.parseColor(item.getEventTypeColor().contains("#") ?
                item.getEventTypeColor() : "#" + item.getEventTypeColor()));
        binding.titleType.setTextColor(Color.parseColor(item.getEventTypeColor().contains("#") ?
                item.getEventTypeColor() : "#" + item.getEventTypeColor()));
        binding.time.setTextColor(Color.parseColor(item.getEventTypeColor().contains("#") ?
                item.getEventTypeColor() : "#" + item.getEventTypeColor()));

    }

    @Override
    protected boolean areItemsTheSame(Event oldItem, Event newItem) {
        // Two events are the same entry when both the time they were added and their comment
        // match.
        return Objects.equals(oldItem.getAddedAt(), newItem.getAddedAt())
                && Objects.equals(oldItem.getComment(), newItem.getComment());
    }

    @Override
    protected boolean areContentsTheSame(Event oldItem, Event newItem) {
        // Only the event type colour decides whether a matched row must be rebound.
        return Objects.equals(oldItem.getEventTypeColor(), newItem.getEventTypeColor());
    }


}
