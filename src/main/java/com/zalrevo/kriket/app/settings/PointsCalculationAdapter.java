/*
 * Feeds an ExpandableListView from a heading-to-lines map. Group positions index a list of
 * headings, which is copied from the map's key set once in the constructor. Child positions index
 * the lines stored under that heading. The view methods inflate a row only when no recycled view
 * is given, then set its text from getGroup or getChild.
 */
package com.zalrevo.kriket.app.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zalrevo.kriket.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shows the points rules grouped by heading: each group is a heading of the map and its children
 * are that heading's lines, in the map's order. A null map shows no groups.
 */
public class PointsCalculationAdapter extends BaseExpandableListAdapter {

    private LayoutInflater inflater;
    private Map<String, List<String>> pointsCalculation;
    private List<String> headings;

    public PointsCalculationAdapter(Context context, Map<String, List<String>> pointsCalculation) {
        this.inflater = LayoutInflater.from(context);
        this.pointsCalculation = pointsCalculation;
        // Headings added to the map after construction are not shown, since the key order is fixed
        // here. A null map gives an empty list, so getGroupCount returns 0 and no other lookup is
        // reached.
        this.headings = pointsCalculation != null ? new ArrayList<String>(pointsCalculation.keySet()) : new ArrayList<String>();
    }

    @Override
    public int getGroupCount() {
        return headings.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A heading whose value is null shows as a group with no children instead of failing.
        List<String> lines = pointsCalculation.get(headings.get(groupPosition));
        return lines != null ? lines.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return headings.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Unlike getChildrenCount, this does no null check, so it relies on being asked only for
        // positions that getChildrenCount counted.
        return pointsCalculation.get(headings.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.points_calculation_group_item, parent, false);
        ((TextView) view.findViewById(R.id.pointsGroupTxt)).setText((String) getGroup(groupPosition));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Child rows reuse the terms-and-conditions row layout and its disclaimerText view.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.terms_and_condition_list_item, parent, false);
        ((TextView) view.findViewById(R.id.disclaimerText)).setText((String) getChild(groupPosition, childPosition));
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
