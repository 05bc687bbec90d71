/*
 * Holds one context menu entry: an int icon for the selected state, an int icon for the default
 * state, a description string and a selection flag. The constructor sets the two icons and the
 * description. The flag changes only through setItemSelected, and no code here picks an icon from
 * the flag.
 */
package com.zalrevo.kriket.app.matches;

public class ContextMenuItemVO {
	public ContextMenuItemVO(int contextMenuItemSelectedIcon,int contextMenuItemDefaultIcon,String contextMenuItemDesc) {
		this.contextMenuItemSelectedIcon=contextMenuItemSelectedIcon;
		this.contextMenuItemDefaultIcon=contextMenuItemDefaultIcon;
		this.contextMenuItemDesc=contextMenuItemDesc;
	}
	public int getContextMenuItemSelectedIcon() {
		return contextMenuItemSelectedIcon;
	}
	public void setContextMenuItemSelectedIcon(int contextMenuItemSelectedIcon) {
		this.contextMenuItemSelectedIcon = contextMenuItemSelectedIcon;
	}
	public String getContextMenuItemDesc() {
		return contextMenuItemDesc;
	}
	public void setContextMenuItemDesc(String contextMenuItemDesc) {
		this.contextMenuItemDesc = contextMenuItemDesc;
	}
	/**
	 * Starts false and the constructor leaves it alone, so each new item begins unselected.
	 */
	private boolean isItemSelected=false;
	private int contextMenuItemSelectedIcon;
	private int contextMenuItemDefaultIcon;
	public int getContextMenuItemDefaultIcon() {
		return contextMenuItemDefaultIcon;
	}
	public void setContextMenuItemDefaultIcon(int contextMenuItemDefaultIcon) {
		this.contextMenuItemDefaultIcon = contextMenuItemDefaultIcon;
	}
	public boolean isItemSelected() {
		return isItemSelected;
	}
	public void setItemSelected(boolean isItemSelected) {
		this.isItemSelected = isItemSelected;
	}
	private String contextMenuItemDesc;
}
