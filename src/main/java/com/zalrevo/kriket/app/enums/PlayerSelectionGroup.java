/*
 * Four selection groups, each carrying a fixed integer from 0 to 3 that getGroupValue returns.
 */
package com.zalrevo.kriket.app.enums;

public enum PlayerSelectionGroup{
    GROUPNONE(0), GROUP1(1), GROUP2(2), GROUP3(3);

    private int groupValue;

    PlayerSelectionGroup(int groupValue) {
        this.groupValue = groupValue;
   }

    public int getGroupValue() {
        return this.groupValue;
   }
}
