/*
 * Robolectric tests that check the scalable size resources and two example layouts built from
 * them. The helpers switch the smallest-width qualifier before each dimension read or layout
 * inflation, so every read follows its own setQualifiers call. The tests cover scaling with screen
 * width, negative counterparts, consistency between R fields and resource names, and layouts that
 * grow or stay fixed across widths.
 */
package com.intuit.sdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The mdpi density gives one pixel per dp, so getDimension and getTextSize return dp values
 * unchanged.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw360dp-mdpi")
public class SdpTest {

    private static Resources resources() {
        return RuntimeEnvironment.getApplication().getResources();
    }

    /**
     * A qualifier string starting with + is merged into the current configuration, so density
     * stays mdpi and only the smallest width changes before the value is read.
     */
    private static float size(String qualifiers, int dimen) {
        RuntimeEnvironment.setQualifiers(qualifiers);
        return resources().getDimension(dimen);
    }

    private static View inflate(String qualifiers, int layout) {
        RuntimeEnvironment.setQualifiers(qualifiers);
        return LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(layout, null);
    }

    private static float titleSize(View panel) {
        return ((TextView) panel.findViewById(R.id.give_us_a_review_landmine_text_1)).getTextSize();
    }

    @Test
    public void scalableSizeIsNTimesSmallestWidthOver300() {
        // For example, 10sdp at sw360 gives 10 × 360 / 300 = 12 pixels, and at sw720 gives 10 ×
        // 720 / 300 = 24.
        assertEquals(12f, size("+sw360dp", R.dimen._10sdp), 0f);
        assertEquals(24f, size("+sw720dp", R.dimen._10sdp), 0f);
        // 1 × 330 / 300 = 1.1 cannot be held exactly as a float, hence the small tolerance.
        assertEquals(1.1f, size("+sw330dp", R.dimen._1sdp), 0.001f); // stored as 1.0999756
        assertEquals(34f, size("+sw1020dp", R.dimen._10sdp), 0f);
        assertEquals(10f, size("+sw320dp", R.dimen._10sdp), 0f);
    }

    @Test
    public void negativeSizeIsExactlyTheNegative() throws Exception {
        RuntimeEnvironment.setQualifiers("+sw390dp");
        int checked = 0;
        for (Field field : R.dimen.class.getFields()) {
            if (field.getName().startsWith("_minus")) {
                // Removing minus turns a name like _minus5sdp into _5sdp, its positive twin, whose
                // id is read reflectively from the static field.
                int positive = R.dimen.class.getField(field.getName().replace("minus", "")).getInt(null);
                assertEquals(field.getName(), -resources().getDimension(positive),
                        resources().getDimension(field.getInt(null)), 0f);
                checked++;
            }
        }
        // The count keeps the loop from passing vacuously when no negative fields exist, and it
        // pins the expected number of negative entries at 60.
        assertEquals(60, checked);
    }

    @Test
    public void everyIdOfRResolvesToAResourceOfItsName() throws Exception {
        // These nested class names match Android's resource type names, so each field must resolve
        // back to both its own name and its class's name.
        for (Class<?> type : new Class<?>[] {R.dimen.class, R.id.class, R.layout.class}) {
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                assertEquals(field.getName(), resources().getResourceEntryName(id));
                assertEquals(type.getSimpleName(), resources().getResourceTypeName(id));
            }
        }
    }

    @Test
    public void sdpExampleInflatesAndGrowsOnWiderScreens() {
        View narrow = inflate("+sw360dp", R.layout.sdp_example);
        View wide = inflate("+sw720dp", R.layout.sdp_example);
        for (View panel : new View[] {narrow, wide}) {
            assertEquals(R.id.give_us_a_review_landmine_main_layout, panel.getId());
            assertTrue(panel instanceof LinearLayout);
            assertTrue(panel.findViewById(R.id.give_us_a_review_landmine_text_2) instanceof TextView);
            assertTrue(panel.findViewById(R.id.give_us_a_review_landmine_button) instanceof Button);
        }
        // At sw360 the title is 18 pixels, and doubling the width to 720 must double it because
        // sdp sizes scale with the smallest width.
        assertEquals(18f, titleSize(narrow), 0f);
        assertEquals(2 * titleSize(narrow), titleSize(wide), 0f);
    }

    @Test
    public void dpExampleKeepsItsSizeOnEveryScreen() {
        View narrow = inflate("+sw360dp", R.layout.dp_example);
        View wide = inflate("+sw720dp", R.layout.dp_example);
        assertEquals(R.id.give_us_a_review_landmine_main_layout, wide.getId());
        // This layout uses plain dp sizes, so the title must keep the same size at both widths.
        assertEquals(titleSize(narrow), titleSize(wide), 0f);
    }
}
