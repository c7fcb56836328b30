/*
 * Shows one round result in an item_history card: the title from the result's template object, a
 * start-time line, the detail button's enabled state, and a status label with a matching text
 * colour. setRoundResult raises dirty bit 0x2 and invalidateAll sets 0x4, and executeBindings
 * reads and clears the bits under the instance lock. The status is then checked through a chain of
 * case-insensitive comparisons, each recording its result as extra bits in the local dirtyFlags.
 * Later blocks test those bits to decide whether their check applies, so the blocks must keep
 * their order. Per status: finish_success gets the success label in colorAccent, in_process and
 * planned get their labels in light_grey, dont_start gets its label in red, and any other value,
 * null included, gets the finished-with-errors label in orange.
 */
package ru.brarimex.security_manager.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.presentation.model.RoundResult;
import ru.brarimex.security_manager.presentation.model.RoundTemplate;

public class ItemHistoryBindingImpl extends ItemHistoryBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5 to 13 hold views found by id that no expression writes to; slots 0 to 4 hold the
        // card root and the four views that executeBindings fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_area, 5);
        sViewsWithIds.put(R.id.action_area, 6);
        sViewsWithIds.put(R.id.detail, 7);
        sViewsWithIds.put(R.id.chart, 8);
        sViewsWithIds.put(R.id.time_begin, 9);
        sViewsWithIds.put(R.id.time_end, 10);
        sViewsWithIds.put(R.id.duration, 11);
        sViewsWithIds.put(R.id.count, 12);
        sViewsWithIds.put(R.id.count_checklist, 13);
    }
    // views
    @NonNull
    private final android.widget.TextView startTimeView;
    @NonNull
    private final android.widget.TextView statusView;

    public ItemHistoryBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count, one more than the highest index, 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemHistoryBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.Button) bindings[3]
            , (android.support.v7.widget.CardView) bindings[0]
            , (com.github.mikephil.charting.charts.PieChart) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the tags of the root and the four written views after mapping; the views in slots
        // 5 to 13 keep theirs.
        this.actionDetail.setTag(null);
        this.cardCheckpoint.setTag(null);
        this.startTimeView = (android.widget.TextView) bindings[2];
        this.startTimeView.setTag(null);
        this.statusView = (android.widget.TextView) bindings[4];
        this.statusView.setTag(null);
        this.roundTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; with 0x2 it makes up the 0x6 mask that gates every
                // view write.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 11 selects the template and 10 the result; any other id returns false and changes
        // nothing.
        if (11 == variableId) {
            setRoundTemplate((RoundTemplate) variable);
        }
        else if (10 == variableId) {
            setRoundResult((RoundResult) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRoundTemplate(@Nullable RoundTemplate RoundTemplate) {
        // Only stores the field read by getRoundTemplate; no dirty bit is set and no rebind is
        // requested, and the title shown comes from the result's own template object.
        this.mRoundTemplate = RoundTemplate;
    }

    @Override
    public void setRoundResult(@Nullable RoundResult RoundResult) {
        // The field is written before bit 0x2 so that the scheduled executeBindings sees the new
        // result; 10 is the same id that setVariable accepts for it.
        this.mRoundResult = RoundResult;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no observed field exists that could report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a setRoundResult during this pass sets a
            // fresh bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each status check marks further bits in dirtyFlags, so that only the
        // branches needed for the current status are evaluated below.
        ru.brarimex.security_manager.presentation.model.RoundResult roundResult = mRoundResult;
        // A non-zero value means the result changed or a full rebind was requested; this is the
        // only case in which the views at the end are written.
        long roundResultDirty = dirtyFlags & 0x6L;
        java.lang.String roundResultStatus;
        boolean statusFinishSuccess;
        boolean statusDontStart;
        java.lang.String startTimeText;
        boolean detailEnabled;
        java.lang.String roundTitleText;
        if (roundResultDirty != 0) {
                RoundTemplate roundTemplateObject;
                java.lang.String roundResultTimeFormatted;
                // A null result leaves the status, time and template null, so the title is cleared
                // and the status falls through to the finished-with-errors label in orange.
                if (roundResult != null) {
                    // read RoundResult.roundTemplateObject
                    roundTemplateObject = roundResult.getRoundTemplateObject();
                    // read RoundResult.status
                    roundResultStatus = roundResult.getStatus();
                    // read RoundResult.time_formatted
                    roundResultTimeFormatted = roundResult.getTimeFormatted();
                }
                else {
                    roundResultStatus = null;
                    roundResultTimeFormatted = null;
                    roundTemplateObject = null;
                }
                // read RoundResult.roundTemplateObject.name
                roundTitleText = roundTemplateObject != null ? roundTemplateObject.getName() : null;
                // A null status counts as neither finish_success nor dont_start.
                if (roundResultStatus != null) {
                    // read RoundResult.status.equalsIgnoreCase("finish_success")
                    statusFinishSuccess = roundResultStatus.equalsIgnoreCase("finish_success");
                    // read RoundResult.status.equalsIgnoreCase("dont_start")
                    statusDontStart = roundResultStatus.equalsIgnoreCase("dont_start");
                }
                else {
                    statusFinishSuccess = false;
                    statusDontStart = false;
                }
            // Splits the work: finish_success adds 0x100 and 0x100000; any other status adds 0x80
            // and 0x80000, the bits that let the in_process, planned and dont_start checks below
            // run.
            if(roundResultDirty != 0) {
                if(statusFinishSuccess) {
                        dirtyFlags = dirtyFlags | 0x100L | 0x100000L;
                }
                else {
                        dirtyFlags = dirtyFlags | 0x80L | 0x80000L;
                }
            }
            if((dirtyFlags & 0x8000L) != 0) {
                if(statusDontStart) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x800L) != 0) {
                if(statusDontStart) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // 0x6 is set inside this block, so the dont_start result is always recorded as 0x4000
            // or 0x2000; the start line built next is a fixed label plus the formatted time, and a
            // null time is appended as the word null.
            if((dirtyFlags & 0x6L) != 0) {
                if(statusDontStart) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
                // read "Время начала: " + RoundResult.time_formatted
                startTimeText = "Время начала: " + roundResultTimeFormatted;
                // Just above, the start text was built; the detail button is disabled only for
                // dont_start, so a null result, which has a null status, leaves it enabled.
                detailEnabled = !statusDontStart;
        }
        else {
                // Without 0x2 or 0x4 nothing is read; the final write is gated by the same mask,
                // so these defaults never reach a view.
                startTimeText = null;
                roundResultStatus = null;
                roundTitleText = null;
                detailEnabled = false;
                statusFinishSuccess = false;
                statusDontStart = false;
        }

        boolean statusInProcess;
        // 0x80080 is 0x80 or 0x80000, which are set only for a status other than finish_success;
        // the status is read again from the result here.
        if ((dirtyFlags & 0x80080L) != 0) {
                if (roundResult != null) {
                    // read RoundResult.status
                    roundResultStatus = roundResult.getStatus();
                }
                if (roundResultStatus != null) {
                    // read RoundResult.status.equalsIgnoreCase("in_process")
                    statusInProcess = roundResultStatus.equalsIgnoreCase("in_process");
                }
                else {
                    statusInProcess = false;
                }
            // 0x80000 drives the label: in_process adds 0x10000, anything else adds 0x8000, which
            // opens the dont_start label check; 0x80 does the same for the colour, with 0x20000
            // opening the planned check.
            if((dirtyFlags & 0x80000L) != 0) {
                if(statusInProcess) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x80L) != 0) {
                if(statusInProcess) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
        }
        else {
                statusInProcess = false;
        }

        boolean statusPlanned;
        // 0x28000 means not finish_success and not in_process, on the colour path (0x20000), the
        // label path (0x8000), or both.
        if ((dirtyFlags & 0x28000L) != 0) {
                if (roundResult != null) {
                    // read RoundResult.status
                    roundResultStatus = roundResult.getStatus();
                }
            if((dirtyFlags & 0x20000L) != 0) {
                if (roundResultStatus != null) {
                    // read RoundResult.status.equalsIgnoreCase("planned")
                    statusPlanned = roundResultStatus.equalsIgnoreCase("planned");
                }
                else {
                    statusPlanned = false;
                }
                if((dirtyFlags & 0x8L) != 0) {
                    if(statusPlanned) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
            else {
                statusPlanned = false;
            }
            // On the label path, dont_start adds 0x10; any other status adds 0x8, which opens the
            // planned-or-errors label block further down.
            long notStartedDirty = dirtyFlags & 0x8000L;
            if(notStartedDirty != 0) {
                if (roundResultStatus != null) {
                    // read RoundResult.status.equalsIgnoreCase("dont_start")
                    statusDontStart = roundResultStatus.equalsIgnoreCase("dont_start");
                }
                if(notStartedDirty != 0) {
                    if(statusDontStart) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if((dirtyFlags & 0x800L) != 0) {
                    if(statusDontStart) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(statusDontStart) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
        }
        else {
                statusPlanned = false;
        }

        // Decides the colour: true adds 0x1000 and stops at light_grey, false adds 0x800 to open
        // the red-or-orange choice; for example "PLANNED" fails in_process, matches planned
        // without regard to case, and ends light_grey.
        long notFinishedDirty = dirtyFlags & 0x80L;
        boolean inProcessOrPlanned;
        if (notFinishedDirty != 0) {
                // read in_process || planned
                if (statusInProcess) {
                    inProcessOrPlanned = true;
                }
                else {
                    inProcessOrPlanned = statusPlanned;
                }
            if(notFinishedDirty != 0) {
                if(inProcessOrPlanned) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        else {
                inProcessOrPlanned = false;
        }

        int statusColor;
        // Reached only for a status that is not finish_success, in_process or planned: dont_start
        // gives red, anything else orange; getColorFromResource resolves the colour through
        // statusView's context.
        if ((dirtyFlags & 0x800L) != 0) {
                if (roundResultStatus != null) {
                    // read RoundResult.status.equalsIgnoreCase("dont_start")
                    statusDontStart = roundResultStatus.equalsIgnoreCase("dont_start");
                }
            if((dirtyFlags & 0x8000L) != 0) {
                if(statusDontStart) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x800L) != 0) {
                if(statusDontStart) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(statusDontStart) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
                // read dont_start ? @color/red : @color/orange
                statusColor = getColorFromResource(statusView, statusDontStart ? R.color.red : R.color.orange);
        }
        else {
                statusColor = 0;
        }
        // Sets light_grey for in_process or planned. A clear 0x80 means finish_success or no
        // rebind, and zeroes statusColor; the next statement then picks colorAccent for
        // finish_success, and otherwise statusColor.
        if ((dirtyFlags & 0x80L) != 0) {
                if (inProcessOrPlanned) {
                    statusColor = getColorFromResource(statusView, R.color.light_grey);
                }
        }
        else {
                statusColor = 0;
        }
        // read finish_success ? @color/colorAccent : statusColor
        int textColor = (dirtyFlags & 0x6L) != 0
                ? (statusFinishSuccess ? getColorFromResource(statusView, R.color.colorAccent) : statusColor) : 0;

        // 0x8 means not finish_success, not in_process and not dont_start: planned gets its label,
        // and every other status, for example null, gets the finished-with-errors label.
        long finishedDirty = dirtyFlags & 0x8L;
        java.lang.String statusText;
        if (finishedDirty != 0) {
                if (roundResultStatus != null) {
                    // read RoundResult.status.equalsIgnoreCase("planned")
                    statusPlanned = roundResultStatus.equalsIgnoreCase("planned");
                }
            if(finishedDirty != 0) {
                if(statusPlanned) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                statusText = statusPlanned ? "Запланирован" : "Завершен с ошибками";
        }
        else {
                statusText = null;
        }
        // Later blocks replace statusText only in their own case: a clear 0x8000 (finish_success
        // or in_process) empties it, and dont_start sets its label.
        if ((dirtyFlags & 0x8000L) != 0) {
                if (statusDontStart) {
                    statusText = "Не начат";
                }
        }
        else {
                statusText = null;
        }
        // A clear 0x80000 (finish_success) empties it again; in_process sets its label, replacing
        // the null left by the block above.
        if ((dirtyFlags & 0x80000L) != 0) {
                if (statusInProcess) {
                    statusText = "Выполняется";
                }
        }
        else {
                statusText = null;
        }

        // The success label is chosen here, because finish_success skips every block that sets
        // statusText.
        long bindDirty = dirtyFlags & 0x6L;
        java.lang.String statusTextResult = bindDirty != 0
                ? (statusFinishSuccess ? "Завершен успешно" : statusText) : null;
        // The four views are written together and only when 0x2 or 0x4 was set; the other views of
        // the card are not touched here.
        if (bindDirty != 0) {
                this.actionDetail.setEnabled(detailEnabled);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.startTimeView, startTimeText);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.statusView, statusTextResult);
                this.statusView.setTextColor(textColor);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.roundTitle, roundTitleText);
        }
    }
    // dirty flag: 0x2L roundResult changed, 0x4L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
