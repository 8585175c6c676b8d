/*
 * Exercises the app's compiled resources under Robolectric. One test walks every generated id
 * class by reflection and loads each resource according to its type. Another feeds a synthetic
 * attribute set through several styleables to check string, enum, float and boolean parsing. A
 * third inflates the notification layout through RemoteViews to check its child order and text.
 */
package tv.galtenex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    @Test
    public void eachIdNamesAResourceThatResolves() throws Exception {
        int count = 0;
        // Each nested class of R holds the ids of one resource type; styleable is skipped because
        // its fields are int arrays and index offsets, not resource ids.
        for (Class<?> type : R.class.getClasses()) {
            if (type == R.styleable.class) {
                continue;
            }
            String typeName = type.getSimpleName();
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                String name = field.getName();
                assertEquals(name, typeName, res.getResourceTypeName(id));
                // Style field names use underscores where the entry name has dots, so a field
                // Theme_Dark must map back to entry Theme.Dark before comparing.
                assertEquals(typeName.equals("style") ? name.replace('_', '.') : name, res.getResourceEntryName(id));
                if (typeName.equals("string")) {
                    assertTrue(name, res.getString(id).length() > 0);
                } else if (typeName.equals("color")) {
                    // There is no assertion here because a missing or mistyped value makes the
                    // getter throw, which fails the test; the same holds for getInteger and
                    // applyStyle.
                    res.getColor(id, null);
                } else if (typeName.equals("integer")) {
                    res.getInteger(id);
                } else if (typeName.equals("drawable") || typeName.equals("mipmap")) {
                    assertNotNull(name, res.getDrawable(id, null));
                } else if (typeName.equals("style")) {
                    app.getTheme().applyStyle(id, true);
                } else if (typeName.equals("xml")) {
                    XmlResourceParser config = res.getXml(id);
                    // Skips the document start and any text events so that the name and attribute
                    // below are read from the root element.
                    while (config.next() != XmlResourceParser.START_TAG) {
                        continue;
                    }
                    assertEquals("widget", config.getName());
                    assertEquals("tv.galtenex.app", config.getAttributeValue(null, "id"));
                }
                count++;
            }
        }
        // Counts every field checked across all non-styleable types, so adding or removing any
        // resource changes this total and it must be updated.
        assertEquals(93, count);
    }

    @Test
    public void styleablesReadAttributesIncludingEnums() {
        // Attributes are given as raw strings, and the typed array converts each one according to
        // its attribute's declared format.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.adSize, "BANNER")
                .addAttribute(R.attr.adSizes, "BANNER,SMART_BANNER")
                .addAttribute(R.attr.adUnitId, "unit")
                .addAttribute(R.attr.imageAspectRatioAdjust, "adjust_height")
                .addAttribute(R.attr.imageAspectRatio, "1.5")
                .addAttribute(R.attr.circleCrop, "true")
                .addAttribute(R.attr.buttonSize, "icon_only")
                .addAttribute(R.attr.colorScheme, "light")
                .addAttribute(R.attr.scopeUris, "email")
                .build();

        TypedArray ads = app.obtainStyledAttributes(attrs, R.styleable.AdsAttrs);
        assertEquals("BANNER", ads.getString(R.styleable.AdsAttrs_adSize));
        assertEquals("BANNER,SMART_BANNER", ads.getString(R.styleable.AdsAttrs_adSizes));
        assertEquals("unit", ads.getString(R.styleable.AdsAttrs_adUnitId));
        TypedArray image = app.obtainStyledAttributes(attrs, R.styleable.LoadingImageView);
        // The enum name adjust_height is stored as its integer value, so 2 is expected rather than
        // text; the default -1 would mean the attribute was not read.
        assertEquals(2, image.getInt(R.styleable.LoadingImageView_imageAspectRatioAdjust, -1));
        assertEquals(1.5f, image.getFloat(R.styleable.LoadingImageView_imageAspectRatio, 0), 0);
        assertTrue(image.getBoolean(R.styleable.LoadingImageView_circleCrop, false));
        TypedArray button = app.obtainStyledAttributes(attrs, R.styleable.SignInButton);
        assertEquals(2, button.getInt(R.styleable.SignInButton_buttonSize, -1));
        assertEquals(1, button.getInt(R.styleable.SignInButton_colorScheme, -1));
        assertEquals("email", button.getString(R.styleable.SignInButton_scopeUris));
    }

    @Test
    public void notificationLayoutAppliesAsRemoteViews() {
        RemoteViews views = new RemoteViews(app.getPackageName(), R.layout.onesignal_bgimage_notif_layout);
        views.setTextViewText(R.id.os_bgimage_notif_title, "Title");
        views.setTextViewText(R.id.os_bgimage_notif_body, "Body");
        // Applying inflates the layout with this context; the FrameLayout only serves as the
        // parent for inflation and does not receive the result.
        ViewGroup root = (ViewGroup) views.apply(app, new FrameLayout(app));

        assertTrue(root.getChildAt(0) instanceof ImageView);
        // Children are checked by position, so reordering views in the layout breaks this test
        // even when every id is present.
        int[] ids = {R.id.os_bgimage_notif_bgimage, R.id.os_bgimage_notif_title, R.id.os_bgimage_notif_body};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(ids[i], root.getChildAt(i).getId());
        }
        assertEquals("Title", ((TextView) root.getChildAt(1)).getText().toString());
        assertEquals("Body", ((TextView) root.getChildAt(2)).getText().toString());
    }
}
