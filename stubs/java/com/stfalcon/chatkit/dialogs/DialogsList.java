/* Stand-in for chatkit's DialogsList: a vertical RecyclerView of dialogs. */
package com.stfalcon.chatkit.dialogs;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.stfalcon.chatkit.commons.models.IDialog;

public class DialogsList extends RecyclerView {

    public DialogsList(Context context, AttributeSet attrs) {
        // Chatkit's own style attributes in attrs are ignored here.
        super(context, attrs);
    }

    public <DIALOG extends IDialog> void setAdapter(DialogsListAdapter<DIALOG> adapter) {
        setLayoutManager(new LinearLayoutManager(getContext()));
        super.setAdapter(adapter);
    }
}
