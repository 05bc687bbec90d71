/*
 * Shows the details of one order whose id arrives in the ORDER_ID intent extra. onCreate binds the
 * views and calls retrieveOrderDetail, which shows only the progress bar and runs
 * TransactionRestApiTask. Its callback then shows either the content filled by setUiData or the
 * error layout with a message. The retry button re-runs the fetch, or logs the user out once a
 * session-expired error has been seen. isActive is set false in onStop and true in onCreate and
 * onRestart, and it gates every view change in the callbacks.
 */
package com.zalrevo.kriket.app.redeem;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrevo.kriket.R;
import com.zalrevo.kriket.app.MyApp;
import com.zalrevo.kriket.app.ResponseDTO;
import com.zalrevo.kriket.app.helpers.ObjectMapperHelper;
import com.zalrevo.kriket.app.newdomain.OrderDetailVO;
import com.zalrevo.kriket.app.services.OnDataCallback;
import com.zalrevo.kriket.app.tasks.TransactionRestApiTask;
import com.zalrevo.kriket.app.utils.CommonUtils;
import com.zalrevo.kriket.app.utils.StringUtils;

import java.math.BigDecimal;

public class TransactionOrderDetailActivity extends ActionBarActivity {

    private ActionBar actionBar;
    private boolean isActive;
    private boolean isSessionExpired = false;
    private String requestedOrderId;

    /**
     * Intent extra key for the order id; TransactionHistoryRecyclerAdapter uses it when starting
     * this screen.
     */
    public static final String ORDERID = "ORDER_ID";

    private Button retryBtn;
    private LinearLayout content_container;

    private OrderDetailVO orderVO;

    /**
     * Order Details TextBoxes
     */
    TextView titleHeading;
    TextView dialogDateTxt;
    TextView claimTypeTxt;
    TextView transactionDetail;
    TextView claimStatusTxt;
    TextView availableCoins;
    TextView claimInfo;
    TextView errorMsgTxtView;
    View errorMsgLayout;
    View progressBar;

    /**
     * Replaces each '*' in the recharge mobile number so each part shows on its own line.
     */
    private String newLine = "\n";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoreActionBar();
        setContentView(R.layout.activity_transaction_order_detail);
        this.setTitle(MyApp.getStringValue(R.string.activity_orderDetail));

        // True while started, until onStop. Fetch callbacks check it so a reply arriving after the screen stopped
        // leaves the views alone.
        isActive = true;
        // getExtras must be non-null, so the screen has to be started with extras. A missing id
        // becomes empty text and is still sent to the fetch.
        requestedOrderId = getIntent().getExtras().getString(ORDERID);
        requestedOrderId = requestedOrderId != null ? requestedOrderId : "";


