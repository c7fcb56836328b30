/*
 * Shows a Checkpoint in one list item: its name and description as text, and four icons that
 * switch between an outline and a filled drawable depending on whether a checkpoint field is null.
 * setCheckpoint stores the item, sets dirty bit 0x1, notifies property 3 and requests a rebind,
 * while invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the lock.
 * When either bit is set, it reads every field, picks the drawables and writes them through the
 * stock ImageView and TextView adapters.
 */
package ru.brarimex.security_manager.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.presentation.model.Checkpoint;

public class ItemCheckpointBindingImpl extends ItemCheckpointBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the three views with no expression are looked up by id, in slots 7 to 9. Slots 0 to
        // 6 hold the bound views, which mapBindings finds through their layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_area, 7);
        sViewsWithIds.put(R.id.action_area, 8);
        sViewsWithIds.put(R.id.refresh, 9);
    }

    /**
     * All bits are set until the constructor's invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemCheckpointBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 to 6 for the bound views and 7 to 9 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemCheckpointBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.support.v7.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the layout tags of the seven bound views once they are mapped. setRootTag then
        // tags the root, slot 0, with this binding.
        this.cardCheckpoint.setTag(null);
        this.code.setTag(null);
        this.descrCheckpoint.setTag(null);
        this.gps.setTag(null);
        this.map.setTag(null);
        this.photo.setTag(null);
        this.titleCheckpoint.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means refresh everything, while setCheckpoint uses 0x1. executeBindings
                // acts when either bit is set.
                mDirtyFlags = 0x2L;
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
        // Variable id 3 is the only one accepted. Any other id leaves the checkpoint as is and
        // returns false.
        if (3 == variableId) {
            setCheckpoint((Checkpoint) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCheckpoint(@Nullable Checkpoint Checkpoint) {
        // The field is written before the flag so that the pass scheduled below reads the new
        // checkpoint.
        this.mCheckpoint = Checkpoint;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of property 3 that the value changed, then asks for a rebind. The view
        // updates happen later, in executeBindings.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step. Any change made during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Object checkpointGeoCoordinates = null;
        java.lang.String checkpointImage = null;
        java.lang.String checkpointMapCoordinates = null;
        java.lang.String checkpointName = null;
        java.lang.String checkpointCode = null;
        boolean checkpointGeoCoordinatesJavaLangObjectNull = false;
        java.lang.String checkpointDescription = null;
        boolean checkpointCodeJavaLangObjectNull = false;
        boolean checkpointMapCoordinatesJavaLangObjectNull = false;
        boolean checkpointImageJavaLangObjectNull = false;
        android.graphics.drawable.Drawable gpsDrawableDrawable1 = null;
        android.graphics.drawable.Drawable codeImageAndroidDrawableDrawable1 = null;
        android.graphics.drawable.Drawable mapImageAndroidDrawableDrawable1 = null;
        android.graphics.drawable.Drawable photoImageAndroidDrawableDrawable1 = null;

        // Read once into a local, so the whole pass works on one checkpoint even if setCheckpoint
        // runs meanwhile.
        Checkpoint checkpoint = mCheckpoint;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null checkpoint every field stays null, so all four icons get their
                // outline drawable and both texts are set to null.
                if (checkpoint != null) {
                    // read checkpoint.geoCoordinates
                    checkpointGeoCoordinates = checkpoint.getGeoCoordinates();
                    // read checkpoint.code
                    checkpointCode = checkpoint.getCode();
                    // read checkpoint.mapCoordinates
                    checkpointMapCoordinates = checkpoint.getMapCoordinates();
                    // read checkpoint.image
                    checkpointImage = checkpoint.getImage();
                    // read checkpoint.name
                    checkpointName = checkpoint.getName();
                    // read checkpoint.description
                    checkpointDescription = checkpoint.getDescription();
                }


                // read checkpoint.geoCoordinates == null
                checkpointGeoCoordinatesJavaLangObjectNull = (checkpointGeoCoordinates) == (null);
                // read checkpoint.code == null
                checkpointCodeJavaLangObjectNull = (checkpointCode) == (null);
                // read checkpoint.mapCoordinates == null
                checkpointMapCoordinatesJavaLangObjectNull = (checkpointMapCoordinates) == (null);
                // read checkpoint.image == null
                checkpointImageJavaLangObjectNull = (checkpointImage) == (null);
            // These bits record, in the local copy of the flags, which drawable each null check
            // chose: 0x100/0x200 for geoCoordinates, 0x10/0x20 for code, 0x4/0x8 for
            // mapCoordinates and 0x40/0x80 for image.
            if((dirtyFlags & 0x3L) != 0) {
                if(checkpointGeoCoordinatesJavaLangObjectNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                if((dirtyFlags & 0x3L) != 0) {
                    if(checkpointCodeJavaLangObjectNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(checkpointMapCoordinatesJavaLangObjectNull) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(checkpointImageJavaLangObjectNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // A null field picks the outline resource and a non-null field the filled one. For
                // example, a checkpoint with code null and image set gives code ic_code_24dp and
                // photo ic_photo_fill_24dp. AppCompatResources loads each drawable from that
                // view's own context.
                gpsDrawableDrawable1 = android.support.v7.content.res.AppCompatResources.getDrawable(gps.getContext(), checkpointGeoCoordinatesJavaLangObjectNull ? ru.brarimex.security_manager.R.drawable.ic_gps_24dp : ru.brarimex.security_manager.R.drawable.ic_gps_fill_24dp);
                codeImageAndroidDrawableDrawable1 = android.support.v7.content.res.AppCompatResources.getDrawable(code.getContext(), checkpointCodeJavaLangObjectNull ? ru.brarimex.security_manager.R.drawable.ic_code_24dp : ru.brarimex.security_manager.R.drawable.ic_code_fill_24dp);
                mapImageAndroidDrawableDrawable1 = android.support.v7.content.res.AppCompatResources.getDrawable(map.getContext(), checkpointMapCoordinatesJavaLangObjectNull ? ru.brarimex.security_manager.R.drawable.ic_map_24dp : ru.brarimex.security_manager.R.drawable.ic_map_fill_24dp);
                photoImageAndroidDrawableDrawable1 = android.support.v7.content.res.AppCompatResources.getDrawable(photo.getContext(), checkpointImageJavaLangObjectNull ? ru.brarimex.security_manager.R.drawable.ic_photo_24dp : ru.brarimex.security_manager.R.drawable.ic_photo_fill_24dp);
        }
        // Views are written only when bit 0x1 or 0x2 was set. With the flags at zero, the pass
        // changes no view.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.code, codeImageAndroidDrawableDrawable1);
            // A null description or name is passed to the text adapter as null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descrCheckpoint, checkpointDescription);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.gps, gpsDrawableDrawable1);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.map, mapImageAndroidDrawableDrawable1);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.photo, photoImageAndroidDrawableDrawable1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleCheckpoint, checkpointName);
        }
    }
}
