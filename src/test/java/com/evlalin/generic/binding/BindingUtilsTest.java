/*
 * Checks the binding helpers without a server. It covers BindingUtils copying User fields into an
 * ItemViewModel and writing view values back into fields found by reflection, and applying a
 * configured input type to an EditText. It also covers StaticViewBinder's image, HTML and drawable
 * helpers. Bindings are parsed from JSON with ConfigFactory's Gson, and all of them point at the
 * label1 tag.
 */
package com.evlalin.generic.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evlalin.generic.R;
import com.evlalin.generic.config.ConfigFactory;
import com.evlalin.generic.config.ViewConfig;
import com.evlalin.generic.model.viewtype.Image;
import com.evlalin.generic.model.viewtype.ImageSet;
import com.evlalin.generic.model.viewtype.User;
import com.evlalin.generic.ui.viewmodel.ItemViewModel;
import com.facebook.drawee.view.SimpleDraweeView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class BindingUtilsTest {

    /**
     * Robolectric's application, used to build every view under test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aPickOptionIsShownByItsTitleAndSavedByItsValue() throws Exception {
        User user = new User();
        user.setGender("other");
        ItemViewModel shown = new ItemViewModel();
        // The stored value other is shown in label1 as its option title, Other.
        assertTrue(BindingUtils.bindProperties(shown, binding("gender"), user, context));
        assertEquals("Other", shown.label1.get());

        TextView label = new TextView(context);
        label.setText("Female");
        // Writing back maps the shown title Female to its stored value, female.
        assertTrue(bindViewValue(user, "gender", label));
        assertEquals("female", user.getGender());
        label.setText("Unknown");
        assertTrue(bindViewValue(user, "gender", label));
        assertEquals("a text that is no option's title is kept", "Unknown", user.getGender());
    }

    @Test
    public void inputIsWrittenBackToFieldsOfItsType() throws Exception {
        User user = new User();
        TextView text = new TextView(context);
        text.setText("Anna Smit");
        assertTrue(bindViewValue(user, "name", text));
        assertEquals("Anna Smit", user.getName());

        SimpleDraweeView image = new SimpleDraweeView(context);
        // The image view carries its pick in the R.string.tag_value tag; without one, nothing is
        // written and false is returned.
        assertFalse("an image view without an image set leaves the field", bindViewValue(user, "profileImage", image));
        ImageSet picked = new ImageSet("set", new Image("image", "file:///cache/image/set.jpg"));
        image.setTag(R.string.tag_value, picked);
        assertTrue(bindViewValue(user, "profileImage", image));
        // The picked ImageSet instance itself is stored, not a copy of it.
        assertSame(picked, user.getProfileImage());

        // A type mismatch returns false and leaves the field alone, so name keeps Anna Smit.
        assertFalse("text does not go into an image field", bindViewValue(user, "profileImage", text));
        assertFalse("an image does not go into a text field", bindViewValue(user, "name", image));
        assertEquals("Anna Smit", user.getName());
    }

    @Test
    public void aFieldAskingOnlyForManyLinesIsATextFieldOnManyLines() {
        EditText field = new EditText(context);
        field.setTag("label1");
        ViewConfig.Binding binding = ConfigFactory.getConfigGson().fromJson("{\"property_name\": \"name\", \"binding_tag\": \"label1\", \"input_types\": [\"TEXT_FLAG_MULTILINE\"]}", ViewConfig.Binding.class);
        // Only the multi-line flag was configured, yet the result also carries the text class, and
        // the field is not capped at one line.
        BindingUtils.applyBinding(new ItemViewModel.LinkedBinding(null, binding), field);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, field.getInputType());
        assertTrue("not forced to one line", field.getMaxLines() != 1);
    }

    @Test
    public void aRecycledImageHiddenForNoSourceShowsAgainForAnAddressAndNoPictureOrHtmlShowsNothing() {
        SimpleDraweeView image = new SimpleDraweeView(context);
        // An empty source hides the view; a later address on the same view must show it again, as
        // a reused row needs.
        StaticViewBinder.loadImageAndHideOnFail(image, "");
        assertEquals(View.GONE, image.getVisibility());
        StaticViewBinder.loadImageAndHideOnFail(image, "file:///cache/image/set.jpg");
        assertEquals(View.VISIBLE, image.getVisibility());
        // An ImageSet whose original is null counts as having no picture.
        StaticViewBinder.loadImageAndHideOnFail(image, new ImageSet("set", null));
        assertEquals("an image set without an original is hidden", View.GONE, image.getVisibility());

        TextView text = new TextView(context);
        // Null HTML leaves the text empty.
        StaticViewBinder.htmlText(text, null);
        assertEquals("", text.getText().toString());
    }

    /**
     * Native graphics mode, so that drawing yields real pixel values to inspect.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tintingAnIconBesideATextLeavesTheSameIconElsewhereUntinted() {
        // Tints one drawable red beside a text, then loads the same resource again. Drawables from
        // one resource can share state, so a tint that leaked across would show up here as
        // non-black opaque pixels.
        StaticViewBinder.drawableLeft(new TextView(context), ContextCompat.getDrawable(context, R.drawable.ic_check_black_24dp), Color.RED);
        Drawable elsewhere = ContextCompat.getDrawable(context, R.drawable.ic_check_black_24dp);
        Bitmap drawn = Bitmap.createBitmap(elsewhere.getIntrinsicWidth(), elsewhere.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        elsewhere.setBounds(0, 0, drawn.getWidth(), drawn.getHeight());
        elsewhere.draw(new Canvas(drawn));
        int opaque = 0;
        for (int x = 0; x < drawn.getWidth(); x++) {
            for (int y = 0; y < drawn.getHeight(); y++) {
                // Only fully opaque pixels are checked; edge pixels with partial alpha are
                // skipped.
                if (Color.alpha(drawn.getPixel(x, y)) == 255) {
                    assertEquals(Color.BLACK, drawn.getPixel(x, y));
                    opaque++;
                }
            }
        }
        // At least one opaque pixel is required, so the loop did check something.
        assertTrue(opaque > 0);
    }

    private static boolean bindViewValue(User user, String property, android.view.View view) throws Exception {
        // The property name must equal the name of a field declared on User.
        Field field = User.class.getDeclaredField(property);
        return BindingUtils.bindViewValueToField(user, field, view, new BoundBinding(null, binding(property)));
    }

    private static ViewConfig.Binding binding(String property) {
        // label1 is the ItemViewModel slot that bindProperties fills and reads.
        return ConfigFactory.getConfigGson().fromJson("{\"property_name\": \"" + property + "\", \"binding_tag\": \"label1\"}", ViewConfig.Binding.class);
    }
}
