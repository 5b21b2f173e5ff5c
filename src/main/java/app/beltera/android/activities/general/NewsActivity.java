/*
 * Loads the news list from the server once, when the screen opens, and shows it in a recycler; a
 * successful load also resets the stored count of unseen news to zero.
 */
package app.beltera.android.activities.general;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.beltera.android.R;
import app.beltera.android.adapters.NewsAdapter;
import app.beltera.android.helpers.SoundHelper;
import app.beltera.android.networking.RequestHelper;
import app.beltera.android.networking.ResponseRunnable;
import app.beltera.android.objects.News;
import app.beltera.android.superclasses.AMActivity;

import java.util.ArrayList;

import org.json.JSONArray;

public class NewsActivity extends AMActivity {
    /**
     * Filled only by the request callback; the adapter holds this same list.
     */
    private final ArrayList<News> news = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);

        findViewById(R.id.img_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.img_goat).setOnClickListener(v -> SoundHelper.playGoatSound(this));

        NewsAdapter adapter = new NewsAdapter(news);
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);

        RequestHelper.get().getNews(this, new ResponseRunnable() {
            @Override
            public void run() {
                // The loading indicator is hidden whatever the outcome.
                findViewById(R.id.loading).setVisibility(View.GONE);
                if (isValid()) {
                    news.clear();
                    // A missing "news" array leaves the list empty, and the subtitle text is then
                    // shown.
                    JSONArray data = getData().optJSONArray("news");
                    if (data != null) {
                        for (int i = 0; i < data.length(); i++) {
                            news.add(new News(data.optJSONObject(i)));
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // Opening the screen with a valid answer counts as having seen all news, so
                    // the counter is set to 0.
                    getEditor().putInt("unseen_news", 0).apply();
                    findViewById(R.id.text_subtitle).setVisibility(news.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    // On failure the list is left as it was and nothing is written to the
                    // preferences.
                    errorFallback(NewsActivity.this);
                }
            }
        });
    }
}
