/*
 * Fills an item_event card from an Event: the constructor maps the inflated tree into indexed
 * slots, and each setEvent raises a dirty bit and requests a rebind. executeBindings then copies
 * the event's fields into the text views and sets the comment's visibility and the down button's
 * enabled state. mDirtyFlags is shared between the setters and executeBindings under the instance
 * lock. executeBindings reads and clears it in one step, so a change that arrives during an update
 * schedules another pass instead of being lost.
 */
package ru.brarimex.security_manager.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.presentation.model.Event;

public class ItemEventBindingImpl extends ItemEventBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 7 to 10 hold views found by id that no expression writes to; slots 0 to 6 hold the
        // card root and the six views that executeBindings fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_area, 7);
        sViewsWithIds.put(R.id.action_area, 8);
        sViewsWithIds.put(R.id.image_container, 9);
        sViewsWithIds.put(R.id.progress, 10);
    }
    // views
    @NonNull
    private final android.support.v7.widget.CardView cardView;

    public ItemEventBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count, one more than the highest index, 10, that the private constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemEventBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.Button) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags of the root and the six written views after mapBindings has used them;
        // the id-only views in slots 7 to 10 keep theirs.
        this.comment.setTag(null);
        this.down.setTag(null);
        this.cardView = (android.support.v7.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.time.setTag(null);
        this.titleAuthor.setTag(null);
        this.titleType.setTag(null);
        this.type.setTag(null);
        // Stores this binding on the root view so that a later lookup or bind on the same view
        // finds it.
        setRootTag(root);
        // Starts the first full bind; without it the views stay empty until setEvent is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; replacing any pending bits is enough because 0x2
                // alone passes the 0x3 test that refreshes every view.
                mDirtyFlags = 0x2;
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
        // 4 is the id under which the event variable is known to the binding; any other id returns
        // false and changes nothing.
        if (4 == variableId) {
            setEvent((Event) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEvent(@Nullable Event Event) {
        // The field is written before the bit so that the scheduled executeBindings reads the new
        // event; observers of id 4 are then notified and a rebind is requested.
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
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
            // Reading and clearing under the lock means a setEvent that lands during this pass
            // sets a fresh bit and causes another pass, rather than being cleared by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String eventTypeHelp = null;
        boolean eventCommentJavaLangObjectNull = false;
        java.lang.String userAddPosition = null;
        java.lang.String eventComment = null;
        int imagesLength = 0;
        boolean imagesLengthInt0 = false;
        java.lang.String eventTimeFormatted = null;
        java.lang.String userAdd = null;
        java.lang.String eventEventType = null;
        java.lang.String eventUserAdd = null;
        java.lang.String eventUserAddPosition = null;
        ru.brarimex.security_manager.presentation.model.Event event = mEvent;
        java.lang.String[] eventImages = null;

        // 0x3 is the event bit or the full-rebind bit; with neither set, no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null event every read stays null: the texts are cleared, showHide gets
                // false for the comment, and down is disabled.
                if (event != null) {
                    // read event.comment
                    eventComment = event.getComment();
                    // read event.userAddPosition
                    eventUserAddPosition = event.getUserAddPosition();
                    // read event.time_formatted
                    eventTimeFormatted = event.getTimeFormatted();
                    // read event.images
                    eventImages = event.getImages();
                    // read event.eventTypeHelp
                    eventTypeHelp = event.getEventTypeHelp();
                    // read event.userAdd
                    eventUserAdd = event.getUserAdd();
                    // read event.eventType
                    eventEventType = event.getEventType();
                }


                // read event.comment != null
                eventCommentJavaLangObjectNull = (eventComment) != (null);
                // read (event.userAddPosition) + (" ")
                userAddPosition = (eventUserAddPosition) + (" ");
                // read event.images.length
                imagesLength = (eventImages) != (null) ? (eventImages).length : 0;


                // read ((event.userAddPosition) + (" ")) + (event.userAdd)
                userAdd = (userAddPosition) + (eventUserAdd);


                // read (event.images.length) > (0)
                imagesLengthInt0 = (imagesLength) > (0);
            if((dirtyFlags & 0x3L) != 0) {
                if(imagesLengthInt0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // showHide receives only whether the comment is non-null, so an empty string still
                // counts as present.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.comment, eventComment);
                ru.brarimex.security_manager.binding.BindingAdapters.showHide(this.comment, eventCommentJavaLangObjectNull);
                // Enabled only when the event has at least one image: 3 images enable it, and an
                // empty or null array counts as 0 and disables it.
                this.down.setEnabled(imagesLengthInt0);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.time, eventTimeFormatted);
                // The author line is the position, a space, then the author: "Guard" and "A" give
                // "Guard A"; string concatenation prints a null part as the word null.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.titleAuthor, userAdd);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.titleType, eventEventType);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.type, eventTypeHelp);
        }
    }
    // dirty flag: 0x1L event changed, 0x2L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
