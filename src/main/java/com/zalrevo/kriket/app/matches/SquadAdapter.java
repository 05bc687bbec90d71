/*
 * Binds a match squad list to RecyclerView rows, each showing a player's display name and batting
 * style description, with an optional profile picture and alternating row colours. The account is
 * read once in the constructor, and its app settings decide for every row whether Picasso loads
 * the picture.
 */
package com.zalrevo.kriket.app.matches;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.domainobject.UserDTO;
import com.zalrevo.kriket.app.helpers.PreferenceServiceUtils;
import com.zalrevo.kriket.app.newdomain.MatchSquadVO;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SquadAdapter extends RecyclerView.Adapter<SquadAdapter.ViewHolder> {

    private List<MatchSquadVO> listOfSquad = null;
    private UserDTO userDTO;



    public SquadAdapter(List<MatchSquadVO> listOfSquad) {

        this.listOfSquad = listOfSquad;
        // Read only once, so a change to the picture setting shows up only in adapters created
        // afterwards.
        userDTO = PreferenceServiceUtils.getAccount();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.squad_list_item, viewGroup, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        final MatchSquadVO squad = listOfSquad.get(position);
        viewHolder.playerName.setText(squad.getPlayerProfile().getDisplayName());
        viewHolder.playerStyle.setText(squad.getPlayerProfile().getBattingStyleDescription());


        // The picture starts hidden and is shown only when the account, its app settings and the
        // player-image flag are all present and true.
        viewHolder.playerImg.setVisibility(View.GONE);

        if (userDTO != null && userDTO.getAppSettings()!= null && userDTO.getAppSettings().isPlayerImgShow()) {
            Picasso.with(MyApp.getContext())
                    .load(squad.getPlayerProfile().getProfilePicUrl())
                    .into(viewHolder.playerImg);
            viewHolder.playerImg.setVisibility(View.VISIBLE);
        }

        // Even positions are white and odd ones grey, so rows 0, 2 and 4 alternate with rows 1, 3
        // and 5.
        if(position %2 == 0){
            setBacgroundWhite(viewHolder.layout);
        }else{

            setBacgroundGrey(viewHolder.layout);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows instead of failing.
        return listOfSquad !=null ? listOfSquad.size() : 0;
    }

    public void setBacgroundWhite(View itemLayout) {

        itemLayout.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.white));
    }

    public void setBacgroundGrey(View itemLayout) {

        itemLayout.setBackgroundColor(MyApp.getContext().getResources().getColor(R.color.list_Color));
    }

    /**
     * Holds the row's views, looked up once when the holder is created and reused on each bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView playerName;
        private TextView playerStyle;
        private ImageView playerImg;
        private LinearLayout layout;

        public ViewHolder(View v) {
            super(v);

            playerName = (TextView) v.findViewById(R.id.playerName);
            playerStyle = (TextView) v.findViewById(R.id.playerStyle);
            playerImg = (ImageView) v.findViewById(R.id.playerImg);
            layout = (LinearLayout)v.findViewById(R.id.squadItemLayout);

        }
    }
}
