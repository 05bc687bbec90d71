/*
 * Contract for a component that keeps a set of selected members identified by strings.
 */
package com.zalrevo.kriket.app.groups;

public interface MemberSelectedCallback {
    public boolean memberSelectedStatus(String member);
    public void addMember(String member);
    public void removeMember(String member);
    public void clearList();
    public int getSelectedCount();
}
