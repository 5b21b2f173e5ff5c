/*
 * Shows the purchase dialog for the pro upgrade. On view creation it asks the app server for up to
 * two price options, fills in their descriptions and sale labels, and preselects one. It then
 * connects a Play Billing client and queries store details for the first option and, once that
 * succeeds, for the second, filling in the store prices. The next button launches the billing flow
 * for the selected option. onPurchasesUpdated reports the first purchase to the server, marks pro
 * as bought, acknowledges the purchases, closes the dialog, and either runs the supplied callback
 * or reopens the calendar screen.
 */
package app.beltera.android.fragments.dialogs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import app.beltera.android.R;
import app.beltera.android.activities.general.CalendarActivity;
import app.beltera.android.helpers.DefaultsHelper;
import app.beltera.android.helpers.ProHelper;
import app.beltera.android.helpers.ToastHelper;
import app.beltera.android.networking.RequestHelper;
import app.beltera.android.networking.ResponseRunnable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProDialogFragment extends DialogFragment implements PurchasesUpdatedListener {
    /**
     * Values kept in type: TYPE_BUY_1 picks the first entry of skuDetails and TYPE_BUY_2 the
     * second.
     */
    public static final int TYPE_BUY_1 = 0;
    public static final int TYPE_BUY_2 = 1;
    @BindView(R.id.text_price)
    TextView textPrice;
    @BindView(R.id.layout_options)
    RelativeLayout layoutOptions;
    @BindView(R.id.layout_buy_1)
    LinearLayout layoutBuy1;
    @BindView(R.id.text_desc_1)
    TextView textDesc1;
    @BindView(R.id.text_price_1)
    TextView textPrice1;
    @BindView(R.id.text_sale_1)
    TextView textSale1;
    @BindView(R.id.text_or)
    TextView textOr;
    @BindView(R.id.layout_buy_2)
    LinearLayout layoutBuy2;
    @BindView(R.id.text_desc_2)
    TextView textDesc2;
    @BindView(R.id.text_price_2)
    TextView textPrice2;
    @BindView(R.id.text_sale_2)
    TextView textSale2;
    @BindView(R.id.card_buy_1)
    CardView cardBuy1;
    @BindView(R.id.card_buy_2)
    CardView cardBuy2;
    @BindView(R.id.layout_progress)
    RelativeLayout layoutProgress;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Set in onNextClick; it is used for the calendar intent after a purchase and for some error
     * toasts.
     */
    private Context context;

    /**
     * Created in requestPurchaseData, so it stays null until the server price request succeeds.
     */
    private BillingClient billingClient;

    /**
     * Run after a successful purchase instead of opening the calendar screen.
     */
    private Runnable runnable;

    private int type = TYPE_BUY_1;

    /**
     * Values read from the "id" field of each server price entry.
     */
    private int identifier1 = -1;
    private int identifier2 = -1;

    /**
     * Store product ids from "purchase_id". packageIdentifier2 stays null when the server sends a
     * single option, and that stops the second store query.
     */
    private String packageIdentifier1 = null;
    private String packageIdentifier2 = null;

    /**
     * 0 queries the store as an in-app product; any other value queries it as a subscription.
     */
    private int packageType1 = 0;
    private int packageType2 = 0;

    /**
     * Store details in query order. The first option's result is added before the second query
     * starts, so index 0 belongs to option 1 and index 1 to option 2.
     */
    private final List<SkuDetails> skuDetails = new ArrayList<>();

    /**
     * True once the server prices are parsed and requestPurchaseData has been called; until then
     * the next button only closes the dialog.
     */
    private boolean successfulFetch = false;

    public static ProDialogFragment newInstance(Runnable runnable) {
        Bundle args = new Bundle();

        ProDialogFragment fragment = new ProDialogFragment();
        // The callback is kept in a field, not in the arguments bundle.
        fragment.runnable = runnable;
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getDialog() != null) {
            Window window = getDialog().getWindow();

            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Integer division truncates before scaling, so a 1080 px wide screen gives 1080 /
                // 100 * 95 = 950 px, and 1079 px also gives 10 * 95 = 950 px.
                window.setLayout(getResources().getDisplayMetrics().widthPixels / 100 * 95, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.CENTER);
            }
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @OnClick(R.id.layout_buy_1)
    public void onBuy1Click() {
        if (getContext() != null) {
            // Highlights the chosen option with a border and clears the other one.
            layoutBuy1.setBackgroundResource(R.drawable.sh_border_primary);
            layoutBuy2.setBackground(null);

            setType(TYPE_BUY_1);
        }
    }

    @OnClick(R.id.layout_buy_2)
    public void onBuy2Click() {
        if (getContext() != null) {
            layoutBuy1.setBackground(null);
            layoutBuy2.setBackgroundResource(R.drawable.sh_border_primary);

            setType(TYPE_BUY_2);
        }
    }

    @OnClick(R.id.btn_next)
    public void onNextClick() {
        // Before prices are fetched, or after the server request failed, the button only dismisses
        // the dialog.
        if (successfulFetch) {
            try {
                if (getActivity() != null) {
                    // Stored for onPurchasesUpdated, which builds the calendar intent from this
                    // field.
                    context = getContext();

                    // If the chosen option's store details have not arrived, get throws and the
                    // catch below shows the error toast.
                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                            .setSkuDetails(skuDetails.get(getType() == TYPE_BUY_1 ? 0 : 1))
                            .build();

                    billingClient.launchBillingFlow(getActivity(), flowParams);
                }
            } catch (Exception x) {
                x.printStackTrace();
                ToastHelper.toast(getContext(), R.string.error);
            }
        } else {
            dismiss();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_pro, container);
        ButterKnife.bind(this, view);

        // The callback first reveals the price area and enables next, whatever the outcome; the
        // branches below then either fill the options in or show the error state.
        RequestHelper.get().getAboPrices(getContext(), new ResponseRunnable() {
            @Override
            public void run() {
                layoutProgress.setVisibility(View.GONE);
                textPrice.setVisibility(View.VISIBLE);
                layoutOptions.setVisibility(View.VISIBLE);
                btnNext.setVisibility(View.VISIBLE);
                btnNext.setEnabled(true);

                if (isValid()) {
                    JSONObject responseObj = getData();

                    JSONArray prices = responseObj.optJSONArray("prices");

                    if (prices != null) {
                        // Only the first entry is required. Without it, or without the prices
                        // array, the dialog closes with a "purchase not possible" toast.
                        JSONObject obj = prices.optJSONObject(0);

                        if (obj != null) {
                            identifier1 = obj.optInt("id");
                            packageIdentifier1 = obj.optString("purchase_id");
                            packageType1 = obj.optInt("type");
                            // The price stays empty until the store query fills it in from the SKU
                            // details.
                            textPrice1.setText("");
                            String text1 = obj.optString("text");
                            // Known period words from the server are compared in lower case and
                            // replaced by localized strings; any other text is shown as received.
                            if (text1.toLowerCase().equals("monatlich")) {
                                textDesc1.setText(R.string.monthly);
                            } else if (text1.toLowerCase().equals("jährlich")) {
                                textDesc1.setText(R.string.annually);
                            } else if (text1.toLowerCase().equals("einmalig")) {
                                textDesc1.setText(R.string.single_purchase);
                            } else {
                                textDesc1.setText(text1);
                            }
                            if (obj.optInt("sale") == 1) {
                                textSale1.setVisibility(View.VISIBLE);
                            } else {
                                textSale1.setVisibility(View.GONE);
                            }

                            // A second entry fills option 2. Otherwise the "or" label and the
                            // second card are hidden, and packageIdentifier2 stays null.
                            if (prices.length() > 1) {
                                identifier2 = prices.optJSONObject(1).optInt("id");
                                packageIdentifier2 = prices.optJSONObject(1).optString("purchase_id");
                                packageType2 = prices.optJSONObject(1).optInt("type");
                                textPrice2.setText("");
                                String text2 = prices.optJSONObject(1).optString("text");
                                if (text2.toLowerCase().equals("monatlich")) {
                                    textDesc2.setText(R.string.monthly);
                                } else if (text2.toLowerCase().equals("jährlich")) {
                                    textDesc2.setText(R.string.annually);
                                } else if (text2.toLowerCase().equals("einmalig")) {
                                    textDesc2.setText(R.string.single_purchase);
                                } else {
                                    textDesc2.setText(text2);
                                }
                                if (prices.optJSONObject(1).optInt("sale") == 1) {
                                    textSale2.setVisibility(View.VISIBLE);
                                } else {
                                    textSale2.setVisibility(View.GONE);
                                }
                            } else {
                                textOr.setVisibility(View.GONE);
                                cardBuy2.setVisibility(View.GONE);
                            }

                            // The first entry's "default" flag picks the preselected option: 1
                            // selects option 1, and any other value selects option 2.
                            if (obj.optInt("default") == 1) {
                                onBuy1Click();
                            } else {
                                onBuy2Click();
                            }

                            // The store lookups need the packageIdentifier and packageType values
                            // set above, so this call comes after parsing.
                            requestPurchaseData();

                            // Set right after the billing connection starts, before the store
                            // details arrive.
                            successfulFetch = true;
                        } else {
                            dismiss();
                            ToastHelper.toast(ProDialogFragment.this.context, R.string.purchase_not_possible);
                        }
                    } else {
                        dismiss();
                        ToastHelper.toast(ProDialogFragment.this.context, R.string.purchase_not_possible);
                    }
                } else {
                    // On an invalid response the options are hidden and the next button shows the
                    // error text. successfulFetch stays false, so a tap closes the dialog.
                    textPrice.setVisibility(View.GONE);
                    layoutOptions.setVisibility(View.GONE);
                    btnNext.setBackgroundResource(R.drawable.sh_btn_disabled);
                    btnNext.setText(R.string.error);
                }
            }
        });

        return view;
    }

    private void requestPurchaseData() {
        if (getContext() != null) {
            Context context = getContext();

            // Purchase results from this client are delivered to this fragment's
            // onPurchasesUpdated.
            billingClient = BillingClient.newBuilder(getContext())
                    .setListener(this)
                    .enablePendingPurchases()
                    .build();
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    // Store queries start only after the connection reports OK; any other result
                    // closes the dialog.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        loadAllSkus();
                    } else {
                        dismiss();
                        ToastHelper.toast(context, R.string.purchase_not_possible);
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {

                }
            });
        } else {
            dismiss();

            if (getContext() != null) {
                ToastHelper.toast(context, R.string.purchase_not_possible);
            }
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadAllSkus() {
        // A single-item query for the first option's product id.
        List<String> skuList1 = new ArrayList<>();
        skuList1.add(packageIdentifier1);

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        if (packageType1 == 0) {
            params.setSkusList(skuList1).setType(BillingClient.SkuType.INAPP);
        } else {
            params.setSkusList(skuList1).setType(BillingClient.SkuType.SUBS);
        }
        // Runs asynchronously. Only an OK result with a non-empty list shows the price, stores the
        // details and, when a second option exists, starts its query. Any failure leaves the price
        // empty and skuDetails without that entry.
        billingClient.querySkuDetailsAsync(params.build(),
                (billingResult, skuDetailsList) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
                            textPrice1.setText(skuDetailsList.get(0).getPrice());

                            skuDetails.addAll(skuDetailsList);

                            if (packageIdentifier2 != null) {
                                loadAllSkus2();
                            }
                        }
                    }
                });
    }

    private void loadAllSkus2() {
        List<String> skuList2 = new ArrayList<>();
        skuList2.add(packageIdentifier2);

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        if (packageType2 == 0) {
            params.setSkusList(skuList2).setType(BillingClient.SkuType.INAPP);
        } else {
            params.setSkusList(skuList2).setType(BillingClient.SkuType.SUBS);
        }
        // Works like the first query; its results are appended after option 1's, so they take
        // index 1.
        billingClient.querySkuDetailsAsync(params.build(),
                (billingResult, skuDetailsList) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
                            textPrice2.setText(skuDetailsList.get(0).getPrice());

                            skuDetails.addAll(skuDetailsList);
                        }
                    }
                });
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
        // Results other than OK, or a null list, fall through and leave the dialog open.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            if (getContext() != null) {
                Context context = getContext();

                if (list.size() > 0) {
                    try {
                        // Only the first purchase is reported: its JSON is URL-encoded as UTF-8
                        // and sent with its signature. "purchase_sent" is stored only when the
                        // server answer is valid.
                        RequestHelper.get().addEventPurchase(context, URLEncoder.encode(list.get(0).getOriginalJson(), "utf-8"), list.get(0).getSignature(), new ResponseRunnable() {
                            @Override
                            public void run() {
                                if (isValid()) {
                                    DefaultsHelper.getEditor(context).putBoolean("purchase_sent", true).apply();
                                }
                            }
                        });
                    } catch (Exception x) {
                        x.printStackTrace();
                    }
                }

                // Pro is marked as bought locally even when the server report fails or has not
                // returned yet.
                ProHelper.setPurchasedPro(getContext(), true);
            }

            // Every purchase in the update is acknowledged, not only the reported one.
            for (Purchase purchase : list) {
                acknowledgePurchase(purchase);
            }

            // With no callback, the calendar screen is started with CLEAR_TOP and a pro_purchased
            // flag, using the context saved in onNextClick.
            try {
                dismiss();

                if (runnable != null) {
                    runnable.run();
                } else {
                    Intent intent = new Intent(context, CalendarActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("pro_purchased", true);
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void acknowledgePurchase(Purchase purchase) {
        // Purchases already acknowledged are skipped, and the acknowledgement result is ignored.
        if (!purchase.isAcknowledged()) {
            AcknowledgePurchaseParams acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            billingClient.acknowledgePurchase(acknowledgePurchaseParams,
                    billingResult -> {

                    });
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
