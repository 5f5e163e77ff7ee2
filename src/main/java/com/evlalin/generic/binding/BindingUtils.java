/*
 * Turns view configuration into Android views and moves values both ways between model objects and
 * views. bindProperties reads a model property by reflection, replaces a stored pick-option value
 * with its resolved title and hands the result to an ItemViewModel. applyBinding later configures
 * the view whose String tag matches, setting hints, placeholders, input types and auto-link.
 * bindViewValueToField writes edited view content back into a model field and turns a shown title
 * back into its stored option value. The widget factories and headerLayout map config names to
 * widget views and header layouts.
 */
package com.evlalin.generic.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.util.Linkify;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evlalin.generic.GenericApp;
import com.evlalin.generic.R;
import com.evlalin.generic.config.ConfigFactory;
import com.evlalin.generic.config.PickOptions;
import com.evlalin.generic.config.ViewConfig;
import com.evlalin.generic.model.viewtype.ImageSet;
import com.evlalin.generic.ui.WidgetType;
import com.evlalin.generic.ui.viewmodel.ItemViewModel;
import com.evlalin.generic.ui.widget.ArticleItemWidget;
import com.evlalin.generic.ui.widget.MatchItemWidget;
import com.evlalin.generic.ui.widget.SponsorItemWidget;
import com.evlalin.generic.util.ReflectionUtils;
import com.evlalin.utilities.StringUtils;

import java.lang.reflect.Field;
import java.util.Map;

import timber.log.Timber;

/**
 * Binding utils
 */
public class BindingUtils {

    /**
     * Header layout
     * @param context
     * @param headerBinding
     * @return
     */
    public static int headerLayout(Context context, ViewConfig.HeaderBinding headerBinding) {
        // Zero means no header layout. It is returned when the binding is null, has no header
        // class, or names anything other than "TableHeader" (case ignored).
        int headerLayoutId = 0;
        if (headerBinding != null && headerBinding.getHeaderClass() != null ) {
            if (headerBinding.getHeaderClass().equalsIgnoreCase("TableHeader")) {
                headerLayoutId = R.layout.item_table_header;
            }
        }
        return headerLayoutId;
    }

    @Nullable
    public static View createWidgetView(Context context, String controllerClassName, ViewConfig.ViewType viewType, String pageId) {
        View view = null;
        WidgetType foundWidgetType = null;
        // Linear scan over every WidgetType: the first one whose view type equals the controller
        // class name, ignoring case, wins.
        for (WidgetType widgetType : WidgetType.values()) {
            if (widgetType.getViewType().equalsIgnoreCase(controllerClassName)) {
                foundWidgetType = widgetType;
                break;
            }
        }
        // Null is returned both when no WidgetType matches and when the matched type has no widget
        // class in the overload below.
        if (foundWidgetType != null) {
            view = createWidgetView(context, foundWidgetType, viewType, pageId);
        }
        return view;
    }

    /**
     * Create widget view
     *
     * @param context
     * @param widgetType
     * @param viewType
     * @param pageId
     * @return
     */
    @Nullable
    public static View createWidgetView(Context context, WidgetType widgetType, ViewConfig.ViewType viewType, String pageId) {
        // Only LAST_NEWS, MATCHES and SPONSOR produce a view; every other WidgetType leaves this
        // null.
        View widgetView = null;
        // Article item
        if (WidgetType.LAST_NEWS == widgetType) {
            widgetView = new ArticleItemWidget(context, viewType);
        }
        // Matches item
        else if (WidgetType.MATCHES == widgetType) {
            widgetView = new MatchItemWidget(context, viewType);
        }
        // Sponsor item
        else if (WidgetType.SPONSOR == widgetType) {
            widgetView = new SponsorItemWidget(context, viewType);
        }
        return widgetView;
    }

    /**
     * Apply binding
     *
     * @param linkedBindings
     * @param view
     */
    public static void applyBinding(Map<String, ItemViewModel.LinkedBinding> linkedBindings, View view) {
        // An empty map returns at once, without reading the view's tag.
        if (linkedBindings.size() > 0) {
            String viewTag = null;
            if (view.getTag() instanceof String) {
                viewTag = (String) view.getTag();
            }
            if (viewTag == null) {
                Timber.w("Failed to apply bindings for non-string tag of view");
            } else {
                // The view's String tag is the map key, so the tag set in the layout must equal
                // the key under which the LinkedBinding was stored.
                ItemViewModel.LinkedBinding linkedBinding = linkedBindings.get( viewTag );
                if (linkedBinding != null) {
                    applyBinding(linkedBinding, view);
                }
            }
        }
    }

