/*
 * Robolectric tests of the news list. One test signs in as member 1 through the test server state,
 * opens the news dialog from HomeActivity, and checks the app bar title, the first row's title and
 * body, and which image addresses were requested. The other test binds a NewsAdapter row by hand
 * and checks that an item with a null image clears whatever the recycled ImageView held.
 * recordImages swaps Glide's GlideUrl-to-InputStream loader so each http(s) image load is noted in
 * a list instead of being fetched, and it has to be installed before the rows are bound.
 */
package com.taltenex.atom.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.taltenex.atom.AppTest;
import com.taltenex.atom.R;
import com.taltenex.atom.home.HomeActivity;
import com.taltenex.atom.model.news.New;
import com.taltenex.atom.util.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest extends AppTest {

    @Test
    public void newsShowTitleBodyAndImage() {
        // The token is set before launch so the activity starts with member 1 signed in.
        Settings.setCurrentToken(server.state().issueToken(server.state().member(1)));
        HomeActivity home = launch(HomeActivity.class);
        // Installed before toDialogNews so the image loads of the rows about to be bound pass
        // through the recording loader.
        List<String> images = recordImages(home);
        home.toDialogNews();
        // The view is null until the news dialog is inflated, so it is checked before its children
        // are counted; three children means every row is bound.
        await(() -> home.findViewById(R.id.recyclerViewNews) != null
                && ((RecyclerView) home.findViewById(R.id.recyclerViewNews)).getChildCount() == 3);
        RecyclerView rows = home.findViewById(R.id.recyclerViewNews);
        assertEquals("News", ((TextView) home.findViewById(R.id.appbarTitle)).getText().toString());
        assertEquals("New schedule", text(rows, 0, R.id.textViewTitle));
        assertEquals("From Monday the studio opens at 6:00.", text(rows, 0, R.id.textViewBody));
        // Image loads run apart from binding, so the addresses are waited for rather than asserted
        // at once; contains makes their order irrelevant.
        await(() -> images.contains("https://s3.amazonaws.com/example-images/schedule.png")
                && images.contains("https://s3.amazonaws.com/example-images/challenge.svg"));
    }

    @Test
    public void recycledRowWithoutImageShowsNoEarlierPicture() {
        HomeActivity home = launch(HomeActivity.class);
        // A single item whose third argument is null; the click callback only returns
        // Unit.INSTANCE, as a Kotlin function type requires from Java.
        NewsAdapter adapter = new NewsAdapter(Arrays.asList(new New("Closed", "Holiday", null)), home, n -> Unit.INSTANCE);
        // The activity's content frame serves only as the parent for inflating the row, with view
        // type 0.
        NewsAdapter.MyViewHolder holder = adapter.onCreateViewHolder(home.findViewById(R.id.content_frame), 0);
        ImageView image = holder.itemView.findViewById(R.id.imageViewNew);
        // A drawable is put in first, as a recycled row would still hold from an earlier item, so
        // the assert below shows that binding cleared it.
        image.setImageDrawable(new ColorDrawable(0xFF00FF00));
        adapter.onBindViewHolder(holder, 0);
        assertNull(image.getDrawable());
    }

    /**
     * getChildAt counts laid-out children only, so row must be an index of a row that is on
     * screen.
     */
    private static String text(RecyclerView rows, int row, int id) {
        return ((TextView) rows.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Glide asks this instead of the network for http(s) images; it notes each address. */
    private static List<String> recordImages(HomeActivity home) {
        // A CopyOnWriteArrayList, because Glide's fetchers add to it from its worker threads while
        // the test thread reads it through contains.
        List<String> images = new CopyOnWriteArrayList<>();
        // replace drops the loaders registered for GlideUrl to InputStream and puts this factory
        // in their place, so Glide's own network loader is no longer consulted.
        Glide.get(home).getRegistry().replace(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @Override
            public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory factory) {
                return new ModelLoader<GlideUrl, InputStream>() {
                    @Override
                    public LoadData<InputStream> buildLoadData(GlideUrl url, int width, int height, Options options) {
                        // The url also serves as the cache key of the load.
                        return new LoadData<>(url, new DataFetcher<InputStream>() {
                            @Override
                            public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
                                // Records the full address, then fails the load at once, so Glide
                                // shows no image and nothing goes over the network.
                                images.add(url.toStringUrl());
                                callback.onLoadFailed(new FileNotFoundException(url.toStringUrl()));
                            }

                            @Override
                            public void cleanup() {
                            }

                            @Override
                            public void cancel() {
                            }

                            @Override
                            public Class<InputStream> getDataClass() {
                                return InputStream.class;
                            }

                            @Override
                            public DataSource getDataSource() {
                                // REMOTE tells Glide's caching to treat the data as if it had been
                                // downloaded.
                                return DataSource.REMOTE;
                            }
                        });
                    }

                    @Override
                    public boolean handles(GlideUrl url) {
                        // Claims every GlideUrl, so no address escapes the list.
                        return true;
                    }
                };
            }

            @Override
            public void teardown() {
            }
        });
        return images;
    }
}
