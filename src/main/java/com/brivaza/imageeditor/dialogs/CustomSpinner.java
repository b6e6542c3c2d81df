/*
 * Popup window that shows a vertical RecyclerView list inflated from a layout; callers set its
 * size and adapter, then show it themselves.
 */
package com.brivaza.imageeditor.dialogs;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivaza.puzzle.R;

public class CustomSpinner<T extends RecyclerView.ViewHolder> extends PopupWindow {
    private RecyclerView mRecyclerSpinnnerType;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public CustomSpinner(Context context) {
        super(context);
        this.mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A background drawable is set so the popup, being outside-touchable and focusable, is
        // dismissed by a touch outside it or by the back key.
        setBackgroundDrawable(new BitmapDrawable());
        View view = mLayoutInflater.inflate(R.layout.spinner_type, null, false);
        mRecyclerSpinnnerType = view.findViewById(R.id.recycler_spinnner_type);
        setContentView(view);
        mRecyclerSpinnnerType.setLayoutManager(new LinearLayoutManager(mContext));
        setOutsideTouchable(true);
        setFocusable(true);

    }

    public void setWidthAndHeight(int width, int height) {
        setWidth(width);
        setHeight(height);
    }

    /**
     * The adapter's view holder type must match the spinner's type parameter; items are laid out
     * by the linear manager set in the constructor.
     */
    public void setAdapter(RecyclerView.Adapter<T> adapter) {
        mRecyclerSpinnnerType.setAdapter(adapter);
    }


}
