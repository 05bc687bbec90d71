/*
 * Binds a list of transaction records into RecyclerView rows, showing each one's date, rounded
 * rupee amount, type and category, in red for debits and green otherwise. onCreateViewHolder
 * inflates the row layout, the ViewHolder caches its child views, and onBindViewHolder fills them
 * for the item at each position. Only debit rows are enabled and show the icon. Tapping a debit
 * row opens TransactionOrderDetailActivity with the item's order id, or shows a snackbar when the
 * item has none. The list passed to the constructor is read directly for each position and for the
 * size, so it must be non-null.
 */
package com.zalrevo.kriket.app.redeem;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.domainobject.UserDTO;
import com.zalrevo.kriket.app.helpers.PreferenceServiceUtils;
import com.zalrevo.kriket.app.newdomain.TransactionVO;
import com.zalrevo.kriket.app.utils.CommonUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.List;

public class TransactionHistoryRecyclerAdapter extends RecyclerView.Adapter<TransactionHistoryRecyclerAdapter.ViewHolder> {
    private final Long REFERRAL = 1l;
    private final Long MATCH_LEADERBOARD_TOPPER = 2l;
    private final Long SERIES_LEADERBOARD_TOPPER = 3l;
    private final Long LUCKY_WINNER = 4l;

    private final Integer EXPIRED = 101;
    private final Integer TAX = 102;
    private final Integer PAID_CLUB_JOIN = 103;
    private final Integer WITHDRAWAL = 104;
    private final Integer MOBILE_RECHARGE = 105;
    private final Integer GIFT_CARD_REDEMPTION = 106;
    /**
     * Written as the literal 01, which is octal but equals 1. A category id equal to this value
     * marks a debit, and every other id is shown as a credit.
     */
    private final int DEBIT = 01;
    private final int CREDIT = 02;

    private Context mContext;
    private Activity activity;
    private UserDTO userDetail;
    private List<TransactionVO> transactionHistoryVOList;


    public TransactionHistoryRecyclerAdapter(Context context, Activity activity, List<TransactionVO> transactionHistoryVOs) {
        this.mContext = context;
        this.transactionHistoryVOList = transactionHistoryVOs;
        this.activity = activity;
        this.userDetail = PreferenceServiceUtils.getAccount();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.transaction_history_list_item_layout, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        final TransactionVO transactionHistoryVO = transactionHistoryVOList.get(position);
        // A null entry keeps its slot but is hidden and made unclickable, so positions still match
        // the list.
        if (transactionHistoryVO != null) {
            viewHolder.itemView.setVisibility(View.VISIBLE);

            // A missing category or category id gives 0, which falls through to the credit
            // styling. For example, a category with id 1 gives catId 1 and a debit row.
            int catId = transactionHistoryVO != null && transactionHistoryVO.getTransactionCategory() != null &&
                    transactionHistoryVO.getTransactionCategory().getCategoryId() != null ?
                    transactionHistoryVO.getTransactionCategory().getCategoryId() : 0;
            final boolean debitFlag = catId == DEBIT ? true : false;

            SimpleDateFormat df2 = new SimpleDateFormat("dd-MM-yyyy");

            String dateCreated = transactionHistoryVO.getCreatedAt() != null ? df2.format(transactionHistoryVO.getCreatedAt().getTime()) : "";
            // The tag keeps the layout's original label text from the first bind. A recycled
            // holder then gets that label plus the new date, instead of stacking dates onto the
            // previous row's text.
            if (viewHolder.transactionDateTxt.getTag() == null) {
                viewHolder.transactionDateTxt.setTag(viewHolder.transactionDateTxt.getText().toString());
            }
            viewHolder.transactionDateTxt.setText(viewHolder.transactionDateTxt.getTag() + " " + dateCreated);
            // getActualAmount and getTransactionType are dereferenced without checks, so each
            // non-null item needs both. The amount is rounded half up to two places: 12.345
            // becomes 12.35, and 7 becomes 7.00.
            BigDecimal decimalValue = BigDecimal.valueOf(transactionHistoryVO.getActualAmount().doubleValue());
            BigDecimal scaleValue = decimalValue.setScale(2, BigDecimal.ROUND_HALF_UP);
            viewHolder.transactionAmountTxt.setText((catId == DEBIT ? "-" : "") + MyApp.getStringValue(R.string.ind_rs_symbol) + scaleValue);
            viewHolder.transactionAmountTxt.setTextColor(MyApp.getColorValue(catId == DEBIT ? R.color.sectionRed1 : R.color.def_FontColor));
            viewHolder.transactionReason.setText("" + transactionHistoryVO.getTransactionType().getTypeDescription());

            // A debit catId of 1 can only come from a non-null category. That is why this branch
            // reads the description without the null check the else branch needs.
            if (catId == DEBIT) {
                viewHolder.viewLine.setBackgroundColor(MyApp.getColorValue(R.color.sectionRed1));
                viewHolder.transactionType.setText("" + transactionHistoryVO.getTransactionCategory().getCategoryDescription());
                viewHolder.transactionType.setTextColor(MyApp.getColorValue(R.color.sectionRed1));
                viewHolder.itemView.setEnabled(true);
                viewHolder.icon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.viewLine.setBackgroundColor(MyApp.getColorValue(R.color.sectionGreen1));
                viewHolder.transactionType.setText(transactionHistoryVO.getTransactionCategory() != null ? "" + transactionHistoryVO.getTransactionCategory().getCategoryDescription() : "");
                viewHolder.transactionType.setTextColor(MyApp.getColorValue(R.color.sectionGreen1));
                viewHolder.itemView.setEnabled(false);
                viewHolder.icon.setVisibility(View.INVISIBLE);
            }

            // The listener is set on every bound row but acts only when the row was bound as a
            // debit. Because debitFlag is final, the listener keeps the value from this bind.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (debitFlag) {
                        if (transactionHistoryVO.getOrderId() != null) {
                            // The activity is started from the application context rather than
                            // from an Activity, which is why FLAG_ACTIVITY_NEW_TASK is added.
                            Intent transactionOrderDetailIntent = new Intent(MyApp.getContext(), TransactionOrderDetailActivity.class);
                            transactionOrderDetailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            transactionOrderDetailIntent.putExtra(TransactionOrderDetailActivity.ORDERID, transactionHistoryVO.getOrderId());
                            MyApp.getContext().startActivity(transactionOrderDetailIntent);
                        } else {
                            CommonUtils.displaySnackbar(activity, MyApp.getStringValue(R.string.orderNotAvailable), R.color.success);
                        }
                    }
                }
            });
        }else{
            viewHolder.itemView.setVisibility(View.GONE);
            viewHolder.itemView.setClickable(false);
        }
    }

    @Override
    public int getItemCount() {
        return transactionHistoryVOList.size();
    }


    /**
     * Looks up the row's child views once at creation, so each bind can set them without repeating
     * the findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private View itemView;

        private View viewLine;
        private TextView transactionType;
        private TextView transactionAmountTxt;
        private TextView transactionDateTxt;
        private TextView transactionReason;


        public ViewHolder(View view) {
            super(view);
            this.itemView = view;
            viewLine = itemView.findViewById(R.id.viewLine);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            transactionType = (TextView) itemView.findViewById(R.id.transactionType);
            transactionDateTxt = (TextView) itemView.findViewById(R.id.transactionDateTxt);
            transactionReason = (TextView) itemView.findViewById(R.id.transactionReason);
            transactionAmountTxt = (TextView) itemView.findViewById(R.id.transactionAmountTxt);
        }
    }

}
