/*
 * Drives the suggestion list under Robolectric, taps one tutorial row and checks the intent the
 * list starts. That intent is then used to build the detail screen, so the two screens are linked
 * only through its extras. The test passes when the detail screen's first page shows a picture and
 * hides its home button.
 */
package com.valdenia.customer.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.valdenia.customer.qr.views.activities.setting.suggestion.SuggestionActivity;
import com.valdenia.customer.qr.views.activities.setting.suggestion.detail.SuggestionDetailActivity;
import com.valdenia.customer.qr.views.activities.setting.suggestion.detail.SuggestionDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The tutorials listed from the app's guide open on their pictures (Settings' "Suggestion"). */
@RunWith(RobolectricTestRunner.class)
public class SuggestionTest {

    @Test
    public void tutorialOpensOnItsPicture() throws Exception {
        SuggestionActivity list = Robolectric.buildActivity(SuggestionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SuggestionActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The guide lists exactly three tutorials, so adding or removing one breaks this count.
        assertEquals(3, rows.getAdapter().getItemCount());
        AppRun.tap(HomeTest.rowWith(rows, "Using your welfare card").findViewById(R.id.tvHeader));
        Intent next = AppRun.nextActivity(list);
        assertEquals(SuggestionDetailActivity.class.getName(), next.getComponent().getClassName());
        // The tapped row is the second, so its zero-based position 1 travels as EXTRA_POSITION;
        // the default -1 would fail this check if the extra were absent.
        assertEquals(1, next.getIntExtra("EXTRA_POSITION", -1));

        SuggestionDetailActivity detail = Robolectric.buildActivity(SuggestionDetailActivity.class, next).setup().get();
        // The lambda returns null until a SuggestionDetailFragment with a created view is
        // attached, so the picture is only looked up on a page that has been laid out.
        Fragment page = AppRun.await(() -> {
            for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
                if (f instanceof SuggestionDetailFragment && f.getView() != null) return f;
            }
            return null;
        });
        ImageView picture = page.getView().findViewById(R.id.imgStep);
        assertNotNull(AppRun.shown(picture).getDrawable());
        // Opened without EXTRA_SHOW_BUTTON, the first page offers no way home.
        assertEquals(android.view.View.GONE, detail.findViewById(R.id.btnToHome).getVisibility());
    }
}
