/*
 * Renders a feed of News items as cards, each with a title, an optional date, subtitle and image,
 * up to three coloured badges and up to three HTML text sections. onBindViewHolder shows each
 * optional part only when its text is non-empty and hides it otherwise, so a recycled card never
 * keeps a part from an earlier item. The divider under the title block starts hidden and is turned
 * on by any optional part that is shown. Images load asynchronously through Glide behind a
 * progress spinner, and parseBadgeColor turns badge colour strings into colour ints, with black as
 * the fallback.
 */
package app.beltera.android.adapters;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.beltera.android.R;
import app.beltera.android.helpers.DateFormatHelper;
import app.beltera.android.helpers.LocaleHelper;
import app.beltera.android.objects.News;

import com.android.xamoom.htmltextview.HtmlTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.AMViewHolder> {
    private final ArrayList<News> objects;
    private LayoutInflater layoutInflater;

    public NewsAdapter(ArrayList<News> objects) {
        this.objects = objects;
    }

    @Override
    public AMViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is made once from the first parent's context and reused.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        return new AMViewHolder(layoutInflater.inflate(R.layout.item_news, parent, false));
    }

    @Override
    public void onBindViewHolder(AMViewHolder holder, int position) {
        News news = objects.get(position);
        if (news != null) {
            holder.textTitle.setText(news.getTitle());

            // Dates arrive as yyyy-MM-dd and are reformatted with DateFormatHelper's long pattern;
            // the view is made visible before parsing so that a successful parse undoes an earlier
            // hide, and only a ParseException hides it.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DateFormatHelper.getLongFormat(), LocaleHelper.getProperLocale());
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd", LocaleHelper.getProperLocale());
            try {
                holder.textDate.setVisibility(View.VISIBLE);
                holder.textDate.setText(simpleDateFormat.format(simpleDateFormat2.parse(news.getNewsDatetime())));
            } catch (ParseException e) {
                e.printStackTrace();
                holder.textDate.setVisibility(View.GONE);
            }

            // Reset to hidden on each bind; each optional part below that is shown sets it
            // visible, so it stays hidden only when the item has none of them.
            holder.viewDiv.setVisibility(View.GONE);
            if (news.getSubtitle() != null && news.getSubtitle().length() > 0) {
                holder.viewDiv.setVisibility(View.VISIBLE);
                holder.textSubtitle.setVisibility(View.VISIBLE);
                holder.textSubtitle.setText(news.getSubtitle());
            } else {
                holder.textSubtitle.setVisibility(View.GONE);
            }

            // Removing the text null means an image value that is only the word null, or empty,
            // counts as no image and hides the card.
            if(news.getImage() != null && news.getImage().replace("null", "").length() > 0) {
                holder.viewDiv.setVisibility(View.VISIBLE);
                holder.cardImage.setVisibility(View.VISIBLE);
                // The spinner is shown before the request starts and stays until one of the
                // listener callbacks below hides it.
                holder.loading.setVisibility(View.VISIBLE);
                // Glide loads the image address with /thumb_1000_600 appended.
                Glide.with(holder.imgImage)
                        .load(news.getImage() + "/thumb_1000_600")
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                holder.loading.setVisibility(View.GONE);
                                // Returning false lets Glide go on with its normal handling of the
                                // failure.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                holder.loading.setVisibility(View.GONE);
                                // Returning false lets Glide place the loaded image into the
                                // ImageView itself.
                                return false;
                            }
                        })
                        .into(holder.imgImage);
            } else {
                holder.cardImage.setVisibility(View.GONE);
            }

            // Each of the three badge blocks follows the same rule: non-empty text shows the badge
            // and the divider, while empty or null text hides the badge.
            if (news.getSection1BadgeText() != null && news.getSection1BadgeText().length() > 0) {

                holder.viewDiv.setVisibility(View.VISIBLE);
                holder.textBadge1.setVisibility(View.VISIBLE);
                holder.textBadge1.setText(news.getSection1BadgeText());

                // A blank colour tints the badge black, and a colour string that Color.parseColor
                // rejects also ends up black through parseBadgeColor.
                if (news.getSection1BadgeColor() != null && news.getSection1BadgeColor().length() > 0) {
                    // The tint is applied to the badge's background drawable with SRC_ATOP, so the
                    // drawable's shape stays while its colour is replaced.
                    holder.textBadge1.getBackground().setColorFilter(parseBadgeColor(news.getSection1BadgeColor()), PorterDuff.Mode.SRC_ATOP);
                } else {
                    holder.textBadge1.getBackground().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
                }
            } else {
                holder.textBadge1.setVisibility(View.GONE);
            }

            if (news.getSection2BadgeText() != null && news.getSection2BadgeText().length() > 0) {

                holder.viewDiv.setVisibility(View.VISIBLE);
                holder.textBadge2.setVisibility(View.VISIBLE);
                holder.textBadge2.setText(news.getSection2BadgeText());

                if (news.getSection2BadgeColor() != null && news.getSection2BadgeColor().length() > 0) {
                    holder.textBadge2.getBackground().setColorFilter(parseBadgeColor(news.getSection2BadgeColor()), PorterDuff.Mode.SRC_ATOP);
                } else {
                    holder.textBadge2.getBackground().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
                }
            } else {
                holder.textBadge2.setVisibility(View.GONE);
            }

            if (news.getSection3BadgeText() != null && news.getSection3BadgeText().length() > 0) {

                holder.viewDiv.setVisibility(View.VISIBLE);
                holder.textBadge3.setVisibility(View.VISIBLE);
                holder.textBadge3.setText(news.getSection3BadgeText());

                if (news.getSection3BadgeColor() != null && news.getSection3BadgeColor().length() > 0) {
                    holder.textBadge3.getBackground().setColorFilter(parseBadgeColor(news.getSection3BadgeColor()), PorterDuff.Mode.SRC_ATOP);
                } else {
                    holder.textBadge3.getBackground().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
                }
            } else {
                holder.textBadge3.setVisibility(View.GONE);
            }

            // The three section texts follow the same show-or-hide rule as the badges, and each
            // one shown also turns the divider on.
            if (news.getSection1Text() != null && news.getSection1Text().length() > 0) {
                holder.viewDiv.setVisibility(View.VISIBLE);
                holder.text1.setVisibility(View.VISIBLE);
                // Section text is rendered as HTML by HtmlTextView rather than shown as plain
                // text.
                holder.text1.setHtmlText(news.getSection1Text());
            } else {
                holder.text1.setVisibility(View.GONE);
            }

            if (news.getSection2Text() != null && news.getSection2Text().length() > 0) {
                holder.viewDiv.setVisibility(View.VISIBLE);
                holder.text2.setVisibility(View.VISIBLE);
                holder.text2.setHtmlText(news.getSection2Text());
            } else {
                holder.text2.setVisibility(View.GONE);
            }

            if (news.getSection3Text() != null && news.getSection3Text().length() > 0) {
                holder.viewDiv.setVisibility(View.VISIBLE);
                holder.text3.setVisibility(View.VISIBLE);
                holder.text3.setHtmlText(news.getSection3Text());
            } else {
                holder.text3.setVisibility(View.GONE);
            }

            // The bottom background view is hidden only under the last card.
            if (position == objects.size() - 1) {
                holder.viewBgBottom.setVisibility(View.GONE);
            } else {
                holder.viewBgBottom.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    /**
     * Returns the colour int from Color.parseColor, which accepts forms such as #RRGGBB and
     * #AARRGGBB; an unparseable string yields opaque black instead of an exception, e.g. "#zz0000"
     * gives Color.BLACK.
     */
    private static int parseBadgeColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return Color.BLACK;
        }
    }

    /**
     * Holds one card's views, looked up once when the card is inflated, so binds need no further
     * findViewById calls.
     */
    static class AMViewHolder extends RecyclerView.ViewHolder {
        private final TextView textTitle;
        private final TextView textDate;
        private final TextView textSubtitle;
        private final View viewDiv;
        private final HtmlTextView text1;
        private final HtmlTextView text2;
        private final HtmlTextView text3;
        private final View viewBgBottom;
        private final TextView textBadge1;
        private final TextView textBadge2;
        private final TextView textBadge3;
        private final CardView cardImage;
        private final ImageView imgImage;
        private final ProgressBar loading;

        AMViewHolder(View itemView) {
            super(itemView);
            textTitle = itemView.findViewById(R.id.text_title);
            textDate = itemView.findViewById(R.id.text_date);
            viewDiv = itemView.findViewById(R.id.view_div);
            textSubtitle = itemView.findViewById(R.id.text_subtitle);
            cardImage = itemView.findViewById(R.id.card_image);
            imgImage = itemView.findViewById(R.id.img_image);
            textBadge1 = itemView.findViewById(R.id.text_badge_1);
            textBadge2 = itemView.findViewById(R.id.text_badge_2);
            textBadge3 = itemView.findViewById(R.id.text_badge_3);
            text1 = itemView.findViewById(R.id.text_1);
            text2 = itemView.findViewById(R.id.text_2);
            text3 = itemView.findViewById(R.id.text_3);
            viewBgBottom = itemView.findViewById(R.id.view_bg_bottom);
            loading = itemView.findViewById(R.id.loading);
        }
    }
}