    /**
     * Apply binding
     * @param linkedBinding
     */
    public static void applyBinding(ItemViewModel.LinkedBinding linkedBinding, View view) {
        ViewConfig.Binding binding = linkedBinding.getBinding();
        // Here the tag is read only for the warning; the binding is applied whether or not the
        // view has a String tag.
        String viewTag = null;
        if (view.getTag() instanceof String) {
            viewTag = (String) view.getTag();
        }
        if (viewTag == null) {
            Timber.w("ViewTag is null for LinkedBinding (%s, %s) view %s", binding.getBindingTag(), binding.getPropertyName(), view.getId());
        }
        // An EditText gets its hint here, then input types and auto-link as any TextView below.
        if (view instanceof EditText) {
            EditText editText = (EditText) view;
            String bindingHint = binding.getPlaceholderText();
            if (bindingHint != null) {
                String hint = TypeResolver.resolveString(bindingHint, view.getContext());
                editText.setHint(hint);
            }
        }
        // The placeholder branch and the text branch are exclusive: only a view that is not a
        // SimpleDraweeView reaches the TextView checks.
        if (view instanceof SimpleDraweeView) {
            SimpleDraweeView draweeView = (SimpleDraweeView) view;
            if (linkedBinding.getBinding() != null && linkedBinding.getBinding().getPlaceholderImage() != null) {
                // The placeholder name is looked up as a drawable resource in the app's package.
                // getIdentifier returns 0 for an unknown name, and the next check then skips
                // setting anything.
                int drawableId = GenericApp.getInstance().getResources().getIdentifier(linkedBinding.getBinding().getPlaceholderImage(), "drawable", GenericApp.getInstance().getPackageName());
                if (drawableId != 0) {
                    Drawable drawable = GenericApp.getInstance().getResources().getDrawable(drawableId);
                    // FIT_CENTER scales the placeholder to fit inside the view while keeping its
                    // aspect ratio.
                    draweeView.getHierarchy().setPlaceholderImage(drawable, ScalingUtils.ScaleType.FIT_CENTER);
                }
            }
        } else if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // Parse InputTypes
            if (binding.getInputTypes().size() > 0) {
                // Names are matched ignoring case and OR'ed together. For example,
                // TEXT_VARIATION_PASSWORD plus TEXT_FLAG_CAP_WORDS gives 0x1 | 0x80 | 0x2000 =
                // 0x2081. Flags that give no class get TYPE_CLASS_TEXT below.
                int flags = 0;
                // Runs only for a non-empty list, so an empty list keeps whatever input type the
                // layout set.
                for (String inputType : binding.getInputTypes()) {
                    if ("TEXT_VARIATION_NORMAL".equalsIgnoreCase(inputType)) {
                        flags |= InputType.TYPE_TEXT_VARIATION_NORMAL;
                    } else if ("TEXT_VARIATION_PASSWORD".equalsIgnoreCase(inputType)) {
                        // Password adds TYPE_CLASS_TEXT itself, so a list holding only this name
                        // already has a class before the fallback check.
                        flags |= InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
                    } else if ("TEXT_VARIATION_URI".equalsIgnoreCase(inputType)) {
                        flags |= InputType.TYPE_TEXT_VARIATION_URI;
                    } else if ("TEXT_FLAG_MULTILINE".equalsIgnoreCase(inputType)) {
                        flags |= InputType.TYPE_TEXT_FLAG_MULTI_LINE;
                    } else if ("TEXT_FLAG_CAP_WORDS".equalsIgnoreCase(inputType)) {
                        flags |= InputType.TYPE_TEXT_FLAG_CAP_WORDS;
                    } else if ("TEXT_FLAG_CAP_SENTENCES".equalsIgnoreCase(inputType)) {
                        flags |= InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
                    } else if ("TEXT_FLAG_AUTOCORRECT".equalsIgnoreCase(inputType)) {
                        flags |= InputType.TYPE_TEXT_FLAG_AUTO_CORRECT;
                    } else if ("TEXT_FLAG_CAP_CHARACTERS".equalsIgnoreCase(inputType)) {
                        flags |= InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
                    } else if ("text_variation_phone".equalsIgnoreCase(inputType)) {
                        // This name maps to the phone class rather than to a text variation. The
                        // result therefore already has a class and the TYPE_CLASS_TEXT fallback
                        // does not apply; with only this name the value is 0x3.
                        flags |= InputType.TYPE_CLASS_PHONE;
                    } else if ("text_variation_email_address".equalsIgnoreCase(inputType)) {
                        flags |= InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
                    } else {
                        // Unknown names are skipped. If none match, plain text is applied.
                        Timber.d("InputType %s not found", inputType);
                    }
                }
                // A variation or flag alone gives no keyboard: it needs a class
                if ((flags & InputType.TYPE_MASK_CLASS) == 0) {
                    // For example, TEXT_FLAG_MULTILINE alone gives 0x20000, whose masked class is
                    // 0, so the result becomes 0x20001.
                    flags |= InputType.TYPE_CLASS_TEXT;
                }
                // Apply flags
                textView.setInputType(flags);
            }
            // Parse UrlType (for binding types like url/email)
            if (StringUtils.notEmpty(binding.getUrlType())) {
                // Ensure the text is linkable/clickable
                textView.setLinksClickable(true);
                // UrlType
                int flags = 0;
                Timber.d("UrlType %s", binding.getUrlType());
                // Each url type selects one Linkify mask. "phone" and "tel" are aliases, as are
                // "url" and "web", all compared ignoring case.
                if ("phone".equalsIgnoreCase(binding.getUrlType()) || "tel".equalsIgnoreCase(binding.getUrlType())) {
                    flags |= Linkify.PHONE_NUMBERS;
                } else if ("email".equalsIgnoreCase(binding.getUrlType())) {
                    flags |= Linkify.EMAIL_ADDRESSES;
                } else if ("address".equalsIgnoreCase(binding.getUrlType())) {
                    flags |= Linkify.MAP_ADDRESSES;
                } else if ("url".equalsIgnoreCase(binding.getUrlType()) || "web".equalsIgnoreCase(binding.getUrlType())) {
                    flags |= Linkify.WEB_URLS;
                } else {
                    // An unknown type leaves flags at 0, so setAutoLinkMask(0) below turns
                    // auto-linking off while links stay marked clickable.
                    Timber.d("UrlType %s not known", binding.getUrlType());
                }
                // Apply flags
                textView.setAutoLinkMask(flags);
            }
        }
    }

    /**
     * Bind properties
     * @param itemViewModel
     * @param binding
     * @param itemObject
     * @param context
     */
    public static boolean bindProperties(ItemViewModel itemViewModel, ViewConfig.Binding binding, Object itemObject, Context context) {
        // Value
        Object itemValue = ReflectionUtils.getFieldValueOrMethodReturnValue(itemObject, binding.getPropertyName());
        // A stored pick option value is shown as its title, which bindViewValueToField reads back
        PickOptions.PickOption pickOption = itemObject != null ? ConfigFactory.getPickOptions().getOption(itemObject.getClass().getSimpleName(), binding.getPropertyName()) : null;
        // Every option is checked with no break, so if several options share the value, the title
        // of the last one is shown. A value that matches no option passes through unchanged.
        if (pickOption != null) {
            for (PickOptions.Option option : pickOption.getOptions()) {
                if (option.getValue().equals(itemValue)) {
                    itemValue = TypeResolver.resolveString(option.getTitle(), context);
                }
            }
        }
        // Without a binding tag no value is bound, but the description and the LinkedBinding below
        // are still set.
        if (binding.getBindingTag() != null) {
            itemViewModel.bind(binding.getBindingTag(), itemValue, binding.getPropertyName());
        }
        // Description
        if (binding.getDescriptionName() != null) {
            itemViewModel.description(TypeResolver.resolveString(binding.getDescriptionName(), context));
        }
        // Linked binding
        ItemViewModel.LinkedBinding linkedBinding = new ItemViewModel.LinkedBinding(itemObject, binding);
        // Stored even when the value is null, so applyBinding can still configure the view for
        // this binding.
        itemViewModel.setBinding(linkedBinding);
        // True means a value, or its resolved title, was found. A null property value returns
        // false after all of the setup above.
        return (itemValue != null);
    }

    /**
     * Bind view value to model field
     *
     * @param model
     * @param field
     * @param view
     * @param boundBinding
     */
    public static boolean bindViewValueToField(Object model, Field field, View view, BoundBinding boundBinding) {
        boolean bound = false;
        try {
            // Allows writing private model fields. field.set below throws IllegalArgumentException
            // if the value's type does not fit the field, and the catch then leaves bound false.
            field.setAccessible(true);
            if (view instanceof TextView && String.class.isAssignableFrom(field.getType())) {
                TextView textView = (TextView) view;
                PickOptions.PickOption pickOption = ConfigFactory.getPickOptions().getOption(model.getClass().getSimpleName(), boundBinding.getBinding().getPropertyName());
                if (pickOption != null) {
                    // Set resolved value instead of resolved title
                    for (PickOptions.Option option : pickOption.getOptions()) {
                        String resolvedTitle = TypeResolver.resolveString(option.getTitle(), view.getContext());
                        // Reverse of bindProperties: the shown text is compared with each resolved
                        // title, and the first equal title stores its option value in place of the
                        // text.
                        if (resolvedTitle.equals(textView.getText().toString())) {
                            field.set( model, option.getValue() );
                            bound = true;
                            break;
                        }
                    }
                    // No matching option, fall back to the plain text
                    if (!bound) {
                        field.set(model, textView.getText().toString());
                        bound = true;
                    }
                } else {
                    // Set text from textview, no pick option needed
                    field.set(model, textView.getText().toString());
                    bound = true;
                }
            } else if (view instanceof SimpleDraweeView && ImageSet.class.isAssignableFrom(field.getType())) {
                // Set image set
                Object tagObject = view.getTag(R.string.tag_value);
                if (tagObject instanceof ImageSet) {
                    field.set(model, tagObject);
                    bound = true;
                }
            } else {
                Timber.w("Failed to bind view value to field for %s -> %s", field.getName(), view.getClass().getSimpleName());
            }
        } catch (Exception e) {
            // Reflection failures are printed and the method returns false, because bound is set
            // only after a field.set call has returned.
            e.printStackTrace();
        }
        if (!bound) {
            Timber.d("Failed to bind view (%s) value to model field (%s)!", view != null ? view.getClass().getSimpleName() : null, field != null ? field.getName() : "?");
        }
        // True only when a value was written into the field.
        return bound;
    }

}
