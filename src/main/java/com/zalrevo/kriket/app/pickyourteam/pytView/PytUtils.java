/*
 * Builds the player label shown in the selection UI from a selected-player record.
 */
package com.zalrevo.kriket.app.pickyourteam.pytView;

import com.zalrevo.kriket.app.pickyourteam.pytDO.PytPlayerSelectedDetailsDO;
import com.zalrevo.kriket.app.pickyourteam.pytDO.pytConstant;

public class PytUtils {

    public static String playerNameUITextBuilder(PytPlayerSelectedDetailsDO pytPlayerSelectedDetailsDO){

        StringBuilder _ui_builder = new StringBuilder();
        String _rolePlayedAs = null;

        if(pytPlayerSelectedDetailsDO.isPlayerSelected() && pytPlayerSelectedDetailsDO.hasDualRole()){

            // The role is appended only for a selected player with a dual role. Any role other
            // than BATSMAN_STR reads as wicket keeper, so a batsman pick gives "Name (as
            // Batsman)".
            _rolePlayedAs = pytPlayerSelectedDetailsDO.getPlayerRoleSelectedAs().equals(pytConstant.BATSMAN_STR)?"Batsman":"Wicket Keeper";
            _ui_builder.append(pytPlayerSelectedDetailsDO.getPlayer().getPlayerName()).append(" (").append("as "+_rolePlayedAs).append(")");

        } else {
            _ui_builder.append(pytPlayerSelectedDetailsDO.getPlayer().getPlayerName());
        }

        return _ui_builder.toString();
    }

}
