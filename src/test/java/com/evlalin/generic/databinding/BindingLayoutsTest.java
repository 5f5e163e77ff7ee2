/*
 * Checks that each data binding layout has a working generated binding class. It walks every
 * layout id in R.layout and derives a class name in this package from the layout name; layouts
 * with no such class are skipped. Each remaining layout is inflated twice: plainly, to check the
 * root tag data binding stamps on it, and through DataBindingUtil, to check the binding's exact
 * class. At least 46 layouts must qualify.
 */
package com.evlalin.generic.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.evlalin.generic.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each data binding layout inflates through the binding class that the data binding compiler made for it. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyBindingLayoutInflatesThroughItsBindingClass() throws Exception {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        int bindingLayouts = 0;
        // getFields returns each public static int layout id generated into R.layout.
        for (Field field : R.layout.class.getFields()) {
            Class<?> bindingClass;
            try {
                // If no class has that name, the layout is treated as a plain one and skipped.
                bindingClass = Class.forName(BindingLayoutsTest.class.getPackage().getName() + "." + bindingClassName(field.getName()));
            } catch (ClassNotFoundException notABindingLayout) {
                continue;
            }
            int layout = field.getInt(null);
            // Data binding marks a binding layout's root with the tag "layout/<name>_0", and a
            // plain inflate keeps that tag.
            assertEquals("layout/" + field.getName() + "_0", inflater.inflate(layout, new FrameLayout(context), false).getTag());
            // A throwaway FrameLayout parent, with attach set to false, supplies layout params
            // without adding the view to it.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, new FrameLayout(context), false);
            assertNotNull(field.getName(), binding);
            assertEquals(bindingClass, binding.getClass());
            bindingLayouts++;
        }
        // The lower bound keeps the test from passing with zero checks if the name mapping ever
        // matches nothing.
        assertTrue("binding layouts found: " + bindingLayouts, bindingLayouts >= 46);
    }

    /**
     * Each underscore-separated part gets a capital first letter, then "Binding" is appended, so
     * "item_event_row" becomes "ItemEventRowBinding". An empty part, from a leading or doubled
     * underscore, would make charAt(0) throw.
     */
    private static String bindingClassName(String layoutName) {
        StringBuilder name = new StringBuilder();
        for (String part : layoutName.split("_")) {
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return name.append("Binding").toString();
    }
}
