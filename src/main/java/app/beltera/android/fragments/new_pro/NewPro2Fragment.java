/*
 * Loads price rows from the app's server, lists them with a single selection, and asks Play
 * Billing for each row's product so the row can show the store's formatted price. When the
 * dialog's buy button calls startPurchase, the selected row's product details launch the billing
 * flow. The result arrives in onPurchasesUpdated, which sends the first purchase to the server for
 * checking. On success it marks pro, logs the purchase, and dismisses the dialog, then runs the
 * given callback or opens the calendar. Every returned purchase is also acknowledged. priceObjects
 * and productDetails are parallel by index, and productDetails is only filled after the server
 * fetch, the billing connection and each product query have finished in that order.
 */
package app.beltera.android.fragments.new_pro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.beltera.android.R;
import app.beltera.android.activities.general.CalendarActivity;
import app.beltera.android.adapters.PriceObjectAdapter;
import app.beltera.android.helpers.ProHelper;
import app.beltera.android.helpers.ToastHelper;
import app.beltera.android.networking.RequestHelper;
import app.beltera.android.networking.ResponseRunnable;
import app.beltera.android.objects.PriceObject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.arasthel.asyncjob.AsyncJob;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registered as the BillingClient's purchase listener in requestPurchaseData, so purchase results
 * for flows launched here come back to onPurchasesUpdated.
 */
public class NewPro2Fragment extends Fragment implements PurchasesUpdatedListener {
    private Context context;

    private NewProDialogFragment newProDialogFragment;

    /**
     * Becomes true only when the server returned a non-empty "prices" array and every row was
     * parsed without an exception.
     */
    private boolean successfulFetch = false;

    /**
     * One slot per row in priceObjects, same index. Slots are filled asynchronously by loadAllSkus
     * and stay null until their product query returns a result.
     */
    private ProductDetails[] productDetails;

    /**
     * Callback handed over by the dialog at purchase time; after a verified purchase it runs
     * instead of opening the calendar.
     */
    private Runnable runnable;

    private PriceObjectAdapter adapter;

    private BillingClient billingClient;

