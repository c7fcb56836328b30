/*
 * Shows the register of vehicles currently on site in a RecyclerView and lets that list be
 * searched through the Filterable contract. Two lists are kept. mObjects is what the adapter
 * displays. mOriginalObjects is the full register; it is created from mObjects the first time a
 * filter runs, and until then it is null and every update goes straight to mObjects. addAll,
 * addSingle and removeSingle also keep a count of entries for one hard-coded renter name and store
 * it through UserUtil; addSingle and removeSingle also post it as a CountCarEvent. Taps on a row
 * go to the PassAction given to the constructor.
 */
package ru.brarimex.security_manager.ui.adapter;

import android.graphics.Color;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stfalcon.frescoimageviewer.ImageViewer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.presentation.model.ArrivalRegister;
import ru.brarimex.security_manager.presentation.model.CarCategory;
import ru.brarimex.security_manager.presentation.model.CarZone;
import ru.brarimex.security_manager.presentation.model.ParkingPlace;
import ru.brarimex.security_manager.util.ParseStringUtil;
import ru.brarimex.security_manager.util.UserUtil;
import ru.brarimex.security_manager.util.eventbus.CountCarEvent;

public class RegisterAdapter extends RecyclerView.Adapter<RegisterAdapter.ViewHolder> implements Filterable {

    /**
     * Callback for a tapped row; it receives the ArrivalRegister bound to that row at the time of
     * the tap.
     */
    public interface PassAction {
        void onPass(ArrivalRegister pass);
    }


    private PassAction mPassAction;
    /**
     * Rows currently displayed. publishResults replaces this list with the filter output, so it
     * may hold only a subset of the full register.
     */
    private List<ArrivalRegister> mObjects;
    /**
     * Guards reads and swaps of both lists, because performFiltering copies them on a background
     * thread while the update methods run on the caller's thread.
     */
    private final Object mLock = new Object();
    private ValueFilter mValueFilter;
    /**
     * Full unfiltered register, null until the first filter pass. Once it is set, add and remove
     * change this list, and mObjects shows those changes only after the filter runs again.
     */
    private List<ArrivalRegister> mOriginalObjects;
    /**
     * Running count of rows whose renter name equals the hard-coded value. addAll rebuilds it from
     * scratch; addSingle and removeSingle move it by one.
     */
    private int countArrivalProm = 0;

    public RegisterAdapter(PassAction passAction) {
        mObjects = new ArrayList<>();
        mPassAction = passAction;
    }

