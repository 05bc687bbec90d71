/*
 * Binds a list of claim-history records to RecyclerView rows and opens a detail dialog when a row
 * is tapped. Each row shows the reward name, the claim date and two images that Picasso loads from
 * URL templates in string resources: one for the claim status and one for the reward type.
 * onBindViewHolder formats the date once and passes it to showDialog through the click listener,
 * so the row and the dialog show the same text. The dialog also converts the claimed coins into
 * money using the account's country reward info, which is read once when the adapter is built.
 */
package com.zalrevo.kriket.app.redeem;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.domainobject.UserDTO;
import com.zalrevo.kriket.app.helpers.PreferenceServiceUtils;
import com.zalrevo.kriket.app.newdomain.RewardClaimHistoryVO;
import com.zalrevo.kriket.app.utils.StringUtils;
import com.zalrevo.kriket.app.utils.UIUtils;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Adapter for displaying the details of all the rewards claimed by a user
 */
public class ClaimHistoryAdapter extends
RecyclerView.Adapter<ClaimHistoryAdapter.ViewHolder> {

    /**
     * Needed as the owner of the detail dialog; mContext is used only for Picasso loads.
     */
    private Activity activity;
	private List<RewardClaimHistoryVO> claimHistoryVOList;
	private Context mContext;
	/**
	 * Reward type whose reason text leaves off the coupon suffix.
	 */
	private final String RECHARGE = "Recharge";
    private final Long PENDING = 1L;
    private final Long REJECTED = 3L;
    private final Long COMPLETED = 2L;
    private final Long CANCELLED = 4L;
    /**
     * Read once in the constructor, so later account changes are not seen by this adapter. It may
     * be null, which the dialog checks.
     */
    private UserDTO userDetail;

    /**
     * Holds the row views, looked up once per inflated row so that binding does not search the
     * view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

		private View itemView;

        private ImageView claimHistoryRewardTypeImg;
		private TextView claimedReasonTxt;
        private TextView claimedDateTxt;
		private ImageView claimStatusImg;
        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.claimHistoryRewardTypeImg = (ImageView)itemView.findViewById(R.id.claimHistoryRewardTypeImg);
			this.claimedReasonTxt = (TextView)itemView.findViewById(R.id.gainedReasonTxt);
			this.claimedDateTxt = (TextView)itemView.findViewById(R.id.gainedDateTxt);
            this.claimStatusImg = (ImageView)itemView.findViewById(R.id.claimStatusTxt);
        }
    }

    public ClaimHistoryAdapter(Context mContext, Activity activity,List<RewardClaimHistoryVO> claimHistoryVOList) {
		this.mContext = mContext;
        this.claimHistoryVOList = claimHistoryVOList;
        this.activity = activity;
		userDetail = PreferenceServiceUtils.getAccount();
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ClaimHistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.claim_history_list_item_layout, null);
        ViewHolder historyViewHolder = new ViewHolder(view);
        return historyViewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element

        final RewardClaimHistoryVO claimHistoryVO = claimHistoryVOList.get(position);

        // A row is filled only when a reward type is present, otherwise it is cleared. From here on the reward type is used
        // without further null checks.
        if(claimHistoryVO != null && claimHistoryVO.getRewardType() != null) {

            // The pattern gives a two-digit day and month and a four-digit year separated by
            // slashes. A missing claim time gives an empty string instead.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

			final String dateStr = claimHistoryVO.getClaimedAt() != null ? dateFormat.format(claimHistoryVO.getClaimedAt().getTime()) : "";

			StringBuilder claimReason = new StringBuilder();

            Long claimedCoinAmt = claimHistoryVO.getNoOfCoinsClaimed() != null ?claimHistoryVO.getNoOfCoinsClaimed() :0l;
				// The reason is the reward name plus a space, followed by the coupon text unless
				// the reward type equals RECHARGE. If either the name or the type is null, the
				// reason is just NA.
				if(claimHistoryVO.getRewardType().getRewardName() != null && claimHistoryVO.getRewardType().getRewardType() != null) {
					claimReason.append  (claimHistoryVO.getRewardType().getRewardName() + " ");

				 if (false==RECHARGE.equals(claimHistoryVO.getRewardType().getRewardType())){
					 claimReason.append(MyApp.getStringValue(R.string.coupon_txt));
				 }
			} else {
					claimReason.append("NA");
				}


            // The claimed-on string has an xxx placeholder that receives the date, which may be
            // empty.
            holder.claimedDateTxt.setText(MyApp.getStringValue(R.string.claimed_on).replace("xxx",dateStr));

			holder.claimedReasonTxt.setText(claimReason.toString());

			// The status icon URL is the image base URL followed by the status image path. Its xxx
			// placeholder takes the numeric status code, so status 2 puts 2 there; with no status
			// it takes none.
			StringBuilder statusImageUrl = new StringBuilder("");
			statusImageUrl.append(MyApp.getStringValue(R.string.img_url)).append(MyApp.getStringValue(R.string.claim_status_img));
			String claimStatusImageUrl;
			if(claimHistoryVO.getClaimStatus()!=null){
                Long status = claimHistoryVO.getClaimStatus().getStatusCode();
				claimStatusImageUrl = statusImageUrl.toString().replace("xxx", status + "");
			}else {
                claimStatusImageUrl = statusImageUrl.toString().replace("xxx", "none");
            }

			Picasso.with(mContext).load(claimStatusImageUrl).into(holder.claimStatusImg);

            /**
             * Status - Small icon on right for an appropriate image:
             * Pending - icon URL
             * Cancelled/ Rejected - icon URL
             * Completed - icon URL
             */

			String in = MyApp.getStringValue(R.string.claim_img_url).replace("xxx", claimHistoryVO.getRewardType().getCountryCode() !=null? claimHistoryVO.getRewardType().getCountryCode():"none");
            in = in.replace("yyy", claimHistoryVO.getRewardType().getRewardCode() !=null? claimHistoryVO.getRewardType().getRewardCode().toString():"none" ).replace("zzz","48dp");
			// In the reward-type template, xxx takes the country code, yyy the reward code and zzz
			// the fixed text 48dp. A missing code becomes none.
			Picasso.with(mContext).load(in).into(holder.claimHistoryRewardTypeImg);

            // Click on an item to show its claim details
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The record and dateStr are captured as finals, so the dialog shows the
                    // values the row had when it was bound.
                    showDialog(claimHistoryVO, dateStr);
                }
            });
        } else {
            // Rows are recycled, so a row without a reward type must drop pending Picasso loads,
            // its images and its click listener. Otherwise a late load or an old listener from an
            // earlier item would appear here.
            holder.claimedDateTxt.setText("");
            holder.claimedReasonTxt.setText("");
            Picasso.with(mContext).cancelRequest(holder.claimStatusImg);
            Picasso.with(mContext).cancelRequest(holder.claimHistoryRewardTypeImg);
            holder.claimStatusImg.setImageDrawable(null);
            holder.claimHistoryRewardTypeImg.setImageDrawable(null);
            holder.itemView.setOnClickListener(null);
        }
    }


    @Override
    public int getItemCount() {
        // Counts every entry, including null ones and ones without a reward type, which are bound
        // as empty rows.
        return claimHistoryVOList.size();
    }

    /**
     * Called only from bound rows, where the record and its reward type are non-null, so both are
     * used here without checks.
     */
    private void showDialog(final RewardClaimHistoryVO claimHistoryVO, String dateStr){
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(UIUtils.displayDialogWidth(R.layout.activity_transaction_order_detail,activity,90));

        //dialog view components
        TextView dialogDateTxt = (TextView) dialog.findViewById(R.id.claimDateTxt);
        TextView claimTypeTxt = (TextView) dialog.findViewById(R.id.claimTypeTxt);
        TextView claimInfoTxt = (TextView) dialog.findViewById(R.id.claimInfoTxt);
        TextView availableCoins = (TextView) dialog.findViewById(R.id.availableCoins);
        TextView claimStatusTxt = (TextView) dialog.findViewById(R.id.claimStatusTxt);
        TextView titleHeading = (TextView) dialog.findViewById(R.id.titleHeading);
        TextView transactionDetail = (TextView) dialog.findViewById(R.id.transactionDetail);
        LinearLayout transactionLayout = (LinearLayout) dialog.findViewById(R.id.transactionLayout);


        titleHeading.setText("Claim Detail");
        // The transaction section is hidden when the message is null or only whitespace.
        transactionLayout.setVisibility(StringUtils.isNullOrWhitespace(claimHistoryVO.getTransactionMessage())?View.GONE:View.VISIBLE);
        transactionDetail.setText(StringUtils.isNullOrWhitespace(claimHistoryVO.getTransactionMessage())?"":claimHistoryVO.getTransactionMessage());

        StringBuilder claimReason = new StringBuilder();
        //Set the dialog data
        dialogDateTxt.setText(MyApp.getStringValue(R.string.claimed_on).replace("xxx",dateStr));

			if(claimHistoryVO.getRewardType().getRewardName() != null && claimHistoryVO.getRewardType().getRewardType() != null) {
				claimReason.append(claimHistoryVO.getRewardType().getRewardName() + " ");

					if (false==RECHARGE.equals(claimHistoryVO.getRewardType().getRewardType())){
						claimReason.append(MyApp.getStringValue(R.string.coupon_txt));
					}
			} else {
					claimReason.append("NA");
			}
        claimReason.append("\n");
        Long claimedCoinAmt = claimHistoryVO.getNoOfCoinsClaimed() != null ?claimHistoryVO.getNoOfCoinsClaimed() :0l;
        Double coinsMultiplier = 0d;
        if(userDetail!=null && userDetail.getCountryRewardInfo()!= null && userDetail.getCountryRewardInfo().getCoinsMultiplier()!=null ){
            coinsMultiplier = userDetail.getCountryRewardInfo().getCoinsMultiplier();
        }
        // The coin count is multiplied as a double and rounded half-up to two places: 150 coins at
        // a multiplier of 0.02 give 3.00. With no multiplier in the account, the value is 0.00.
        BigDecimal value = new BigDecimal(claimedCoinAmt * coinsMultiplier).setScale(2, RoundingMode.HALF_UP);


        String currencyShortName = "";
        if(userDetail!=null && userDetail.getCountryRewardInfo()!= null && userDetail.getCountryRewardInfo().getCurrencyShortName()!=null ){
            currencyShortName = userDetail.getCountryRewardInfo().getCurrencyShortName();
        }
        // Reads as the coin count and the word coins, then the currency short name and the value
        // in parentheses, for example 150 coins ( 3.00 ) with an extra space when no currency name
        // is set.
        availableCoins.setText(new StringBuilder().append(claimedCoinAmt.toString()).append(" coins ( ").append(currencyShortName).append(" ").append(value+"").append(" )"));
        claimTypeTxt.setText(claimReason.toString());
        // Asterisks in the required claim info are shown as " - ", and missing info shows N/A.
        claimInfoTxt.setText(claimHistoryVO.getRequiredClaimInfo() !=null?claimHistoryVO.getRequiredClaimInfo().replace("*"," - "):"N/A");
        // With no claim status, the status text keeps whatever the layout set.
        if(claimHistoryVO.getClaimStatus()!=null) {
            String status = claimHistoryVO.getClaimStatus().getStatusDescription();
            if(StringUtils.isNullOrWhitespace(status)){
                status = "";
            }
            claimStatusTxt.setText(status);
        }

        //show dialog
        dialog.show();
        // The OK button is looked up in the dialog after show and closes that same dialog.
        dialog.findViewById(R.id.dialog_okBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


}