    /**
     * The order of this list defines the index used into productDetails, so rows must not be
     * reordered after loadAllSkus sizes that array.
     */
    private final ArrayList<PriceObject> priceObjects = new ArrayList<>();

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.text_no_data)
    TextView textNoData;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_pro_2, container, false);
        ButterKnife.bind(this, view);

        // Cached because the billing and network callbacks may run when the fragment is detached,
        // and getContext returns null then.
        context = getContext();

        if (context != null) {
            this.adapter = new PriceObjectAdapter(priceObjects);
            // Keeps exactly one row selected: every flag is cleared first, then the clicked row is
            // set, and a full refresh redraws both the old and the new selection.
            this.adapter.setOnItemClickListener((view1, position) -> {
                for (PriceObject priceObject : priceObjects) {
                    priceObject.setSelected(false);
                }

                priceObjects.get(position).setSelected(true);

                adapter.notifyDataSetChanged();
            });

            recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            recycler.setAdapter(adapter);

            // The spinner is hidden first, so it disappears whether the response is valid, empty
            // or fails to parse.
            RequestHelper.get().getAboPrices(context, new ResponseRunnable() {
                @Override
                public void run() {
                    loading.setVisibility(View.GONE);

                    if (isValid()) {
                        try {
                            // Each element of "prices" becomes one PriceObject. A missing or empty
                            // array shows the no-data text instead.
                            JSONArray array = getData().optJSONArray("prices");
                            if (array != null && array.length() > 0) {
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.optJSONObject(i);
                                    PriceObject priceObject = new PriceObject(object);
                                    priceObjects.add(priceObject);
                                }

                                //Get price data
                                requestPurchaseData();

                                successfulFetch = true;
                            } else {
                                textNoData.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception any) {
                            any.printStackTrace();
                        }
                    } else {
                        textNoData.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            // Without a context no adapter is created, so the screen falls straight to the no-data
            // state.
            loading.setVisibility(View.GONE);
            textNoData.setVisibility(View.VISIBLE);
        }

        return view;
    }

    /**
     * Builds a BillingClient with this fragment as listener and connects it. Only an OK setup
     * result goes on to query the products; any other code shows the error toast.
     */
    private void requestPurchaseData() {
        if (context == null) {
            context = getContext();
        }

        //Get price from API (play store)
        billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    //Fetch price from playstore
                    loadAllSkus();
                } else {
                    ToastHelper.toast(context,
                            R.string.error);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * Called from the dialog's buy button. Stores the callback, takes the first selected row, and
     * looks up the ProductDetails at the same index to launch the billing flow; the outcome is
     * delivered to onPurchasesUpdated.
     */
    public void startPurchase(Runnable runnable) {
        if (context == null) {
            context = getContext();
        }

        if (!successfulFetch) {
            ToastHelper.toast(context,
                    R.string.error);
        }

        // Stored before the flow starts so onPurchasesUpdated can run it once the server confirms
        // the purchase.
        this.runnable = runnable;

        PriceObject priceObject = null;
        for (PriceObject priceObject1 : priceObjects) {
            if (priceObject1.isSelected()) {
                priceObject = priceObject1;
                break;
            }
        }

        // With no selected row, nothing is launched and no message is shown.
        if (priceObject != null) {
            try {
                FragmentActivity amActivity = getActivity();
                if (amActivity != null) {
                    // Uses the row's position as the array index, e.g. the third row selected
                    // gives productDetails[2].
                    ProductDetails productDetails = this.productDetails[priceObjects.indexOf(priceObject)];
                    List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetailsList = productDetails.getSubscriptionOfferDetails();
                    ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails = productDetails.getOneTimePurchaseOfferDetails();

                    // Subscription offers take precedence and the first offer's token is used. A
                    // one-time product is launched without an offer token. If a product has
                    // neither, no flow starts.
                    if (subscriptionOfferDetailsList != null && !subscriptionOfferDetailsList.isEmpty()) {
                        String offerToken = subscriptionOfferDetailsList.get(0).getOfferToken();
                        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
                        productDetailsParamsList.add(BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                                .setOfferToken(offerToken)
                                .build());
                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                .setProductDetailsParamsList(productDetailsParamsList)
                                .build();
                        billingClient.launchBillingFlow(amActivity, billingFlowParams);
                    } else if (oneTimePurchaseOfferDetails != null) {
                        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
                        productDetailsParamsList.add(BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                                .build());
                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                .setProductDetailsParamsList(productDetailsParamsList)
                                .build();
                        billingClient.launchBillingFlow(amActivity, billingFlowParams);
                    }
                }
            } catch (Exception any) {
                // Any failure while building or launching the flow ends in the generic error
                // toast.
                any.printStackTrace();

                ToastHelper.toast(context,
                        R.string.error);
            }
        }
    }

    /**
     * Sends one query per row, each holding a single product, so every callback knows its row
     * through finalI. Type 0 maps to INAPP and any other value to SUBS. Callbacks may return in
     * any order, so results are stored by index and counted; when the count reaches the row count,
     * the adapter is refreshed. For example, with three rows the refresh happens after the third
     * price is set.
     */
    private void loadAllSkus() {
        // Sized to the row count so index i here matches index i in priceObjects.
        productDetails = new ProductDetails[priceObjects.size()];
        AtomicInteger count = new AtomicInteger();
        for (int i = 0; i < priceObjects.size(); i++) {
            PriceObject priceObject = priceObjects.get(i);
            ArrayList<QueryProductDetailsParams.Product> products = new ArrayList<>();
            products.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(priceObject.getPurchaseId())
                            .setProductType(priceObject.getType() == 0 ? BillingClient.ProductType.INAPP : BillingClient.ProductType.SUBS)
                            .build()
            );

            QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                    .setProductList(products)
                    .build();

            // Effectively final copy of i so the lambda writes to this query's own slot.
            int finalI = i;
            billingClient.queryProductDetailsAsync(queryProductDetailsParams, (billingResult, productDetailsList) -> {
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    if (!productDetailsList.isEmpty()) {
                        // The query names a single product, so only the first result is relevant.
                        ProductDetails productDetails = productDetailsList.get(0);
                        // Stored before any price is read, so the purchase can launch even if no
                        // price string is found below.
                        this.productDetails[finalI] = productDetails;
                        List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetailsList = productDetails.getSubscriptionOfferDetails();
                        ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails = productDetails.getOneTimePurchaseOfferDetails();
                        if (subscriptionOfferDetailsList != null && subscriptionOfferDetailsList.size() > 0) {
                            //Subscription
                            ProductDetails.SubscriptionOfferDetails subscriptionOfferDetails = subscriptionOfferDetailsList.get(0);
                            // The row shows the formatted price of the first pricing phase of the
                            // first offer.
                            List<ProductDetails.PricingPhase> pricingPhases = subscriptionOfferDetails.getPricingPhases().getPricingPhaseList();
                            if (!pricingPhases.isEmpty()) {
                                String realPrice = pricingPhases.get(0).getFormattedPrice();
                                priceObject.setRealPrice(realPrice);

                                count.getAndIncrement();

                                // Only rows that got a price increment count, so a failed or empty
                                // query keeps the count below the row count and the refresh never
                                // fires.
                                if (count.get() == priceObjects.size()) {
                                    // The refresh is posted to the main thread because adapter
                                    // changes must happen there.
                                    AsyncJob.doOnMainThread(() -> adapter.notifyDataSetChanged());
                                }
                            }
                        } else if (oneTimePurchaseOfferDetails != null) {
                            //One time purchase
                            String realPrice = oneTimePurchaseOfferDetails.getFormattedPrice();
                            priceObject.setRealPrice(realPrice);

                            count.getAndIncrement();

                            if (count.get() == priceObjects.size()) {
                                AsyncJob.doOnMainThread(() -> adapter.notifyDataSetChanged());
                            }
                        }
                    }
                }
            });
        }
    }



    /**
     * Handles only an OK result with a non-null list. Cancellations and error codes fall through
     * without any action.
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
        if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK && list != null) {
            // Prefers the live context and falls back to the cached one when the fragment is
            // detached.
            AsyncJob.doOnMainThread(() -> {
                Context context = NewPro2Fragment.this.context;

                if (getContext() != null) {
                    context = getContext();
                }

                if (list.size() > 0) {
                    try {
                        // Only the first purchase is sent to the server check; the others are only
                        // acknowledged below.
                        Purchase purchaseElement = list.get(0);
                        final String originalJson = purchaseElement.getOriginalJson();
                        final String signature = purchaseElement.getSignature();
                        final Context finalContext = context;

                        // The server checks the purchase JSON and its signature. A valid answer
                        // marks pro locally before anything else runs.
                        RequestHelper.get().checkPurchase(finalContext, originalJson, signature, new ResponseRunnable() {
                            @Override
                            public void run() {
                                if (isValid()) {
                                    ProHelper.setPurchasedPro(finalContext, true);

                                    //Add event
                                    RequestHelper.get().addEventPurchase(finalContext, originalJson, signature, new ResponseRunnable() {
                                        @Override
                                        public void run() {
                                            if (isValid()) {
                                                //Saved, don't send again
                                                //Transaction purchase id
                                                ProHelper.setStoreTransactionId(finalContext, purchaseElement.getOrderId());

                                                ProHelper.setPurchaseSent(finalContext, true);
                                            }
                                        }
                                    });

                                    //Join calendar after purchase
                                    try {
                                        // The dialog is dismissed first, then either the caller's
                                        // callback or the default calendar screen follows. An
                                        // exception here skips both.
                                        newProDialogFragment.dismiss();

                                        if (runnable != null) {
                                            runnable.run();
                                        } else {
                                            continueWithProPurchased(finalContext);
                                        }
                                    } catch (Exception any) {
                                        any.printStackTrace();
                                    }
                                } else {
                                    errorFallback(finalContext);
                                }
                            }
                        });
                    } catch (Exception any) {
                        any.printStackTrace();
                    }
                }
            });

            //Acknowledge purchases
            for (Purchase purchase : list) {
                acknowledgePurchase(purchase);
            }
        }
    }

    private void acknowledgePurchase(Purchase purchase) {
        // Already acknowledged purchases are skipped, and the acknowledgement result is not
        // examined.
        if (!purchase.isAcknowledged()) {
            AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

            billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {

            });
        }
    }

    /**
     * Opens CalendarActivity with the pro_purchased extra set to true. CLEAR_TOP removes the
     * activities above an existing CalendarActivity in the task.
     */
    private void continueWithProPurchased(final Context context) {
        Intent intent = new Intent(context, CalendarActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("pro_purchased", true);
        startActivity(intent);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }


    /**
     * Links the two fragments both ways: the dialog needs this fragment for startPurchase, and
     * this fragment needs the dialog to dismiss it after a purchase.
     */
    public static NewPro2Fragment newInstance(NewProDialogFragment newProDialogFragment) {
        NewPro2Fragment fragment = new NewPro2Fragment();
        fragment.setNewProDialogFragment(newProDialogFragment);
        newProDialogFragment.setNewPro2Fragment(fragment);

        return fragment;
    }

    public void setNewProDialogFragment(NewProDialogFragment newProDialogFragment) {
        this.newProDialogFragment = newProDialogFragment;
    }
}
