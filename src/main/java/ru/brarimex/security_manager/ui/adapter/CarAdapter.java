/*
 * Shows vehicle passes as cards in a RecyclerView and offers a search filter that also turns
 * matching blacklist entries into "brick" passes. mObjects is always the list that is bound.
 * mOriginalObjects stays null until the first filter run and from then on holds the full set.
 * After that point addAll, addSingle, updateSingle and removeSingle edit the full set, and the
 * screen changes only when the filter runs again. The constructor registers the adapter on the
 * default EventBus, so every CountCarEvent rebinds all rows. Tapping a card passes its Pass to the
 * PassAction callback, except for brick passes.
 */
package ru.brarimex.security_manager.ui.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.presentation.model.BlackCar;
import ru.brarimex.security_manager.presentation.model.CarZone;
import ru.brarimex.security_manager.presentation.model.ParkingPlace;
import ru.brarimex.security_manager.presentation.model.Pass;
import ru.brarimex.security_manager.presentation.model.WorkflowLog;
import ru.brarimex.security_manager.util.ParseStringUtil;
import ru.brarimex.security_manager.util.UserUtil;
import ru.brarimex.security_manager.util.Utils;
import ru.brarimex.security_manager.util.eventbus.CountCarEvent;

public class CarAdapter extends RecyclerView.Adapter<CarAdapter.ViewHolder>
        implements Filterable {

    /**
     * Guards the list swaps and copies that are shared between the filter's worker thread and the
     * mutators called from the UI side. notifyDataSetChanged is always called after the lock is
     * released.
     */
    private final Object mLock = new Object();
    /**
     * Created lazily by getFilter, and the same instance is reused for every query.
     */
    private ValueFilter mValueFilter;
    /**
     * Replaced wholesale by publishResults, so after filtering it is a filter result rather than
     * the master list.
     */
    private List<Pass> mObjects = new ArrayList<>();
    /**
     * Null means no filter has run yet, and the mutators then edit mObjects directly. Once it is
     * set it is never reset to null, so mutations go here from then on.
     */
    private List<Pass> mOriginalObjects;
    /**
     * Read only by performFiltering for a non-empty query. Changing it does not refresh the
     * visible list by itself.
     */
    private List<BlackCar> mBlackCarObjects = new ArrayList<>();

    private PassAction mPassAction;

    /**
     * Receives the Pass behind a tapped card. Brick passes are never delivered to it.
     */
    public interface PassAction {
        void onPass(Pass pass);
    }

    /**
     * Caches the views of one item_car row. The pass field is assigned at the end of
     * onBindViewHolder, so a click always refers to the pass most recently bound to this row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        Pass pass;
        View itemView;
        TextView mNumberView;
        TextView mModelView;
        TextView mNameView;
        TextView mCategoryView;
        TextView mVinNumber;
        TextView mRoute;
        TextView mParkingView;
        TextView mPropertyInView;
        TextView mPropertyOutView;
        TextView mComment;
        TextView mTypeView;
        TextView mApprovingText;
        TextView mBrickText;
        TextView mTimeOnText;
        TextView mCarZone;

        TextView mDateRange;
        RelativeLayout carLayout;
        LinearLayout brickLayout;
        Button btnPhoto;
        ImageView mBrickImage;

        PassAction mPassAction;

        /**
         * Looks every view up once so that binding does no repeated findViewById calls.
         */
        ViewHolder(View view, PassAction passAction) {
            super(view);
            itemView = view;
            mNumberView = view.findViewById(R.id.number);
            mModelView = view.findViewById(R.id.model);
            mNameView = view.findViewById(R.id.name);
            mCategoryView = view.findViewById(R.id.car_category);
            mVinNumber = view.findViewById(R.id.vinNumber);
            mRoute = view.findViewById(R.id.route);
            mParkingView = view.findViewById(R.id.parking);
            mPropertyInView = view.findViewById(R.id.propertyIn);
            mPropertyOutView = view.findViewById(R.id.propertyOut);
            mComment = view.findViewById(R.id.comment);
            mTypeView = view.findViewById(R.id.type);
            mApprovingText = view.findViewById(R.id.approvingText);
            mBrickText = view.findViewById(R.id.brick_text);
            mTimeOnText = view.findViewById(R.id.time_on_text);
            mCarZone = view.findViewById(R.id.carZoneText);
            mDateRange = view.findViewById(R.id.dateRange);
            carLayout = view.findViewById(R.id.carLayout);
            brickLayout = view.findViewById(R.id.brick_layout);
            btnPhoto = view.findViewById(R.id.btn_photo);
            mBrickImage = view.findViewById(R.id.brick_view);
            view.setOnClickListener(this);
            mPassAction = passAction;
        }

        @Override
        public void onClick(View view) {
            // Relies on onBindViewHolder having set pass before any click. Blacklist rows created
            // by the filter carry the brick flag, so tapping them does nothing.
            if(!pass.getBrickPass()) mPassAction.onPass(pass);

        }
    }

    /**
     * After registration, onMessagePass receives every CountCarEvent posted to the default bus on
     * the main thread.
     */
    public CarAdapter(PassAction passAction) {
        mPassAction = passAction;
        EventBus.getDefault().register(this);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing false for attachToRoot lets RecyclerView attach the row itself while still using
        // the parent's layout params.
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_car, parent, false);
        return new ViewHolder(view, mPassAction);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Pass pass = mObjects.get(position);

        // Holders are recycled, so strike-through flags, the photo button and the banner left over
        // from a previous pass are cleared before anything is set.
        holder.btnPhoto.setVisibility(View.GONE);
        holder.mNumberView.setPaintFlags(0);
        holder.mNameView.setPaintFlags(0);
        holder.mModelView.setPaintFlags(0);
        holder.brickLayout.setVisibility(View.GONE);

        // A null plate number shows a fixed placeholder label instead of an empty line.
        if(pass.getNumber() != null) {
            holder.mNumberView.setText(pass.getNumber());
        } else {
            holder.mNumberView.setText("По факту");
        }

        if(pass.getModel() != null) {
            holder.mModelView.setText(pass.getModel());
        } else {
            holder.mModelView.setText("По факту");
        }

        if (pass.getComment() != null) {
            holder.mComment.setVisibility(View.VISIBLE);
            // The number passed to getHeaderText is the character length of the label prefix;
            // "Комментарий: " is 13 characters. The same pattern holds for every call below, for
            // example 19 for "Парковочные места: ".
            holder.mComment.setText(ParseStringUtil.getHeaderText("Комментарий: " + pass.getComment(), 13));
        } else {
            holder.mComment.setVisibility(View.GONE);
        }

        // Passes whose type is paid get a paid or unpaid banner. Later steps can overwrite it,
        // because the brick branch and the used one-day check set the same banner views after this
        // one.
        if (pass.getType() != null && pass.getType().getPaid()) {
            if (!pass.getPaid()) {

                    holder.brickLayout.setVisibility(View.VISIBLE);
                    holder.mBrickText.setText("ЗАЯВКА НЕ ОПЛАЧЕНА!!!");
                    holder.mBrickImage.setImageDrawable(holder.itemView.getContext().getResources().getDrawable(R.drawable.shop_items_catalog_image1001));

            } else {
                holder.brickLayout.setVisibility(View.VISIBLE);
                holder.mBrickText.setText("ЗАЯВКА ОПЛАЧЕНА!!!");
                holder.mBrickImage.setImageDrawable(holder.itemView.getContext().getResources().getDrawable(R.drawable.ruble));
            }
        } else {
            holder.brickLayout.setVisibility(View.GONE);
        }

        // Brick passes are built by the filter from blacklist entries and carry only an id, model,
        // number and comment. Every other field is therefore cleared or hidden so that nothing
        // from a recycled regular pass stays visible. The zone line is set to INVISIBLE rather
        // than GONE, so its space stays reserved.
        if(pass.getBrickPass()) {
            holder.mParkingView.setVisibility(View.GONE);
            holder.mNameView.setText("");
            holder.mTypeView.setText("");
            holder.mDateRange.setText("");
            holder.mCategoryView.setVisibility(View.GONE);
            holder.mTimeOnText.setVisibility(View.GONE);
            holder.mPropertyInView.setVisibility(View.GONE);
            holder.mPropertyOutView.setVisibility(View.GONE);
            holder.mVinNumber.setVisibility(View.GONE);
            holder.mRoute.setVisibility(View.GONE);
            holder.mCarZone.setVisibility(View.INVISIBLE);
            holder.mApprovingText.setVisibility(View.GONE);
            holder.brickLayout.setVisibility(View.VISIBLE);
            holder.mBrickText.setText("НЕ ПРОПУСКАТЬ!!!");
            holder.carLayout.setBackgroundColor(Color.WHITE);
            holder.mBrickImage.setImageDrawable(holder.itemView.getContext().getResources().getDrawable(R.drawable.shop_items_catalog_image1001));
        } else {


            // getRenter() is dereferenced without a null check, so every non-brick pass must carry
            // a renter. The brand is appended after " - " only when it is present.
            holder.mNameView.setText(pass.getRenter().getName() + (pass.getRenter().getBrend() != null ? " - " + pass.getRenter().getBrend() : ""));
            String userObj = UserUtil.getUserObject();
            // For one particular user object and renter name, the current count from
            // UserUtil.getCountProm() is appended to the name. onMessagePass rebinds all rows,
            // which keeps that count current.
            if(userObj.contains("МАЗ-Паскер") && pass.getRenter().getName().equals("Промавтоматика")) {
                String nameCounter = holder.mNameView.getText().toString() + " (Машин на территории - " + UserUtil.getCountProm() + ")";
                holder.mNameView.setText(nameCounter);
            }

            if (pass.getRenter().getParkingPlaces() != null && pass.getRenter().getParkingPlaces().size() > 0) {
                // For example, places titled "A1" and "B2" are rendered by Arrays.toString as
                // "[A1, B2]" after the label.
                String[] parkingTitles = new String[pass.getRenter().getParkingPlaces().size()];

                if(parkingTitles.length == 0) {
                    holder.mParkingView.setText(ParseStringUtil.getHeaderText("Парковочные места: " + " Нет", 19));
                } else {
                    for (int j = 0; j < parkingTitles.length; j++) {
                        parkingTitles[j] = pass.getRenter().getParkingPlaces().get(j).getTitle();
                    }
                    holder.mParkingView.setText(ParseStringUtil.getHeaderText("Парковочные места: " + Arrays.toString(parkingTitles), 19));
                }
                holder.mParkingView.setVisibility(View.VISIBLE);
            } else {
                holder.mParkingView.setVisibility(View.GONE);
            }

            // The category shows only when the pass type enables categories and the pass actually
            // has one.
            if (pass.getType() != null && pass.getType().getUseCategory() && pass.getCarCategory() != null) {

                holder.mCategoryView.setVisibility(View.VISIBLE);
                holder.mCategoryView.setText(ParseStringUtil.getHeaderText("Категория: " + pass.getCarCategory().getTitle(), 11));
            } else {
                holder.mCategoryView.setVisibility(View.GONE);
            }

            if (pass.getType() != null && pass.getType().getTimeBegin() != null && pass.getType().getTimeEnd() != null) {
                holder.mTimeOnText.setVisibility(View.VISIBLE);
                Date startTime, endTime;
                // The parser uses SimpleDateFormat's default locale pattern, and the output keeps
                // only hours and minutes. If either bound fails to parse, the whole time line is
                // hidden rather than shown half-filled.
                SimpleDateFormat formats = new SimpleDateFormat();
                SimpleDateFormat output = new SimpleDateFormat("HH:mm");
                try {
                    startTime = formats.parse(pass.getType().getTimeBegin());
                    endTime = formats.parse(pass.getType().getTimeEnd());

                    holder.mTimeOnText
                            .setText("Время действия заявки: "
                                    + output.format(startTime) + " - "
                                    + output.format(endTime));

                } catch (ParseException e) {
                    e.printStackTrace();
                    holder.mTimeOnText.setVisibility(View.GONE);
                }
            } else {
                holder.mTimeOnText.setVisibility(View.GONE);
            }

            // When the type tracks property, both lines are shown, and a missing value is
            // displayed as "Нет".
            if (pass.getType() != null && pass.getType().getProperty()) {
                holder.mPropertyInView.setVisibility(View.VISIBLE);
                holder.mPropertyOutView.setVisibility(View.VISIBLE);
                holder.mPropertyInView.setText(ParseStringUtil.getHeaderText("Ввоз: " + (pass.getPropertyIn() != null ? pass.getPropertyIn() : "Нет"), 6));
                holder.mPropertyOutView.setText(ParseStringUtil.getHeaderText("Вывоз: " + (pass.getPropertyOut() != null ? pass.getPropertyOut() : "Нет"), 7));
            } else {
                holder.mPropertyInView.setVisibility(View.GONE);
                holder.mPropertyOutView.setVisibility(View.GONE);
            }

            if (pass.getType() != null && pass.getType().getVin() && pass.getVin() != null) {
                holder.mVinNumber.setVisibility(View.VISIBLE);
                holder.mVinNumber.setText(ParseStringUtil.getHeaderText("VIN автомобиля: " + pass.getVin(), 16));
            } else {
                holder.mVinNumber.setVisibility(View.GONE);
            }

            if (pass.getType() != null && pass.getType().getRoute() && pass.getRoute() != null) {
                holder.mRoute.setVisibility(View.VISIBLE);
                holder.mRoute.setText(ParseStringUtil.getHeaderText("Маршрут: " + pass.getRoute(), 9));
            } else {
                holder.mRoute.setVisibility(View.GONE);
            }

            // Zone titles are upper-cased and joined with spaces, so zones "a" and "b" become "A B
            // " with a trailing space. INVISIBLE keeps the row height stable when there are no
            // zones.
            if (pass.getCarZones() != null && pass.getCarZones().size() > 0) {

                StringBuilder carZones = new StringBuilder();

                for(CarZone carZone :pass.getCarZones()) {
                    carZones.append(carZone.getTitle().toUpperCase()).append(" ");
                }

                holder.mCarZone.setVisibility(View.VISIBLE);
                holder.mCarZone.setText(ParseStringUtil.getHeaderText("Доступные зоны: " + carZones.toString(), 16));

            } else {
                holder.mCarZone.setVisibility(View.INVISIBLE);
            }

            if (pass.getLogs() != null && pass.getLogs().size() > 0) {
                holder.mApprovingText.setVisibility(View.VISIBLE);
                // The header is set first and each log line is then appended. Logs with null text
                // are skipped, so the header can appear with no entries under it.
                holder.mApprovingText.setText(ParseStringUtil.getHeaderText("Комментарии cогласования: \n", 27));

                for (WorkflowLog workflowLog : pass.getLogs()) {
                    if(workflowLog.getText() != null) {
                        holder.mApprovingText.append(workflowLog.getDateText() + " " + workflowLog.getUserText() + ": " + workflowLog.getText() + "\n");
                    }
                }
            } else {
                holder.mApprovingText.setVisibility(View.GONE);
            }

            // When both dates are null the pass is shown as permanent. Equal formatted bounds show
            // a single date, and anything else shows "begin-end".
            if(pass.getDateBegin() == null && pass.getDateEnd() == null) {
                holder.mDateRange.setText("Постоянная");
            } else if(pass.getDateBeginFormatted().equals(pass.getDateEndFormatted())) {
                holder.mDateRange.setText(pass.getDateBeginFormatted());
            } else {
                holder.mDateRange.setText(pass.getDateBeginFormatted() + "-" + pass.getDateEndFormatted());
            }

            if(pass.getType() != null && pass.getType().getColor() != null && pass.getType().getColor().length() > 0) {
                // The type colour is stored without '#', so "FFCC00" becomes "#FFCC00".
                // Color.parseColor throws IllegalArgumentException for text it cannot parse.
                holder.carLayout.setBackgroundColor(Color.parseColor("#" + pass.getType().getColor()));
            } else {
                holder.carLayout.setBackgroundColor(Color.WHITE);
            }

            if(pass.getDateBegin() != null && pass.getDateEnd() != null) {
                // A one-day pass that has already been used is struck through
                if(Utils.isOneDayDate(pass.getDateBegin(), pass.getDateEnd()) && pass.getArrivalsCount() > 0) {
                    holder.mNumberView.setPaintFlags(holder.mNumberView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.mNameView.setPaintFlags(holder.mNameView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.mModelView.setPaintFlags(holder.mModelView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.brickLayout.setVisibility(View.VISIBLE);
                    holder.mBrickText.setText("ЭТА ЗАЯВКА УЖЕ ИСПОЛЬЗОВАЛАСЬ!!! СОЗДАЙТЕ НОВУЮ ЗАЯВКУ НА ВЪЕЗД");
                    holder.mBrickImage.setImageDrawable(holder.itemView.getContext().getResources().getDrawable(R.drawable.shop_items_catalog_image1001));

                }

            }

            holder.mTypeView.setText(pass.getType() != null ? pass.getType().getTitle() : "");
         }
        // Assigned for both branches so that onClick sees the pass shown in this row.
        holder.pass = pass;
    }

    @Override
    public int getItemCount() {
        // Reports the size of the currently bound list, which is the filtered result once a filter
        // has run.
        return mObjects != null ? mObjects.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Replaces the contents of the array with the specified Collection.
     *
     * @param collection The Collection to put into the array.
     */
    public void addAll(Collection<? extends Pass> collection) {
        // After a filter has run, this replaces only the master list. The visible rows still show
        // the previous filter result until the filter is run again.
        synchronized (mLock) {
            if (mOriginalObjects != null) {
                mOriginalObjects.clear();
                mOriginalObjects.addAll(collection);
            } else {
                mObjects.clear();
                mObjects.addAll(collection);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Adds the specified item at the start of the array, dropping any item with the same id.
     *
     * @param pass The item to add at the start of the array.
     */
    public void addSingle(Pass pass) {
        // Builds a new list with the given pass first, followed by every other item whose id
        // differs. For example, [A(1), B(2)] plus B'(2) becomes [B', A], so an existing copy moves
        // to the top.
        synchronized (mLock) {
            List<Pass> objects = new ArrayList<>();
            objects.add(pass);

            // Once filtering is active, the master list is rebuilt and the displayed list is left
            // as it was.
            if (mOriginalObjects != null) {
                for (Pass p : mOriginalObjects)
                if(pass.getId() != p.getId()) {
                    objects.add(p);
                }
                mOriginalObjects = objects;
            } else {
                for (Pass p : mObjects)
                    if(pass.getId() != p.getId()) {
                        objects.add(p);
                    }
                mObjects = objects;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces every item that has the same id as the specified item.
     *
     * @param pass The item to update.
     */
    public void updateSingle(Pass pass) {
        // Replaces every item whose id matches, in place and without changing the order. If no id
        // matches, nothing is added.
        synchronized (mLock) {
            if (mOriginalObjects != null) {
                for (int i = 0; i < mOriginalObjects.size(); i++) {
                    if(pass.getId() == mOriginalObjects.get(i).getId()) {
                        mOriginalObjects.set(i, pass);
                    }
                }
            } else {
                for (int i = 0; i < mObjects.size(); i++) {
                    if(pass.getId() == mObjects.get(i).getId()) {
                        mObjects.set(i, pass);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Removes only the first item whose id equals passId and then stops. Which list is edited
     * follows the same mOriginalObjects rule as the other mutators.
     */
    public void removeSingle(long passId) {

        synchronized (mLock) {
            if (mOriginalObjects != null) {
                for (int i = 0; i < mOriginalObjects.size(); i++) {
                    if(mOriginalObjects.get(i).getId() == passId) {
                        mOriginalObjects.remove(mOriginalObjects.get(i));
                        break;
                    }
                }
            } else {
                for (int i = 0; i < mObjects.size(); i++) {
                    if(mObjects.get(i).getId() == passId) {
                        mObjects.remove(mObjects.get(i));
                        break;
                    }

                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the blacklist contents. Because notifyDataSetChanged is not called here, the new
     * entries appear only on the next filter run with a non-empty query.
     */
    public void addAllBlackCars(Collection<? extends BlackCar> collection) {
        synchronized (mLock) {
            if (mBlackCarObjects != null) {
                mBlackCarObjects.clear();
            }
            mBlackCarObjects.addAll(collection);
        }
    }

    /**
     * Runs on the main thread, as the subscription requests, and rebinds every row so values such
     * as the renter counter are refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessagePass(CountCarEvent event) {
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        // Returning the same Filter instance lets later queries work on the same adapter state.
        if (mValueFilter == null) {
            mValueFilter = new ValueFilter();
        }

        return mValueFilter;
    }

    private class ValueFilter extends Filter {

        //Invoked in a worker thread to filter the data according to the constraint.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // The first run snapshots the current list as the master set. Later runs keep using
            // that snapshot plus whatever the mutators have put into it.
            if (mOriginalObjects == null) {
                synchronized (mLock) {
                    mOriginalObjects = new ArrayList<Pass>(mObjects);
                }
            }
            // A null or empty query takes the else branch and restores the full list.
            if (constraint != null && constraint.length() != 0) {
                String filterString = constraint.toString().toLowerCase();

                ArrayList<Pass> list;
                synchronized (mLock) {
                    // Filtering works on a copy, so the mutators can change the master list while
                    // this loop runs.
                    list = new ArrayList<Pass>(mOriginalObjects);
                }

                int count = list.size();
                final ArrayList<Pass> contains = new ArrayList<>();
                final ArrayList<Pass> rasContains = new ArrayList<>();
                final ArrayList<Pass> modelContains = new ArrayList<>();
                final ArrayList<Pass> blackCars = new ArrayList<>();

                Pass filterableString;
                String containsString;

                for (int i = 0; i < count; i++) {
                    filterableString = list.get(i);
                    // Builds one lower-cased search text per pass from the model, number, renter
                    // name, brand and type title. Missing parts become spaces, and parking-place
                    // titles or " нет " are appended after it.
                    containsString = (filterableString.getModel() != null ? filterableString.getModel().toLowerCase() + " " : " ")
                    /*for model*/
                            + (filterableString.getNumber() != null ? filterableString.getNumber().toLowerCase() + " " : " ")
                    /*for number*/
                            + (filterableString.getRenter() != null && (filterableString.getRenter().getName() != null)
                                ? filterableString.getRenter().getName().toLowerCase() + " " : " ")
                    /*for renter*/
                            + " "
                           +(filterableString.getRenter() != null && filterableString.getRenter().getBrend() != null ? filterableString.getRenter().getBrend().toLowerCase() : "")
                    /*for brend*/
                            + " "
                            + (filterableString.getType() != null ? filterableString.getType().getTitle().toLowerCase() : "");
                                /*for title*/

                    if(filterableString.getRenter() != null && filterableString.getRenter().getParkingPlaces() != null && !filterableString.getRenter().getParkingPlaces().isEmpty()) {
                        for (ParkingPlace pl :filterableString.getRenter().getParkingPlaces()) {
                            containsString += " " + pl.getTitle().toLowerCase() + " ";
                        }
                    } else {
                        containsString += " нет ";
                    }

                    // Numbers longer than 8 characters that Utils.isValidCarNumber accepts are
                    // matched as a substring anywhere. If characters 1–2 equal characters 6–7, the
                    // pass goes to rasContains, otherwise to modelContains. For example,
                    // "а123вс123" gives "12" and "12", so it goes to rasContains. Such a pass that
                    // does not match is dropped; it does not fall through to the later checks.
                    if (filterableString.getNumber() != null && filterableString.getNumber().length() > 8 && Utils.isValidCarNumber(filterableString.getNumber())) {

                        if(containsString.contains(filterString)) {

                            if(filterableString.getNumber().substring(1, 3).equals(filterableString.getNumber().substring(6, 8))) {
                                rasContains.add(filterableString);
                            } else {
                                modelContains.add(filterableString);
                            }
                        }
                    } else if (filterableString.getNumber() != null && !Utils.isValidCarNumber(filterableString.getNumber())) {

                        if(containsString.contains(filterString)) {
                            contains.add(filterableString);
                        }
                    } else if (containsString.startsWith(filterString)) {

                        modelContains.add(filterableString);

                    } else {
                        final String[] words = containsString.split(" ");

                        for (String word : words) {

                            if (word.contains(filterString)) {
                                modelContains.add(filterableString);
                                break;
                            }
                        }
                    }
                }

                List<BlackCar> blackCarObjects;
                synchronized (mLock) {
                    // The blacklist is copied under the lock so that addAllBlackCars cannot change
                    // it mid-loop.
                    blackCarObjects = mBlackCarObjects != null ? new ArrayList<BlackCar>(mBlackCarObjects) : null;
                }

                if(blackCarObjects != null && blackCarObjects.size() > 0) {
                    for(int i = 0 ; i < blackCarObjects.size(); i++) {
                        // Each blacklist entry becomes a brick Pass, with the last argument true.
                        // Its Long id is narrowed with intValue.
                        Pass p = new Pass(
                                blackCarObjects.get(i).getId().intValue(),
                                blackCarObjects.get(i).getModel(),
                                blackCarObjects.get(i).getNumber(),
                                blackCarObjects.get(i).getComment(),
                                true);

                        // A blacklist entry matches when "model number" starts with the query, or
                        // when any space-separated word of it contains the query.
                        String compareStr = (p.getModel() != null ? p.getModel().toLowerCase() + " " : " ")  + (p.getNumber() != null ? p.getNumber().toLowerCase() : "");

                        if (compareStr.startsWith(filterString)) {

                            blackCars.add(p);

                        } else {
                            final String[] words = compareStr.split(" ");

                            for (String word : words) {

                                if (word.contains(filterString)) {
                                    blackCars.add(p);
                                    break;
                                }
                            }
                        }
                    }

                }

                // Blacklist hits always come first, followed by rasContains, contains and
                // modelContains, so a blacklisted car tops any search that matches it.
                blackCars.addAll(rasContains);
                blackCars.addAll(contains);
                blackCars.addAll(modelContains);

                results.values = blackCars;
                results.count = blackCars.size();
            } else {

                ArrayList<Pass> list;

                synchronized (mLock) {
                    // Restoring the full list still returns a copy, so mObjects never aliases the
                    // master list.
                    list = new ArrayList<Pass>(mOriginalObjects);
                }

                results.values = list;
                results.count = list.size();
            }

            return results;
        }

        //Invoked in the UI thread to publish the filtering results in the user interface.
        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread and swaps the bound list for the filter result. From this
            // point mObjects is a filter result and no longer the master list.
            mObjects = (List<Pass>) results.values;
            notifyDataSetChanged();
        }

    }
}
