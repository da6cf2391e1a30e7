package com.intuit.sdp;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw360dp-mdpi")
public class SdpTest {

    private static Resources resources() {
        return RuntimeEnvironment.getApplication().getResources();
    }

    private static float size(String qualifiers, int dimen) {
        RuntimeEnvironment.setQualifiers(qualifiers);
        return resources().getDimension(dimen);
    }

    @Test
    public void scalableSizeIsNTimesSmallestWidthOver300() {
        assertEquals(12f, size("+sw360dp", R.dimen._10sdp), 0f);
        assertEquals(24f, size("+sw720dp", R.dimen._10sdp), 0f);
        assertEquals(1.1f, size("+sw330dp", R.dimen._1sdp), 0.001f); // dimens keep about 5 digits
        assertEquals(34f, size("+sw1020dp", R.dimen._10sdp), 0f);
        assertEquals(10f, size("+sw320dp", R.dimen._10sdp), 0f);
    }

    @Test
    public void negativeSizeIsExactlyTheNegative() throws Exception {
        RuntimeEnvironment.setQualifiers("+sw390dp");
        int checked = 0;
        for (Field field : R.dimen.class.getFields()) {
            if (field.getName().startsWith("_minus")) {
                int positive = R.dimen.class.getField(field.getName().replace("minus", "")).getInt(null);
                assertEquals(field.getName(), -resources().getDimension(positive),
                        resources().getDimension(field.getInt(null)), 0f);
                checked++;
            }
        }
        assertEquals(60, checked);
    }

    @Test
    public void everyIdOfRResolvesToAResourceOfItsName() throws Exception {
        for (Class<?> type : new Class<?>[] {R.dimen.class, R.id.class, R.layout.class}) {
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                assertEquals(field.getName(), resources().getResourceEntryName(id));
                assertEquals(type.getSimpleName(), resources().getResourceTypeName(id));
            }
        }
    }
}
