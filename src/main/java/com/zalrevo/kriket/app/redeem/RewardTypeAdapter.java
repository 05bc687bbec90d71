/*
 * Supplies a list of RewardTypeVO entries to an adapter view, one row each with the reward name
 * and an image. The image address comes from a string resource template, filled in with the
 * entry's country code, its reward code and a fixed size, then loaded by Picasso.
 */
package com.zalrevo.kriket.app.redeem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.newdomain.RewardTypeVO;
import com.zalrevo.kriket.app.utils.CommonUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RewardTypeAdapter extends BaseAdapter {

    /**
     * Held by reference and read directly by getCount, getItem and getView, so it must be
     * non-null.
     */
    private List<RewardTypeVO> rewardTypeVOList;
    private Context mContext;

    public RewardTypeAdapter(Context context, List<RewardTypeVO> rewardTypeVOList) {
        this.rewardTypeVOList = rewardTypeVOList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return rewardTypeVOList.size();
    }

    @Override
    public RewardTypeVO getItem(int position) {
        return rewardTypeVOList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Each call inflates a fresh row; convertView is not read.
        LayoutInflater rewardTypeInflater = LayoutInflater.from(mContext);
        View view = rewardTypeInflater.inflate(R.layout.reward_type_spinner_item_layout, parent, false);
        TextView txtView = (TextView) view.findViewById(R.id.rewardTypeTxt);
        // A null entry gives an empty name.
        txtView.setText((rewardTypeVOList.get(position) != null ? rewardTypeVOList.get(position).getRewardName() : ""));
        ImageView rewardImg = (ImageView) view.findViewById(R.id.rewardTypeImg);
        // Each "xxx" becomes the country code, each "yyy" the reward code's string and each "zzz"
        // "48dp"; a null entry or field puts "none" in its place.
        String imageUrl = MyApp.getStringValue(R.string.claim_img_url).replace("xxx", (rewardTypeVOList.get(position) != null && rewardTypeVOList.get(position).getCountryCode() != null ?
                rewardTypeVOList.get(position).getCountryCode() : "none"));
        imageUrl = imageUrl.replace("yyy", (rewardTypeVOList.get(position) != null && rewardTypeVOList.get(position).getRewardCode() != null
                ? rewardTypeVOList.get(position).getRewardCode().toString()
                : "none"));
        imageUrl = imageUrl.replace("zzz", "48dp");
        CommonUtils.logStatus("imageUrl", imageUrl);
        // Picasso loads the image asynchronously into the row's ImageView.
        Picasso.with(mContext).load(imageUrl).into(rewardImg);
        return view;
    }
}
