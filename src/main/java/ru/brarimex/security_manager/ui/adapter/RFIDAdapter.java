/*
 * Shows a list of passes as cards in a RecyclerView and lets the list be narrowed by a text query.
 * Data enters through addAll, and onBindViewHolder fills each card's text fields and shows or
 * hides them for one pass. The first filter run copies the shown list into mOriginalObjects, and
 * every later run reads from that copy. performFiltering builds a new list on the Filter's worker
 * thread, and publishResults swaps it in as mObjects on the UI thread. mLock guards the list
 * copies shared by those threads, and a click on a card hands its bound pass to the PassAction
 * given at construction.
 */
package ru.brarimex.security_manager.ui.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.presentation.model.CarZone;
import ru.brarimex.security_manager.presentation.model.ParkingPlace;
import ru.brarimex.security_manager.presentation.model.Pass;
import ru.brarimex.security_manager.presentation.model.WorkflowLog;
import ru.brarimex.security_manager.util.ParseStringUtil;

public class RFIDAdapter extends RecyclerView.Adapter<RFIDAdapter.ViewHolder>
        implements Filterable {


    /**
     * Guards clearing, refilling and copying of the two lists, because addAll and performFiltering
     * can run on different threads.
     */
    private final Object mLock = new Object();

    /**
     * The list the RecyclerView shows. publishResults replaces it with the filter's result list
     * rather than refilling it.
     */
    private List<Pass> mObjects = new ArrayList<>();
    /**
     * Null until the first filter run, then the full unfiltered set. From then on addAll fills
     * this list instead of mObjects, so new data reaches the screen on the next filter run.
     */
    private List<Pass> mOriginalObjects;

    private ValueFilter mValueFilter;
    private PassAction mPassAction;

    public RFIDAdapter(PassAction action) {
        mPassAction = action;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches item views itself.
        View view =LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car, parent, false);
        return new ViewHolder(view, mPassAction);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Pass pass = mObjects.get(position);

        holder.mNumberView.setText(pass.getNumber());
        holder.mModelView.setText(pass.getModel());
        // Appends the brand only when it is set, so renter "A" with brand "B" shows "A - B", and
        // with no brand shows just "A".
        holder.mNameView.setText(
                pass.getRenter().getName() +
                        (pass.getRenter().getBrend()!=null?" - "+pass.getRenter().getBrend():""));

        // The second argument to getHeaderText is the length of the label prefix in each of these
        // calls. With no parking places the card reads the label followed by " Нет".
        String[] places = new String[pass.getRenter().getParkingPlaces().size()];
        if(places.length == 0)
            holder.mParkingView.setText(ParseStringUtil.getHeaderText("Парковочные места:" + " Нет", "Парковочные места:".length()));
        else {
            // Collects the place titles so Arrays.toString renders them as "[P1, P2]".
            for (int i = 0; i < places.length; i++) places[i] = pass.getRenter().getParkingPlaces().get(i).getTitle();
            holder.mParkingView.setText(ParseStringUtil.getHeaderText("Парковочные места:" + Arrays.toString(places), "Парковочные места:".length()));
        }
        // Each optional field sets its visibility in both branches because holders are recycled,
        // and a hidden or shown state would otherwise carry over from another pass.
        if (pass.getType()!=null&&pass.getType().getUseCategory()&&pass.getCarCategory() != null){
            holder.mCategoryView.setVisibility(View.VISIBLE);
            holder.mCategoryView.setText(ParseStringUtil.getHeaderText("Категория: "+pass.getCarCategory().getTitle(), "Категория: ".length()));
        }else holder.mCategoryView.setVisibility(View.GONE);

        // Both property lines appear together whenever the type enables them, and a missing value
        // prints "Нет" rather than hiding the line.
        if (pass.getType()!=null&&pass.getType().getProperty()) {
            holder.mPropertyInView.setVisibility(View.VISIBLE);
            holder.mPropertyOutView.setVisibility(View.VISIBLE);
            holder.mPropertyInView.setText(ParseStringUtil.getHeaderText("Ввоз: " + (pass.getPropertyIn() != null ? pass.getPropertyIn() : "Нет"), "Ввоз: ".length()));
            holder.mPropertyOutView.setText(ParseStringUtil.getHeaderText("Вывоз: " + (pass.getPropertyOut() != null ? pass.getPropertyOut() : "Нет"), "Вывоз: ".length()));

        }
        else {
            holder.mPropertyInView.setVisibility(View.GONE);
            holder.mPropertyOutView.setVisibility(View.GONE);
        }
        if (pass.getType()!=null&&pass.getType().getVin()&&pass.getVin() != null){
            holder.mVinNumber.setVisibility(View.VISIBLE);
            holder.mVinNumber.setText(ParseStringUtil.getHeaderText("VIN автомобиля: "+pass.getVin(),"VIN автомобиля: ".length()));
        }else holder.mVinNumber.setVisibility(View.GONE);

        if (pass.getType()!=null&&pass.getType().getRoute()&&pass.getRoute() != null){
            holder.mRoute.setVisibility(View.VISIBLE);
            holder.mRoute.setText(ParseStringUtil.getHeaderText("Маршрут: "+pass.getRoute(),"Маршрут: ".length()));
        }else holder.mRoute.setVisibility(View.GONE);

        // Zone titles are upper-cased and each is followed by a space, so zones "a" and "b" give
        // "A B ".
        if (pass.getCarZones()!=null && pass.getCarZones().size() > 0){
            StringBuilder zones = new StringBuilder();
            for (CarZone carZone : pass.getCarZones())
                zones.append(carZone.getTitle().toUpperCase()).append(" ");
            holder.mCarZone.setVisibility(View.VISIBLE);
            holder.mCarZone.setText(ParseStringUtil.getHeaderText("Доступные зоны: " + zones.toString(), "Доступные зоны: ".length()));
        } else holder.mCarZone.setVisibility(View.GONE);

        // Cleared to an empty string rather than hidden, so a recycled card never keeps another
        // pass's comment.
        if (pass.getComment()!=null)
            holder.mComment.setText(ParseStringUtil.getHeaderText("Комментарий: "+pass.getComment(),"Комментарий: ".length()));
        else holder.mComment.setText("");

        // The header is set first and each log line is appended after it. Logs without text are
        // skipped, so if every log lacks text only the header shows.
        if (pass.getLogs() != null && pass.getLogs().size() > 0) {
            holder.mApprovingText.setVisibility(View.VISIBLE);
            String str = "Комментарии cогласования: \n";
            holder.mApprovingText.setText(ParseStringUtil.getHeaderText(str, str.length()));

            for (WorkflowLog log : pass.getLogs()) {
                if (log.getText() == null) continue;
                holder.mApprovingText.append(log.getDateText() + " " + log.getUserText() + ": " + log.getText() + "\n");
            }
        }
        else holder.mApprovingText.setVisibility(View.GONE);


        // If either date is present, equal formatted begin and end show one date, otherwise
        // "begin-end". With no dates at all the pass reads "Постоянная".
        if (pass.getDateBegin() != null || pass.getDateEnd() != null)
            if (pass.getDateBeginFormatted().equals(pass.getDateEndFormatted()))
            holder.mDateRange.setText(pass.getDateBeginFormatted());
            else holder.mDateRange.setText(pass.getDateBeginFormatted()+"-"+pass.getDateEndFormatted());
        else holder.mDateRange.setText("Постоянная");

        // The stored colour has no leading '#', so one is added. Color.parseColor throws
        // IllegalArgumentException for text it cannot parse.
        if(pass.getType() != null && pass.getType().getColor()!=null && pass.getType().getColor().length()>0)
            holder.carLayout.setBackgroundColor(Color.parseColor("#" + pass.getType().getColor()));
        else holder.carLayout.setBackgroundColor(Color.WHITE);

        if (pass.getRfid() != null) {
            holder.rfidLayout.setVisibility(View.VISIBLE);
            // Shows at most the first 24 characters. Math.min keeps substring in range for shorter
            // values.
            holder.mRFIDValue.setText(pass.getRfid().substring(0, Math.min(24, pass.getRfid().length())));
        }
        else {
            holder.rfidLayout.setVisibility(View.GONE);
            holder.mRFIDValue.setText("");
        }

        holder.mTypeView.setText(pass.getType()!= null ? pass.getType().getTitle() : "");

        // Kept on the holder so onClick reports the pass currently bound to this card.
        holder.pass = pass;
    }

    @Override
    public int getItemCount() {
        // Guards against mObjects being null, since publishResults assigns it straight from the
        // filter results.
        return (null != mObjects ? mObjects.size() : 0);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Replaces the contents rather than appending, because each target list is cleared before it
     * is refilled.
     */
    public void addAll(Collection<? extends Pass> collection) {
        synchronized (mLock) {
            if (mOriginalObjects != null) {
                mOriginalObjects.clear();
                mOriginalObjects.addAll(collection);
            } else {
                mObjects.clear();
                mObjects.addAll(collection);
            }
        }
        // Called outside the lock so no adapter callbacks run while mLock is held.
        notifyDataSetChanged();
    }

    public interface PassAction{

        void onPass(Pass pass);

    }

    /**
     * Holds the view lookups for one card so binding doesn't search the layout again. The whole
     * card acts as the click target.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        View itemView;
        TextView mNumberView;
        TextView mModelView;
        TextView mVinNumber;
        TextView mRoute;
        TextView mNameView;
        TextView mParkingView;
        TextView mCategoryView;
        TextView mPropertyInView;
        TextView mPropertyOutView;
        TextView mComment;
        TextView mTypeView;
        TextView mApprovingText;
        TextView mCarZone;
        TextView mDateRange;
        TextView mRFIDValue;

        RelativeLayout carLayout;
        LinearLayout rfidLayout;

        Pass pass;

        PassAction mPassAction;

        ViewHolder(View itemView, PassAction action) {
            super(itemView);

            this.itemView=itemView;

            mNumberView = itemView.findViewById(R.id.number);
            mModelView = itemView.findViewById(R.id.model);
            mNameView = itemView.findViewById(R.id.name);
            mCategoryView = itemView.findViewById(R.id.car_category);
            mVinNumber = itemView.findViewById(R.id.vinNumber);
            mRoute = itemView.findViewById(R.id.route);
            mParkingView = itemView.findViewById(R.id.parking);
            mPropertyInView = itemView.findViewById(R.id.propertyIn);
            mPropertyOutView = itemView.findViewById(R.id.propertyOut);
            mComment = itemView.findViewById(R.id.comment);
            mTypeView = itemView.findViewById(R.id.type);
            mApprovingText = itemView.findViewById(R.id.approvingText);
            mCarZone = itemView.findViewById(R.id.carZoneText);
            mDateRange = itemView.findViewById(R.id.dateRange);
            mRFIDValue = itemView.findViewById(R.id.rfid_value);

            carLayout = itemView.findViewById(R.id.carLayout);
            rfidLayout = itemView.findViewById(R.id.rfid_layout);
            // Registers the holder itself, so a tap anywhere on the card reaches onClick.
            itemView.setOnClickListener(this);

            mPassAction = action;
        }

        @Override
        public void onClick(View v){
            // Passes whatever pass onBindViewHolder last stored.
            mPassAction.onPass(pass);
        }
    }

    @Override
    public Filter getFilter() {
        // One filter instance is created lazily and reused for every query.
        if (mValueFilter == null)
            mValueFilter = new ValueFilter();

        return mValueFilter;
    }

    private class ValueFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // Only the first run takes this snapshot, so the full set survives later swaps of
            // mObjects to filtered lists.
            if (mOriginalObjects == null) {
                synchronized (mLock) {
                    mOriginalObjects = new ArrayList<>(mObjects);
                }
            }

            // A null or empty query returns a fresh copy of the full set.
            if (constraint != null && constraint.length() != 0) {
                final String filterString = constraint.toString().toLowerCase();

                final ArrayList<Pass> list;
                synchronized (mLock) {
                    // Works on a copy taken under the lock, so an addAll during the loop cannot
                    // change the list being iterated.
                    list = new ArrayList<>(mOriginalObjects);
                }
                final int count = list.size();
                final ArrayList<Pass> newValues = new ArrayList<>();

                for (int i = 0; i < count; i++) {
                    Pass pass = list.get(i);
                    // Searchable text made of the pass fields and its parking places
                    String value = (pass.getModel() != null?pass.getModel().toLowerCase()+" ":" ")+
                            (pass.getNumber()!= null?pass.getNumber().toLowerCase()+" ":" ")+
                            (pass.getRenter()!= null && pass.getRenter().getName() != null? pass.getRenter().getName().toLowerCase()+" ":" ") + " " +
                            (pass.getRenter().getBrend()!= null?pass.getRenter().getBrend().toLowerCase():"") + " " +
                            (pass.getType()!= null?pass.getType().getTitle().toLowerCase():"");

                    // Place titles are appended with spaces around them. A renter with no places
                    // gets the word "нет", so that query finds passes without parking.
                    if (!pass.getRenter().getParkingPlaces().isEmpty()) {
                        for (ParkingPlace place : pass.getRenter().getParkingPlaces())
                            value = value.concat(" "+place.getTitle().toLowerCase() + " ");
                    }
                    else value = value.concat(" нет ");

                    // A pass matches if the whole text starts with the query, or if any
                    // space-separated word contains it. For example, query "12" matches number
                    // "a123" through the word "a123". A query with a space can only match through
                    // the prefix test, because split words contain no spaces.
                    if (value.startsWith(filterString))
                        newValues.add(pass);
                    else {
                        // Repeated spaces give empty words, but an empty word cannot contain the
                        // query, which is never empty here.
                        final String[] words = value.split(" ");

                        for (String word : words)
                            if (word.contains(filterString)) {
                                newValues.add(pass);
                                break;
                            }
                    }
                }

                filterResults.values = newValues;
                filterResults.count = newValues.size();
            } else {
                final ArrayList<Pass> list;
                synchronized (mLock) {
                    list = new ArrayList<>(mOriginalObjects);
                }
                filterResults.values = list;
                filterResults.count = list.size();
            }


            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread, so the displayed list and the change notification stay on
            // that thread.
            mObjects = (List<Pass>) results.values;
            notifyDataSetChanged();
        }
    }
}
