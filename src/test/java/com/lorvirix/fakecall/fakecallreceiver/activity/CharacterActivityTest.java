/*
 * Checks that the character screen's RecyclerView lays out the five gallery drawables in their
 * list order, side by side from left to right. It builds the activity, lets layout finish, then
 * inspects each child's drawable id and position.
 */
package com.lorvirix.fakecall.fakecallreceiver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import com.lorvirix.fakecall.fakecallreceiver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class CharacterActivityTest {

    @Test
    @Config(qualifiers = "w800dp")
    public void galleryShowsTheFiveImagesInOrderSideBySide() {
        CharacterActivity activity = Robolectric.buildActivity(CharacterActivity.class).setup().get();
        // Idling the main looper finishes the RecyclerView's layout pass before the children are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();

        int[] expected = {R.drawable.gallery_btn_0, R.drawable.gallery_btn_1, R.drawable.gallery_btn_2,
                R.drawable.gallery_btn_3, R.drawable.gallery_btn_4};
        assertEquals(expected.length, activity.recyclerView.getChildCount());
        for (int i = 0; i < expected.length; i++) {
            // Each child is cast straight to ImageView, so the item layout's root view must be the
            // ImageView.
            ImageView item = (ImageView) activity.recyclerView.getChildAt(i);
            // Robolectric records which resource id a drawable was created from, which identifies
            // the image.
            assertEquals(expected[i], shadowOf(item.getDrawable()).getCreatedFromResId());
            // Each item must start at or after the right edge of the one before it, as in a
            // horizontal row.
            if (i > 0)
                assertTrue(item.getLeft() >= activity.recyclerView.getChildAt(i - 1).getRight());
        }
    }
}
