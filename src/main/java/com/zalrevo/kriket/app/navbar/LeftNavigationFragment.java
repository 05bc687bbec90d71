/*
 * Drawer fragment holding a list of entries and the user's name. onAttach captures the host as
 * NavigationDrawerCallbacks and onDetach releases it. The host must call setUp after the view
 * exists to supply the DrawerLayout, the entries' title resource ids and the account. The same
 * itemTitles array fills the list's rows and turns a tapped position back into a title id, so rows
 * and clicks stay aligned.
 */
package com.zalrevo.kriket.app.navbar;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.domainobject.UserDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * The navigation drawer of the home screen: the signed-in user's name and the list of places the
 * app offers. A tapped entry closes the drawer and goes to the host by its title.
 */
public class LeftNavigationFragment extends Fragment {

    /**
     * Implemented by the activity that hosts the drawer.
     */
    public interface NavigationDrawerCallbacks {
        /**
         * Receives a string resource id taken from the array passed to setUp, not a list position.
         */
        void onNavigationDrawerItemSelected(int titleId);
    }

    private NavigationDrawerCallbacks mCallbacks;
    private DrawerLayout drawerLayout;
    private View fragmentContainerView;
    private ListView drawerList;
    private TextView userName;
    /**
     * Stays empty until setUp. The list has no adapter before then, so no click can index into it.
     */
    private int[] itemTitles = new int[0];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_left_navigation, container, false);
        drawerList = (ListView) view.findViewById(R.id.drawerList);
        userName = (TextView) view.findViewById(R.id.drawerUserName);
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // drawerLayout is null until setUp, so a click before then skips closing the
                // drawer.
                if (drawerLayout != null) {
                    drawerLayout.closeDrawer(fragmentContainerView);
                }
                // Clicks arrive only while the view exists, which lies within the attached span,
                // so mCallbacks has been set by onAttach.
                mCallbacks.onNavigationDrawerItemSelected(itemTitles[position]);
            }
        });
        return view;
    }

    /**
     * Joins the drawer to its layout, with the entries' titles and the user it shows.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, int[] itemTitles, UserDTO account) {
        this.drawerLayout = drawerLayout;
        this.itemTitles = itemTitles;
        // fragmentId finds the drawer's own view in the activity; closeDrawer uses that view to
        // pick the drawer to close.
        fragmentContainerView = getActivity().findViewById(fragmentId);
        List<String> titles = new ArrayList<>();
        for (int titleId : itemTitles) {
            // getString needs the fragment attached, and drawerList needs onCreateView to have
            // run, so setUp must come after both.
            titles.add(getString(titleId));
        }
        drawerList.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, titles));
        if (account != null) {
            // Only the first name is shown; with a null account the text from the layout stays.
            userName.setText(account.getFirstName());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mCallbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            // Rethrown with a message that names the interface, so a host that lacks it fails at
            // attach time with a clear cause.
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallbacks = null;
    }
}