    @NonNull
    @Override
    public RegisterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_car, parent, false);

        return new RegisterAdapter.ViewHolder(view, mPassAction);
    }

    @Override
    public void onBindViewHolder(@NonNull RegisterAdapter.ViewHolder holder, int position) {
        // Every branch below either sets or hides its view, because holders are recycled and a
        // skipped view would keep the previous row's content.
        ArrivalRegister pass = mObjects.get(position);
        // A null number or model shows a fixed placeholder text instead of staying blank.
        if (pass.getCarNumber() != null)
            holder.mNumberView.setText(pass.getCarNumber());
        else
            holder.mNumberView.setText("По факту");
        if (pass.getCarModel() != null) {
            holder.mModelView.setText(pass.getCarModel());
        } else
            holder.mModelView.setText("По факту");

        if (pass.getCarPass().getRenter() != null) {
            // Shows the renter name with " - brand" added only when a brand exists, so name X with
            // brand Y gives "X - Y" and name X alone gives "X".
            holder.mNameView.setText(pass.getCarPass().getRenter().getName() + (pass.getCarPass().getRenter().getBrend() != null ? " - " + (pass.getCarPass().getRenter().getBrend()) : ""));

            // Parking places are shown only for a renter with a non-empty list; in every other
            // case the view is GONE.
            if (pass.getCarPass().getRenter().getParkingPlaces() != null && pass.getCarPass().getRenter().getParkingPlaces().size() > 0) {

                String[] res = new String[pass.getCarPass().getRenter().getParkingPlaces().size()];

                if (res.length == 0) {
                    holder.mParkingView.setText(ParseStringUtil
                            .getHeaderText("Парковочные места: " + " Нет", 19));
                } else {
                    // Collects each place title so that Arrays.toString renders them as, for
                    // example, "[A1, B2]" after the label.
                    for (int i = 0; i < res.length; i++) {
                        res[i] = pass.getCarPass().getRenter().getParkingPlaces().get(i).getTitle();
                    }
                    holder.mParkingView.setText("Парковочные места: " + Arrays.toString(res));

                }
               holder.mParkingView.setVisibility(View.VISIBLE);
            } else {
                holder.mParkingView.setVisibility(View.GONE);
            }
        } else {
            holder.mParkingView.setVisibility(View.GONE);
        }

        // A missing zone makes the view INVISIBLE, so it still takes layout space, unlike the
        // category view below, which is removed with GONE.
        if (pass.getCarZone() != null) {
            CarZone c = (CarZone) pass.getCarZone();
            holder.mCarZone.setVisibility(View.VISIBLE);
            holder.mCarZone.setText(ParseStringUtil.getHeaderText("Зона остановки: " + c.getTitle(), 16));
        }else
            holder.mCarZone.setVisibility(View.INVISIBLE);


        if (pass.getCarCategory() != null) {
            holder.mCategoryView.setVisibility(View.VISIBLE);
            CarCategory c = (CarCategory) pass.getCarCategory();
            holder.mCategoryView.setText(ParseStringUtil.getHeaderText("Категория: " + c.getTitle(), 11));

        } else {
            holder.mCategoryView.setVisibility(View.GONE);
        }

        // The photo button is shown only when an arrival photo name exists. Its listener captures
        // this row's pass and is replaced on every bind.
        if(pass.getArrivePhotoName() != null){
            holder.btnPhoto.setVisibility(View.VISIBLE);
            holder.btnPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    View viewImage = view;
                    List<String> photos = new ArrayList<>();
                    // The photo address is a base URL read from a system property (with a built-in
                    // default), followed by a fixed path and the photo name.
                    photos.add(System.getProperty("security_manager.images_url", "https://photos.example/") + "upload/images/arrivals_car/" + pass.getArrivePhotoName());
                    // Opens a full-screen viewer that shows the single photo.
                    new ImageViewer.Builder<>(viewImage.getContext(), photos)
                            .setStartPosition(0)
                            .show();
                }
            });
        }else{
            holder.btnPhoto.setVisibility(View.GONE);
        }

        // Shows the type title, or empty text when the pass has no type.
        holder.mTypeView.setText(pass.getCarPass().getType() != null ? pass.getCarPass().getType().getTitle() : "");

        // The type color is stored without its leading hash, so "FF0000" becomes "#FF0000".
        // Color.parseColor throws IllegalArgumentException for text it cannot parse. Rows without
        // a color get a white background.
        if (pass.getCarPass().getType() != null && pass.getCarPass().getType().getColor() != null && pass.getCarPass().getType().getColor().length() > 0) {
            holder.carLayout.setBackgroundColor(Color.parseColor("#" + pass.getCarPass().getType().getColor()));
        } else {
            holder.carLayout.setBackgroundColor(Color.WHITE);
        }


        if (pass.getArriveTimestamp() != null) {
            holder.mTimeOnObjectView.setVisibility(View.VISIBLE);
            // Resets the row background to transparent before the overdue check, so a recycled row
            // that was red does not stay red.
            holder.itemView.setBackgroundColor(0);
            holder.mTimeOnObjectView.setTextColor(holder.itemView.getResources().getColor(R.color.black));
            // Milliseconds since arrival, measured in wall-clock time.
            long diff = new Date().getTime() - pass.getArriveTimestamp().getTime();
            // Setting the base this far before now makes the chronometer show time elapsed since
            // arrival. For example, an arrival 5 minutes ago shows 05:00 and keeps counting.
            holder.mTimeOnObjectView.setBase(SystemClock.elapsedRealtime() - diff);
            holder.mTimeOnObjectView.start();

            // time on object is given in minutes
            if (pass.getTimeOnObject() != null && pass.getTimeOnObject() * 60 * 1000 < diff) {
                // Overdue case: with a 30-minute limit the threshold is 30*60*1000 = 1,800,000 ms,
                // so a car present for 31 minutes turns both the row and the timer red. A null
                // limit never marks the row.
                holder.itemView.setBackgroundColor(holder.itemView.getResources().getColor(R.color.red));
                holder.mTimeOnObjectView.setTextColor(holder.itemView.getResources().getColor(R.color.red));
            }
        } else {
            // Stops the chronometer of a recycled holder that was still counting for a previous
            // row.
            holder.mTimeOnObjectView.stop();
            holder.mTimeOnObjectView.setVisibility(View.GONE);
            holder.itemView.setBackgroundColor(0);
        }
        // Stored last, so a tap on this holder hands the currently bound item to PassAction.
        holder.pass = pass;
    }

    @Override
    public int getItemCount() {
        return mObjects != null ? mObjects.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Replaces the whole register. If a filter has already run, only the master list is replaced,
     * and the visible rows stay as the last filter produced them. The renter count is rebuilt and
     * stored through UserUtil, but no CountCarEvent is posted here.
     */
    public void addAll(Collection<? extends ArrivalRegister> collection) {
        countArrivalProm = 0;
        synchronized (mLock) {
            if (mOriginalObjects != null) {
                mOriginalObjects.clear();
                mOriginalObjects.addAll(collection);
            } else {
                mObjects.clear();
                mObjects.addAll(collection);
            }
        }
        for (ArrivalRegister ar : collection
        ) {
            // Counts rows whose renter name equals the hard-coded renter; entries with no renter
            // are skipped.
            if (ar.getCarPass().getRenter() != null && ar.getCarPass().getRenter().getName().equals("Промавтоматика")) {
                countArrivalProm++;
            }
        }
        UserUtil.setCountProm(countArrivalProm);
        notifyDataSetChanged();
    }

    /**
     * Puts the new entry at the front. It builds a fresh list with the new entry first and the
     * existing entries after it, then swaps that list in under the lock, leaving the old list
     * object unchanged.
     */
    public void addSingle(ArrivalRegister passes) {
        synchronized (mLock) {
            List<ArrivalRegister> newList = new ArrayList<>();
            newList.add(passes);
            if (mOriginalObjects != null) {
                newList.addAll(mOriginalObjects);
                mOriginalObjects = newList;
            } else {
                newList.addAll(mObjects);
                mObjects = newList;
            }
        }
        // Raises the count, stores it and posts it, so CountCarEvent listeners see the new total.
        if (passes.getCarPass().getRenter() != null && passes.getCarPass().getRenter().getName().equals("Промавтоматика")) {
            UserUtil.setCountProm(++countArrivalProm);
            EventBus.getDefault().post(new CountCarEvent(countArrivalProm));
        }
        notifyDataSetChanged();
    }

    /**
     * Removes the first entry with the given id, from the master list once filtering has begun and
     * from the displayed list before that. An unknown id changes nothing but still refreshes the
     * view. The renter count drops by one, and is posted, only when the removed entry belongs to
     * that renter.
     */
    public void removeSingle(long id) {
        synchronized (mLock) {
            if (mOriginalObjects != null) {
                for (int i = 0; i < mOriginalObjects.size(); i++) {
                    if (mOriginalObjects.get(i).getId() == id) {
                        if (mOriginalObjects.get(i).getCarPass().getRenter() != null && mOriginalObjects.get(i).getCarPass().getRenter().getName().equals("Промавтоматика")) {
                            UserUtil.setCountProm(--countArrivalProm);
                            EventBus.getDefault().post(new CountCarEvent(countArrivalProm));
                        }
                        mOriginalObjects.remove(mOriginalObjects.get(i));
                        // Stops at the first match instead of continuing over a list whose indexes
                        // have just shifted.
                        break;
                    }
                }

            } else {
                for (int i = 0; i < mObjects.size(); i++) {
                    if (mObjects.get(i).getId() == id) {
                        if (mObjects.get(i).getCarPass().getRenter() != null && mObjects.get(i).getCarPass().getRenter().getName().equals("Промавтоматика")) {
                            UserUtil.setCountProm(--countArrivalProm);
                            EventBus.getDefault().post(new CountCarEvent(countArrivalProm));
                        }
                        mObjects.remove(mObjects.get(i));
                        break;
                    }
                }
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Holds the views of one item_car row and forwards taps on that row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            Chronometer.OnChronometerTickListener {

        View itemView;
        TextView mNumberView;
        TextView mModelView;
        TextView mNameView;
        TextView mParkingView;
        TextView mTypeView;
        Chronometer mTimeOnObjectView;
        ArrivalRegister pass;
        PassAction mPassAction;
        RelativeLayout carLayout;
        TextView mCategoryView,mCarZone;
        Button btnPhoto;

        ViewHolder(View view, PassAction passAction) {
            super(view);
            itemView = view;
            btnPhoto = view.findViewById(R.id.btn_photo);
            mNumberView = view.findViewById(R.id.number);
            mModelView = view.findViewById(R.id.model);
            mNameView = view.findViewById(R.id.name);
            mParkingView = view.findViewById(R.id.parking);
            mTypeView = view.findViewById(R.id.type);
            mTimeOnObjectView = view.findViewById(R.id.time);
            mCarZone = view.findViewById(R.id.carZoneText);
            carLayout = view.findViewById(R.id.carLayout);
            mCategoryView = view.findViewById(R.id.car_category);
            // Makes the whole row clickable and registers this holder for chronometer ticks.
            view.setOnClickListener(this);
            mTimeOnObjectView.setOnChronometerTickListener(this);
            mPassAction = passAction;
        }

        @Override
        public void onClick(View v) {
            // Clears the departure recognition flag on the bound entry before handing it to the
            // callback.
            pass.setDepartureRecognition(false);
            mPassAction.onPass(pass);
        }

        @Override
        public void onChronometerTick(Chronometer chronometer) {

        }
    }

    /**
     * Creates the filter on first use and returns the same instance on every later call.
     */
    @Override
    public Filter getFilter() {
        if (mValueFilter == null) {
            mValueFilter = new ValueFilter();
        }
        return mValueFilter;
    }

    private class ValueFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // NOTE: this function is *always* called from a background thread, and
            // not the UI thread.

            FilterResults results = new FilterResults();

            // The first filter pass copies the displayed rows into the master list; every later
            // search starts from the master list.
            if (mOriginalObjects == null) {
                synchronized (mLock) {
                    mOriginalObjects = new ArrayList<>(mObjects);
                }
            }

            // A null or empty query returns a copy of the whole master list.
            if (constraint == null || constraint.length() == 0) {
                ArrayList<ArrivalRegister> list;
                synchronized (mLock) {
                    list = new ArrayList<>(mOriginalObjects);
                }
                results.values = list;
                results.count = list.size();

            } else {
                // The query is lowercased, and so is every searched field, which makes matching
                // case-insensitive.
                String filterString = constraint.toString().toLowerCase();

                ArrayList<ArrivalRegister> list;
                synchronized (mLock) {
                    // Works on a copy taken under the lock, so updates made during the loop do not
                    // affect the iteration.
                    list = new ArrayList<>(mOriginalObjects);
                }
                final int count = list.size();
                ArrayList<ArrivalRegister> nlist = new ArrayList<>();

                for (int i = 0; i < count; i++) {
                    ArrivalRegister arrivalRegister = list.get(i);
                    String value = "";
                    // Builds one lowercase string from model, number, renter name, brand, type
                    // title and parking titles. A missing field adds only spaces, and a renter
                    // with no parking places adds a fixed word instead.
                    value += arrivalRegister.getCarModel() != null ? arrivalRegister.getCarModel().toLowerCase() + " " : " ";
                    value += arrivalRegister.getCarNumber() != null ? arrivalRegister.getCarNumber().toLowerCase() + " " : " ";
                    value += arrivalRegister.getCarPass().getRenter() != null && arrivalRegister.getCarPass().getRenter().getName() != null ? arrivalRegister.getCarPass().getRenter().getName().toLowerCase() + " " : " ";
                    value += arrivalRegister.getCarPass().getRenter() != null && arrivalRegister.getCarPass().getRenter().getBrend() != null ? arrivalRegister.getCarPass().getRenter().getBrend().toLowerCase() : "";
                    value += " " + (arrivalRegister.getCarPass().getType() != null ? arrivalRegister.getCarPass().getType().getTitle().toLowerCase() : "");
                    if (arrivalRegister.getCarPass().getRenter() != null
                            && arrivalRegister.getCarPass().getRenter().getParkingPlaces() != null
                            && !arrivalRegister.getCarPass().getRenter().getParkingPlaces().isEmpty()) {
                        for (ParkingPlace pp : arrivalRegister.getCarPass().getRenter().getParkingPlaces()
                        ) {
                            value += " " + pp.getTitle().toLowerCase() + " ";
                        }
                    } else
                        value += " нет ";

                    // An entry matches if the whole string starts with the query, which lets a
                    // multi-word query match, or if any single space-separated word contains it.
                    // For a value "camry a123bc x ...", "camry a1" matches as a prefix and "123"
                    // matches inside "a123bc", but "a123bc x" matches neither way.
                    if (value.startsWith(filterString)) {
                        nlist.add(arrivalRegister);
                    } else { // is match
                        String[] valueWords = value.split(" ");
                        for (String w : valueWords
                        ) {
                            if (w.contains(filterString)) {
                                nlist.add(arrivalRegister);
                                // The break stops the same entry from being added once for each
                                // matching word.
                                break;
                            }
                        }
                    }
                }

                for (ArrivalRegister arrivalRegister : list
                ) {

                }


                results.values = nlist;
                results.count = nlist.size();

            }
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread under the Filter contract; the result list becomes the
            // displayed list.
            mObjects = (List<ArrivalRegister>) results.values;
            notifyDataSetChanged();
        }
    }
}
