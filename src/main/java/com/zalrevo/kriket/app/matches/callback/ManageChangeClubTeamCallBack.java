/*
 * Declares one callback taking a page number, selected index, ClubVO and isHome flag when a club
 * team changes.
 */
package com.zalrevo.kriket.app.matches.callback;

import com.zalrevo.kriket.app.newdomain.ClubVO;

public interface ManageChangeClubTeamCallBack {

    public void changeClubTeamCalled(int page_number, int selectedIndex, ClubVO clubVO, boolean isHome);

}
