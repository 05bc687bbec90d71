/*
 * Shows a bar of context-menu icons supplied by a callback and reports each tapped position back
 * to that callback. Binding swaps the icon and background according to each item's selected flag.
 * Because binding only reads item state, a selection change appears only after the caller updates
 * the items and notifies the adapter.
 */
package com.zalrevo.kriket.app.matches;

import android.content.Context;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.matches.callback.ContextMenuItemCallBack;

import java.util.List;

import static com.zalrevo.kriket.app.MyApp.getDrawableValue;
import static com.zalrevo.kriket.app.utils.CommonUtils.logStatus;

public class ContextMenuAdapter extends RecyclerView.Adapter<ContextMenuAdapter.ViewHolder> {
    List<ContextMenuItemVO> contextMenuItemList;
    /**
     * This field is static so the static ViewHolder's listener can reach it. Each new adapter
     * overwrites it, so every live holder reports to the callback of the most recently built
     * adapter.
     */
    private static ContextMenuItemCallBack contextMenuItemCallBack;

    private int paddingValue;
    private final int PADDING_DIVIDE_VALUE = 3, PADDING_TOP_BOTTOM_VALUE = 8;

    public ContextMenuAdapter(ContextMenuItemCallBack contextMenuItemCallBack) {
        WindowManager wm = (WindowManager) MyApp.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        this.contextMenuItemList = contextMenuItemCallBack.getContextMenuItemList();
        logStatus("padding1", width + "");
        // Divides the screen width among the items and then by 3, so 1080 px over 4 items gives
        // 270, then 90. An empty list throws ArithmeticException here.
        paddingValue = width / contextMenuItemList.size();
        logStatus("padding1", paddingValue + "");
        paddingValue /= PADDING_DIVIDE_VALUE;
        logStatus("padding2", paddingValue + "");
        this.contextMenuItemCallBack = contextMenuItemCallBack;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.context_menu_bar_item_layout, viewGroup, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        ContextMenuItemVO contextMenuItemVO = contextMenuItemList.get(i);
        // Icon and background are both set on every bind, so a recycled holder drops its previous
        // selection look.
        viewHolder.contextMenuItemIcon.setImageDrawable(getDrawableValue(contextMenuItemVO.isItemSelected() ? contextMenuItemVO.getContextMenuItemSelectedIcon() : contextMenuItemVO.getContextMenuItemDefaultIcon()));
        viewHolder.contextMenuLayout.setBackgroundResource(contextMenuItemVO.isItemSelected() ? R.drawable.context_menu_item_selected_bg : R.drawable.context_menu_item_selector);
    }

    @Override
    public int getItemCount() {
        return contextMenuItemList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView contextMenuItemIcon;
        LinearLayout contextMenuLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    contextMenuItemCallBack.loadSelectedItemFragment(getPosition(), true);
                }
            });
            contextMenuLayout = (LinearLayout) itemView.findViewById(R.id.contextMenuLayout);
            contextMenuItemIcon = (ImageView) itemView.findViewById(R.id.menuItemIcon);
        }
    }

    public List<ContextMenuItemVO> getContextMenuItemList() {
        return contextMenuItemList;
    }

    /**
     * Replaces the list without notifying the RecyclerView, so the caller must trigger the
     * refresh. The new list must be non-null, because getItemCount reads its size.
     */
    public void setContextMenuItemList(List<ContextMenuItemVO> contextMenuItemList) {
        this.contextMenuItemList = contextMenuItemList;
    }
}
