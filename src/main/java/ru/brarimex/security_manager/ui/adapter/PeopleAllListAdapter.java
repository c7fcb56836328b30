/*
 * Lists visitors in a RecyclerView, labelling and colouring each row from its Visitor, and lets
 * the user pass a visitor through with a long press. The long press goes through up to two
 * dialogs: an optional passport or card-number entry that writes the typed values onto the
 * Visitor, then a yes/no confirmation that hands the Visitor to the PassAction given to the
 * constructor. Filtering matches the query against name, organization and passport number. As in
 * the other adapters, mObjects holds the shown rows, and mOriginalObjects, made on the first
 * filter pass, becomes the full set that addAll updates afterwards.
 */
package ru.brarimex.security_manager.ui.adapter;

import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.presentation.model.Visitor;

public class PeopleAllListAdapter extends RecyclerView.Adapter<PeopleAllListAdapter.ViewHolder>
        implements Filterable {

    private final Object mLock = new Object();

    private List<Visitor> mObjects;
    private List<Visitor> mOriginalObjects;

    private ValueFilter mValueFilter;
    /**
     * Used as the dialog context and to inflate both dialog layouts.
     */
    private AppCompatActivity activity;

    /**
     * Each ViewHolder receives this same listener when it is created.
     */
    PassAction mPassAction;

    public PeopleAllListAdapter(AppCompatActivity activity, PassAction action) {
        this.mObjects = new ArrayList<>();
        this.mPassAction = action;
        this.activity = activity;
    }

    public interface PassAction {
        void onPass(Visitor visitor);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        TextView mFioView;
        TextView mOrganizationView;
        TextView mPeriod;
        TextView mResponsible;
        TextView mPropertyIn;
        TextView mPropertyOut;
        TextView mTypeView;
        TextView mStatusArriveView;
        View itemView;
        /**
         * Set by onBindViewHolder; the long-press dialogs read and update this Visitor, so after
         * rebinding they act on the row's current item.
         */
        Visitor visitor;
        RelativeLayout mLayoutPeople;
        PassAction mPassAction;

        ViewHolder(View view, PassAction passAction) {
            super(view);
            itemView = view;
            mFioView = itemView.findViewById(R.id.fioVisitor);
            mOrganizationView = itemView.findViewById(R.id.organization);
            mPeriod = itemView.findViewById(R.id.period);
            mResponsible = itemView.findViewById(R.id.responsible);
            mPropertyIn = itemView.findViewById(R.id.propertyIn);
            mPropertyOut = itemView.findViewById(R.id.propertyOut);
            mTypeView = itemView.findViewById(R.id.type);
            mStatusArriveView = itemView.findViewById(R.id.status_arrive);
            mLayoutPeople = itemView.findViewById(R.id.layoutPeople);
            itemView.setOnLongClickListener(this);
            mPassAction = passAction;
        }

        @Override
        public boolean onLongClick(View v) {
            // A visitor needing a passport or a card number goes through the entry dialog first;
            // otherwise the confirmation opens directly. Returning true consumes the long press.
            if (visitor.getPassportRegister() || visitor.getCardId()) {
                showPassportDialog();
            } else {
                showArriveDialog();
            }
            return true;
        }

        private void showPassportDialog() {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            View view = activity.getLayoutInflater().inflate(R.layout.passport_dialog, null);

            final AlertDialog alert = alertDialogBuilder.create();
            alert.setView(view);
            LinearLayout layoutPassport = view.findViewById(R.id.layoutPassport);
            // Each section is shown only when the visitor needs it; when reached from onLongClick
            // at least one of the two is visible.
            if (visitor.getPassportRegister()) {
                layoutPassport.setVisibility(View.VISIBLE);
            } else {
                layoutPassport.setVisibility(View.GONE);
            }
            final EditText passportNumber = view.findViewById(R.id.passportNumber);
            passportNumber.setHint("Номер*");

            LinearLayout layoutCardId = view.findViewById(R.id.layoutCardId);
            if (visitor.getCardId()) {
                layoutCardId.setVisibility(View.VISIBLE);
            } else {
                layoutCardId.setVisibility(View.GONE);
            }
            final EditText cardIdNumber = view.findViewById(R.id.cardId);
            Button okButton = view.findViewById(R.id.okButton);
            Button noButton = view.findViewById(R.id.noButton);

            //окно проверки пассортных данных
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A required field left empty turns its hint red and returns, keeping the
                    // dialog open for another try; the passport is checked before the card number,
                    // so only one hint is flagged per press.
                    if (visitor.getPassportRegister() && passportNumber.getText().length() == 0) {
                        passportNumber.setHintTextColor(v.getResources().getColor(R.color.red));
                        return;
                    }
                    if (visitor.getCardId() && cardIdNumber.getText().length() == 0) {
                        cardIdNumber.setHintTextColor(v.getResources().getColor(R.color.red));
                        return;
                    }

                    // Both fields are copied, hidden ones included, so a section that was not
                    // shown still writes whatever its field holds onto the Visitor.
                    visitor.setPassportNumber(passportNumber.getText().toString());
                    visitor.setVisitorId(cardIdNumber.getText().toString());

                    // The confirmation still needs its yes press to pass the visitor; the numbers
                    // written above stay on the Visitor even if no is pressed there.
                    showArriveDialog();
                    alert.cancel();
                }
            });
            noButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert.cancel();
                }
            });
            alert.show();
        }

        private void showArriveDialog() {
            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            View v = activity.getLayoutInflater().inflate(R.layout.dialog_select, null);
            alertDialogBuilder.setView(v);

            final AlertDialog dialog = alertDialogBuilder.create();
            TextView text = (TextView) v.findViewById(R.id.msg);
            text.setText("Пропустить посетителя?");

            // Passes the Visitor bound to this holder at the moment of the press, including any
            // numbers set by the passport dialog.
            v.findViewById(R.id.yes).setOnClickListener(view -> {
                mPassAction.onPass(visitor);
                dialog.cancel();
            });
            v.findViewById(R.id.no).setOnClickListener(view -> {
                dialog.cancel();
            });
            dialog.show();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.
                from(parent.getContext());
        View view = inflater
                .inflate(R.layout.item_people_register, parent, false);
        // The adapter's mPassAction is handed to each new holder.
        return new ViewHolder(view, mPassAction);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        Visitor visitor = mObjects.get(i);
        viewHolder.mFioView.setText(visitor.getFio());
        viewHolder.mOrganizationView.setText(visitor.getOrganization());
        // Each view is set in both branches because holders are recycled, and an untouched view
        // would keep the previous row's visibility or text.
        if (visitor.getArrivals_count() > 0) {
            viewHolder.mStatusArriveView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mStatusArriveView.setVisibility(View.GONE);
        }
        if (visitor.getPropertyIn() != null) {
            viewHolder.mPropertyIn.setVisibility(View.VISIBLE);
            viewHolder.mPropertyIn.setText("Внос: " + visitor.getPropertyIn());
        } else {
            viewHolder.mPropertyIn.setVisibility(View.GONE);
        }
        if (visitor.getPropertyOut() != null) {
            viewHolder.mPropertyOut.setVisibility(View.VISIBLE);
            viewHolder.mPropertyOut.setText("Вынос: " + visitor.getPropertyOut());
        } else {
            viewHolder.mPropertyOut.setVisibility(View.GONE);
        }
        // The colour is stored without '#': for example "FF8800" becomes "#FF8800" for
        // Color.parseColor, which throws IllegalArgumentException on text it cannot parse. Null or
        // empty gives a white background.
        if (visitor.getColor() != null && visitor.getColor().length() > 0) {
            viewHolder.mLayoutPeople.setBackgroundColor(Color.parseColor("#" + visitor.getColor()));
        } else {
            viewHolder.mLayoutPeople.setBackgroundColor(Color.WHITE);
        }
        viewHolder.mPeriod.setText(visitor.getPeriod());
        viewHolder.mResponsible.setText("Ответственный: " + visitor.getResponsible());
        viewHolder.mTypeView.setText(visitor.getType());
        // Stored so that the long-press handlers act on the visitor now shown in this row.
        viewHolder.visitor = visitor;
    }

    @Override
    public int getItemCount() {
        return mObjects.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void addAll(Collection<? extends Visitor> collection) {
        synchronized (mLock) {
            // After a filter pass, new data replaces the full set and the shown rows stay as
            // filtered until the filter runs again; before that, it replaces the shown rows
            // directly.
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

    @Override
    public Filter getFilter() {
        // Created once and reused on later calls.
        if (mValueFilter == null) {
            mValueFilter = new ValueFilter();
        }

        return mValueFilter;
    }

    private class ValueFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // The first pass copies the current rows as the full set; every later pass filters
            // that copy, not the previous result.
            if (mOriginalObjects == null) {
                synchronized (mLock) {
                    mOriginalObjects = new ArrayList<>(mObjects);
                }
            }

            // A null or empty query restores a fresh copy of the full set.
            if (constraint == null || constraint.length() == 0) {
                ArrayList<Visitor> list;
                synchronized (mLock) {
                    list = new ArrayList<>(mOriginalObjects);
                }
                results.values = list;
                results.count = list.size();
            } else {
                String prefixString = constraint.toString().toLowerCase();

                ArrayList<Visitor> list;
                synchronized (mLock) {
                    list = new ArrayList<>(mOriginalObjects);
                }

                final int count = list.size();
                final ArrayList<Visitor> newValues = new ArrayList<>();

                for (int i = 0; i < count; i++) {
                    final Visitor value = list.get(i);
                    // Builds one lowercased search text from name, organization and passport
                    // number, each followed by a space, with a single space for a null part. For
                    // name "ab cd", no organization and passport "77 01" it is "ab cd  77 01 ".
                    final String valueText = (value.getFio() != null ? value.getFio().toLowerCase() + " " : " ") +
                            (value.getOrganization() != null ? value.getOrganization().toLowerCase() + " " : " ") +
                            (value.getPassportNumber() != null ? value.getPassportNumber().toLowerCase() + " " : " ");

                    // A visitor is kept if the text starts with the query, or else if any
                    // space-separated word contains it, and is added at most once because of the
                    // else and the break. With the text above, "ab c" matches by prefix and "d"
                    // matches inside "cd", while "cd 77" matches neither way, since split words
                    // hold no spaces.
                    if (valueText.startsWith(prefixString)) {
                        newValues.add(value);
                    } else {
                        final String[] words = valueText.split(" ");

                        for (String word : words) {
                            if (word.contains(prefixString)) {
                                newValues.add(value);
                                break;
                            }
                        }
                    }
                }
                for (int i = 0; i < count; i++) {
                    final Visitor value = list.get(i);
                }
                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces mObjects with the filtered list; mOriginalObjects keeps the full set.
            mObjects = (List<Visitor>) results.values;
            notifyDataSetChanged();
        }
    }
}