        dialogDateTxt = (TextView) findViewById(R.id.claimDateTxt);
        dialogDateTxt.setVisibility(View.GONE);
        claimTypeTxt = (TextView) findViewById(R.id.claimTypeTxt);
        transactionDetail = (TextView) findViewById(R.id.transactionDetail);
        claimStatusTxt = (TextView) findViewById(R.id.claimStatusTxt);
        titleHeading = (TextView) findViewById(R.id.titleHeading);
        availableCoins = (TextView) findViewById(R.id.availableCoins);
        claimInfo = (TextView) findViewById(R.id.claimInfoTxt);
        errorMsgLayout = findViewById(R.id.errorLayout);
        errorMsgTxtView = (TextView) errorMsgLayout.findViewById(R.id.errorMsgTxt);
        retryBtn = (Button) errorMsgLayout.findViewById(R.id.retryBtn);
        progressBar = findViewById(R.id.progressBar);
        content_container = (LinearLayout) findViewById(R.id.containerLayout);

        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isSessionExpired is set only by a SESSION EXPIRED error and is never cleared.
                // From then on the button logs out instead of retrying.
                if (isSessionExpired) {
                    CommonUtils.logout();
                } else {
                    retrieveOrderDetail(requestedOrderId);
                }
            }
        });
        retrieveOrderDetail(requestedOrderId);
    }

    /**
     * The parameter shadows the field of the same name, and both callers pass the field. Content
     * and error are hidden first, so only the progress bar shows until a callback arrives.
     */
    private void retrieveOrderDetail(String requestedOrderId) {
        content_container.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        errorMsgLayout.setVisibility(View.GONE);

        new TransactionRestApiTask(new OnDataCallback() {
            @Override
            public void OnFetchComplete(Object response) {

                CommonUtils.logStatus("fetch");
                if (isActive) {
                    progressBar.setVisibility(View.GONE);
                    ResponseDTO responseDTO = (ResponseDTO) response;
                    // A reply whose data converts to null is treated as no order, and the error
                    // layout shows without a retry button.
                    orderVO = ObjectMapperHelper.objectMapper.convertValue(responseDTO.getData(), OrderDetailVO.class);
                    if (orderVO != null) {
                        content_container.setVisibility(View.VISIBLE);
                        errorMsgLayout.setVisibility(View.GONE);
                        setUiData(orderVO);
                    } else {
                        content_container.setVisibility(View.GONE);
                        errorMsgLayout.setVisibility(View.VISIBLE);
                        retryBtn.setVisibility(View.GONE);
                        errorMsgTxtView.setText(MyApp.getStringValue(R.string.orderDetailError));
                    }
                }

            }

            @Override
            public void onFetchError(String errCode) {
                if (isActive) {
                    content_container.setVisibility(View.GONE);
                    errorMsgLayout.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    retryBtn.setVisibility(View.VISIBLE);
                    // errCode is compared with equals, so the task must pass a non-null code.
                    // SESSION EXPIRED turns the retry button into a re-login button, 01 maps to
                    // the no-credit-history message, and any other code is shown as given.
                    if (errCode.equals("SESSION EXPIRED")) {
                        isSessionExpired = true;
                        retryBtn.setText(MyApp.getStringValue(R.string.re_login_msg));
                        errorMsgTxtView.setText(MyApp.getStringValue(R.string.session_expired));
                    } else if (errCode.equals("01")) {
                        errorMsgTxtView.setText(MyApp.getStringValue(R.string.no_credit_history_available_error));
                    } else {
                        errorMsgTxtView.setText(errCode);
                    }
                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, TransactionRestApiTask.REQUEST_TO_ORDER_DETAIL, requestedOrderId);


    }


    private void setUiData(OrderDetailVO orderDetailVO) {
        if (orderDetailVO != null) {
            CommonUtils.logStatus(orderDetailVO.toString());
            // A missing order id replaces the XXXX placeholder with empty text.
            titleHeading.setText(MyApp.getStringValue(R.string.orderDetailTitle).replace("XXXX", orderDetailVO.getOrderId() != null ? orderDetailVO.getOrderId() : ""));
            claimTypeTxt.setText(orderDetailVO.getOrderType() != null && orderDetailVO.getOrderType().getTypeDescription() != null ? orderDetailVO.getOrderType().getTypeDescription() : "");
            // getOrderAmount must be non-null. It is rounded half up to two places, so 99.995
            // shows as 100.00 after the rupee symbol and a space.
            BigDecimal decimalValue = BigDecimal.valueOf(orderDetailVO.getOrderAmount().doubleValue());
            BigDecimal scaleValue = decimalValue.setScale(2, BigDecimal.ROUND_HALF_UP);
            availableCoins.setText(MyApp.getStringValue(R.string.ind_rs_symbol) + " " + scaleValue);
            // Builds the status label, ' :' and the status, using '-' for a missing status. It
            // then appends ', ' and the process details only when they are not blank, so status
            // PAID with details 'sent' ends in ':PAID, sent'.
            claimStatusTxt.setText(MyApp.getStringValue(R.string.status) + " :" + (orderDetailVO.getOrderStatus() != null ? orderDetailVO.getOrderStatus() : "-"));
            claimStatusTxt.append(!StringUtils.isNullOrWhitespace(orderDetailVO.getOrderProcessDetails()) ? ", " + orderDetailVO.getOrderProcessDetails() : "");
            // A mobile number wins over an email id. With neither, the info text and the
            // transactionDetail view are hidden, and nothing in this class makes them visible
            // again.
            if (orderDetailVO.getRechargeMobileNumber() != null) {
                claimInfo.setText(orderDetailVO.getRechargeMobileNumber().replace("*", newLine));
            } else if(orderDetailVO.getEmailId()!=null) {
                claimInfo.setText(orderDetailVO.getEmailId());
            }else{
                claimInfo.setVisibility(View.GONE);
                transactionDetail.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Dereferences getSupportActionBar directly, so the activity theme must provide an action bar.
     * It enables the up arrow that onOptionsItemSelected handles.
     */
    public void restoreActionBar() {
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        isActive = true;
        // A reply dropped while stopped leaves the progress bar up, so the order is fetched again.
        if (progressBar.getVisibility() == View.VISIBLE) {
            retrieveOrderDetail(requestedOrderId);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Callbacks that arrive from now until onRestart leave the views unchanged.
        isActive = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow acts like back and finishes this screen. The item is still passed to
            // the superclass afterwards.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


}
