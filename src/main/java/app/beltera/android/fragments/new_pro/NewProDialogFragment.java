/*
 * Shows a two-page pager in a centered, transparent dialog, with a Next button and a Back label.
 * On the first page Next switches to the second page and changes its label to buy; on the second
 * page it hands the stored callback to NewPro2Fragment.startPurchase. Back returns to the first
 * page. newPro2Fragment must be set, through NewPro2Fragment.newInstance, before buy is pressed.
 */
package app.beltera.android.fragments.new_pro;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import app.beltera.android.R;
import app.beltera.android.adapters.NewProPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.viewpagerdots.DotsIndicator;

public class NewProDialogFragment extends DialogFragment {
    /**
     * Supplied by the caller and passed on unchanged to startPurchase.
     */
    private Runnable runnable;
    private AppCompatActivity activity;

    /**
     * Found in onViewCreated rather than bound, and used by both click handlers.
     */
    private ViewPager pager;

    @BindView(R.id.text_back)
    TextView textBack;
    @BindView(R.id.btn_next)
    Button btnNext;

    private NewPro2Fragment newPro2Fragment;

    /**
     * The arguments bundle stays empty; the callback and activity live only in fields.
     */
    public static NewProDialogFragment newInstance(AppCompatActivity activity, Runnable runnable){
        Bundle args = new Bundle();

        NewProDialogFragment fragment = new NewProDialogFragment();
        fragment.runnable = runnable;
        fragment.setAmActivity(activity);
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
                // Integer division runs before the scaling, e.g. a 1080 px wide screen gives 1080
                // / 100 = 10, then 10 * 95 = 950 px.
                window.setLayout(getResources().getDisplayMetrics().widthPixels / 100 * 95,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.CENTER);
            }
        }

        this.getContext();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_new_pro, container);
        ButterKnife.bind(this, view);

        return view;
    }

    @OnClick(R.id.text_back)
    public void onBackClick() {
        if (getContext() != null) {
            // Acts only when off the first page. It jumps back, hides Back once page 0 is current,
            // and restores the Next label.
            if (pager.getCurrentItem() != 0) {
                pager.setCurrentItem(0);

                if (pager.getCurrentItem() == 0) {
                    textBack.setVisibility(View.INVISIBLE);
                }

                btnNext.setText(R.string.next);
            }
        }
    }

    @OnClick(R.id.btn_next)
    public void onNextClick() {
        if (getContext() != null) {
            // Page 0 moves to the price page and relabels the button to buy. Page 1 starts the
            // purchase. Any other page does nothing.
            if (pager.getCurrentItem() == 0) {
                btnNext.setText(R.string.buy_now);
                textBack.setVisibility(View.VISIBLE);

                pager.setCurrentItem(1);
            } else if (pager.getCurrentItem() == 1) {
                newPro2Fragment.startPurchase(runnable);
            }
        }
    }

    public AppCompatActivity getAmActivity() {
        return activity;
    }

    public void setAmActivity(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.pager = view.findViewById(R.id.pager);
        final DotsIndicator indicator = view.findViewById(R.id.dots);

        // Keeps off-screen pages alive, so the price page keeps its loaded rows and selection
        // while the user moves back and forth.
        pager.setOffscreenPageLimit(20);

        NewProPagerAdapter adapter = new NewProPagerAdapter(getChildFragmentManager());
        adapter.setNewProDialogFragment(this);
        pager.setAdapter(adapter);

        indicator.attachViewPager(pager);
    }

    public void setNewPro2Fragment(NewPro2Fragment newPro2Fragment) {
        this.newPro2Fragment = newPro2Fragment;
    }
}
