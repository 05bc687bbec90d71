/*
 * Defines what an implementer supplies for a context menu: the list of ContextMenuItemVO entries,
 * the current position, layout-based updates and loading the fragment for a selection.
 */
package com.zalrevo.kriket.app.matches.callback;

import com.zalrevo.kriket.app.matches.ContextMenuItemVO;

import java.util.List;

public interface ContextMenuItemCallBack {

    public void loadSelectedItemFragment(int selectedParam, boolean force);
    public void updateContextMenuItems(int layoutId);
    public List<ContextMenuItemVO> getContextMenuItemList();
    public void setCurrentItemPosition(int position);

}
