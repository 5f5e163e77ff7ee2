/*
 * Backs a generic item layout with a fixed set of observable slots: two images with scale type and
 * aspect ratio, ten labels, three text fields, a text view, a description, three button captions
 * and three click listeners. Data reaches the slots in two ways. bind routes a value by tag and
 * runtime type, turns numbers into text and looks up a drawable when the value is null. The fluent
 * helpers such as ofPagerArticle or ofFormation fill slots straight from model objects. get reads
 * any field back by name through reflection, and the bindings map keeps the config binding behind
 * each tag.
 */
package com.evlalin.generic.ui.viewmodel;

import android.content.Context;
import android.databinding.ObservableArrayMap;
import android.databinding.ObservableField;
import android.databinding.ObservableMap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;

import com.facebook.drawee.drawable.ScalingUtils;
import com.evlalin.generic.GenericApp;
import com.evlalin.generic.binding.TypeResolver;
import com.evlalin.generic.config.ViewConfig;
import com.evlalin.generic.model.viewtype.Article;
import com.evlalin.generic.model.viewtype.Formation;
import com.evlalin.generic.model.viewtype.ImageSet;
import com.evlalin.generic.model.viewtype.Player;
import com.evlalin.generic.util.ReflectionUtils;
import com.evlalin.utilities.StringUtils;

import io.realm.Realm;

import timber.log.Timber;

public class ItemViewModel {

    /* ViewModel */
    public ObservableField<ScalingUtils.ScaleType> image1Scaling = new ObservableField<>(ScalingUtils.ScaleType.CENTER_CROP);
    /**
     * Both scale types start as CENTER_CROP; nothing in this class changes them, though equals and
     * hashCode compare them.
     */
    public ObservableField<ScalingUtils.ScaleType> image2Scaling = new ObservableField<>(ScalingUtils.ScaleType.CENTER_CROP);
    /*
     * Images can hold an ImageSet, a video or a Drawable
     */
    public ObservableField<Object> image1 = new ObservableField<>();
    /**
     * Only bind updates a ratio: an ImageSet sets it from getAspectRatio and a cleared image
     * resets it to 1.0, while strings, drawables and the image1 helper leave the previous value.
     */
    public ObservableField<Double> image1AspectRatio = new ObservableField<>(); // aspect ratio of the bound image1
    public ObservableField<Object> image2 = new ObservableField<>();
    public ObservableField<Double> image2AspectRatio = new ObservableField<>(); // aspect ratio of the bound image2
    /* Labels */
    public ObservableField<String> label1 = new ObservableField<>();
    /**
     * The label tags in bind are the field names themselves, "label1" through "label10", and each
     * hasLabelN method reports whether its label holds text by StringUtils.notEmpty.
     */
    public ObservableField<String> label2 = new ObservableField<>();
    public ObservableField<String> label3 = new ObservableField<>();
    public ObservableField<String> label4 = new ObservableField<>();
    public ObservableField<String> label5 = new ObservableField<>();
    public ObservableField<String> label6 = new ObservableField<>();
    public ObservableField<String> label7 = new ObservableField<>();
    public ObservableField<String> label8 = new ObservableField<>();
    public ObservableField<String> label9 = new ObservableField<>();
    public ObservableField<String> label10 = new ObservableField<>();
    /* Text Fields */
    public ObservableField<String> textField1 = new ObservableField<>();
    /**
     * bind addresses these with the lowercase tags "textfield1" to "textfield3", and the text view
     * with "textview1", while get looks fields up by their Java names such as "textField1".
     */
    public ObservableField<String> textField2 = new ObservableField<>();
    public ObservableField<String> textField3 = new ObservableField<>();
    /* TextView */
    public ObservableField<String> textView1 = new ObservableField<>();
    /* Description Label */
    public ObservableField<String> labelDescription = new ObservableField<>();
    /* Buttons */
    public ObservableField<String> button1 = new ObservableField<>();
    /**
     * Button captions take the tags "button1" to "button3"; click listener fields exist for the
     * first two buttons only.
     */
    public ObservableField<String> button2 = new ObservableField<>();
    public ObservableField<String> button3 = new ObservableField<>();

    /**
     * Pairs an object with the config binding that describes it; both are fixed at construction
     * and exposed read-only.
     */
    public static class LinkedBinding {
        private Object instance;
        private ViewConfig.Binding binding;

        public LinkedBinding(Object instance, ViewConfig.Binding binding) {
            this.instance = instance;
            this.binding = binding;
        }

        public Object getInstance() {
            return instance;
        }

        public ViewConfig.Binding getBinding() {
            return binding;
        }
    }

    /**
     * Keyed by the binding's tag, so setBinding with a tag already present replaces the earlier
     * entry; as an observable map, it notifies its listeners of each change.
     */
    public ObservableMap<String, LinkedBinding> bindings = new ObservableArrayMap<>();

    /**
     * A null listener in any of these fields turns the matching click into a no-op, since the
     * click methods below check before calling.
     */
    public ObservableField<OnClickListener<ItemViewModel>> onClickListener = new ObservableField<>();
    public ObservableField<OnClickListener<ItemViewModel>> button1ClickHandler = new ObservableField<>();
    public ObservableField<OnClickListener<ItemViewModel>> button2ClickHandler = new ObservableField<>();

    /* Property accessors */
    public boolean hasLabel1() {
        return StringUtils.notEmpty(label1.get());
    }

    public boolean hasLabel2() {
        return StringUtils.notEmpty(label2.get());
    }

    public boolean hasLabel3() {
        return StringUtils.notEmpty(label3.get());
    }

    public boolean hasLabel4() {
        return StringUtils.notEmpty(label4.get());
    }

    public boolean hasLabel5() {
        return StringUtils.notEmpty(label5.get());
    }

    public boolean hasLabel6() {
        return StringUtils.notEmpty(label6.get());
    }

    public boolean hasLabel7() {
        return StringUtils.notEmpty(label7.get());
    }

    public boolean hasLabel8() {
        return StringUtils.notEmpty(label8.get());
    }

    public boolean hasLabel9() {
        return StringUtils.notEmpty(label9.get());
    }

    public boolean hasLabel10() {
        return StringUtils.notEmpty(label10.get());
    }


    public void setBinding(LinkedBinding binding) {
        // Requires a binding whose getBinding() is non-null, since the key is read from it; two
        // LinkedBindings whose bindings share the tag "title" leave only the second in the map.
        bindings.put(binding.getBinding().getBindingTag(), binding);
    }

    /**
     * A plain field, not observable, so setting it sends no change notification; it also takes no
     * part in equals or hashCode.
     */
    @Nullable
    private String fastScrollSection;

    @Nullable
    public String getFastScrollSection() {
        return fastScrollSection;
    }

    public void setFastScrollSection(@Nullable String fastScrollSection) {
        this.fastScrollSection = fastScrollSection;
    }

    @Nullable
    public Object get(String tag) {
        // Resolves tag as a field name through ReflectionUtils and unwraps ObservableField values,
        // so get("label1") yields the label's String while get("bindings") returns the map itself.
        Object value = ReflectionUtils.getFieldValue(this, tag);
        return (value instanceof ObservableField ? ((ObservableField) value).get() : value);
    }

    /**
     * Stores value in the slot named by tag and returns true when a slot took it, otherwise false.
     * Strings fill any text slot, and the image slots also take them as they are. ImageSets and
     * Drawables fit only image1 and image2. Boxed Integer, Long, Double, Short and Byte values are
     * turned into strings and retried, so Integer 42 on "label3" stores "42". Other types, such as
     * Float or Boolean, match no branch and end in the warning. name serves only the drawable
     * lookup on null and the log line.
     */
    public boolean bind(String tag, Object value, String name) {

        if (value instanceof String) {
            String string = (String)value;
            if ("label1".equals(tag)) {
                label1.set(string);

                return true;

            } else if ("label2".equals(tag)) {
                label2.set(string);
                return true;
            } else if ("label3".equals(tag)) {
                label3.set(string);
                return true;
            } else if ("label4".equals(tag)) {
                label4.set(string);
                return true;
            } else if ("label5".equals(tag)) {
                label5.set(string);
                return true;
            } else if ("label6".equals(tag)) {
                label6.set(string);
                return true;
            } else if ("label7".equals(tag)) {
                label7.set(string);
                return true;
            } else if ("label8".equals(tag)) {
                label8.set(string);
                return true;
            } else if ("label9".equals(tag)) {
                label9.set(string);
                return true;
            } else if ("label10".equals(tag)) {
                label10.set(string);
                return true;
            } else if ("textfield1".equals(tag)) {
                textField1.set(string);
                return true;
            } else if ("textfield2".equals(tag)) {
                textField2.set(string);
                return true;
            } else if ("textfield3".equals(tag)) {
                textField3.set(string);
                return true;
            } else if ("button1".equals(tag)) {
                button1.set(string);
                return true;
            } else if ("button2".equals(tag)) {
                button2.set(string);
                return true;
            } else if ("button3".equals(tag)){
                button3.set(string);
                return true;
            } else if ("textview1".equals(tag)) {
                textView1.set(string);
                return true;
            } else if ("image1".equals(tag)) {
                // A String on an image tag is stored unchanged, and the aspect ratio is left as it
                // was.
                image1.set(value);
                return true;
            } else if ("image2".equals(tag)) {
                image2.set(value);
                return true;
            }

        } else if (value instanceof ImageSet) {

            if ("image1".equals(tag)) {
                ImageSet imageSet = (ImageSet)value;
                image1.set(imageSet);
                // ImageSet is the only value type that carries an aspect ratio, so only this
                // branch and its image2 twin update the ratio fields.
                image1AspectRatio.set(imageSet.getAspectRatio());
                return true;

            } else if ("image2".equals(tag)) {
                ImageSet imageSet = (ImageSet)value;
                image2.set(imageSet);
                image2AspectRatio.set(imageSet.getAspectRatio());
                return true;
            }

        } else if (value instanceof Drawable) {

            if ("image1".equals(tag)) {
                image1.set(value);
                return true;

            } else if ("image2".equals(tag)) {
                image2.set(value);
                return true;
            }

        } else if (value instanceof Integer) {
            // The nested call sees a String and goes through the text branch. If the tag is
            // unknown there, it logs a warning for the string, and this call then logs a second
            // one for the original number.
            if (bind(tag, Integer.toString((Integer) value), name)) { // retry with string
                return true;
            }

        } else if (value instanceof Long) {
            if (bind(tag, Long.toString((Long) value), name)) { // retry with string
                return true;
            }

        } else if (value instanceof Double) {
            if (bind(tag, Double.toString((Double) value), name)) { // retry with string
                return true;
            }

        } else if(value instanceof Short) {
            if (bind(tag, Short.toString((Short) value), name)) { // retry with string
                return true;
            }

        } else if(value instanceof Byte) {
            if (bind(tag, Byte.toString((Byte) value), name)) { // retry with string
                return true;
            }
        }

        // No value: try a drawable resource named after the property, otherwise clear the image
        if(value == null) {
            // getIdentifier returns 0 when no drawable of that name exists in the app package; for
            // example, a name of "logo" finds R.drawable.logo if that resource exists.
            int resourceId = GenericApp.getInstance().getResources().getIdentifier(name, "drawable", GenericApp.getInstance().getPackageName());
            if(resourceId != 0) {
                Drawable assetDrawable = GenericApp.getInstance().getResources().getDrawable(resourceId);
                // The drawable goes back into bind through the Drawable branch, so only image tags
                // store it.
                bind(tag, assetDrawable, name);
                return true;

            } else {
                // With no matching drawable, image tags are cleared and their ratio reset to 1.0,
                // a square default. A null for a text tag falls through and returns false without
                // a warning, since the warning below needs a non-null value.
                if ("image1".equals(tag)) {
                    image1.set(null);
                    image1AspectRatio.set(1.0d);
                    return true;

                } else if ("image2".equals(tag)) {
                    image2.set(null);
                    image2AspectRatio.set(1.0d);
                    return true;
                }
            }
        }

        if (value != null) {
            Timber.w("Failed to bind '%s' with value '%s' name:%s (class: %s)", tag, value.toString(), name, value.getClass());
        }

        return false;
    }

    public ItemViewModel ofHeader(Context context, ViewConfig.HeaderBinding binding) {
        // label1 receives the header's description name, resolved to text by TypeResolver with the
        // given context; no other slot is touched.
        label1.set(TypeResolver.resolveString(binding.getDescriptionName(), context));
        return this;
    }

    public ItemViewModel image1(ImageSet imageSet) {
        // Unlike bind, this helper leaves image1AspectRatio unchanged.
        image1.set(imageSet);
        return this;
    }

    public ItemViewModel description(String value) {
        labelDescription.set(value);
        return this;
    }

    /**
     * A null article changes nothing. Otherwise the title goes to label1, and image1 takes the
     * first image set, or the first video when there are no image sets; with neither, image1 keeps
     * its previous value.
     */
    public ItemViewModel ofPagerArticle(Article article) {
        if(article != null) {
            label1.set(article.getTitle());

            if(article.getImageSets().size() > 0) {
                image1.set(article.getImageSets().get(0));
            } else if(article.getVideos().size() > 0) {
                image1.set(article.getVideos().get(0));
            }
        }
        return this;
    }

    public ItemViewModel ofFormation(Formation formation, Realm realm) {
        // formation must be non-null; a formation without a player clears both label1 and image1.
        Player player = formation.getPlayer();
        label1.set(player != null ? player.getName() : null);
        image1.set(player != null ? player.getProfileImage() : null);
        return this;
    }

    /* Listeners receive the whole ViewModel */
    public ItemViewModel setOnItemClickListener(OnClickListener<ItemViewModel> listener) {
        // These setters store the listener in its observable field and return this, so they chain
        // after the other fluent helpers.
        onClickListener.set(listener);
        return this;
    }

    public ItemViewModel setOnButton1ClickListener(OnClickListener<ItemViewModel> listener) {
        button1ClickHandler.set(listener);
        return this;
    }

    public ItemViewModel setOnButton2ClickListener(OnClickListener<ItemViewModel> listener) {
        button2ClickHandler.set(listener);
        return this;
    }

    public void onItemClickListener(View view, ItemViewModel binding) {
        // Forwards the view and the model passed in, which need not be this instance; the two
        // button methods below do the same with their own handlers.
        if (onClickListener.get() != null) {
            onClickListener.get().onClick(view, binding);
        }
    }

    public void onButton1Clicked(View view, ItemViewModel binding) {
        if(button1ClickHandler.get() != null) {
            button1ClickHandler.get().onClick(view, binding);
        }
    }

    public void onButton2Clicked(View view, ItemViewModel binding) {
        if(button2ClickHandler.get() != null) {
            button2ClickHandler.get().onClick(view, binding);
        }
    }


    @Override
    public boolean equals(Object o) {
        // Compares the observable field objects slot by slot: scale types, images and ratios,
        // label1 to label4, text fields, text view, description, buttons, bindings and the three
        // listeners. label5 to label10 and fastScrollSection take no part.
        if (this == o) return true;
        if (!(o instanceof ItemViewModel)) return false;

        ItemViewModel that = (ItemViewModel) o;

        if (image1Scaling != null ? !image1Scaling.equals(that.image1Scaling) : that.image1Scaling != null)
            return false;
        if (image2Scaling != null ? !image2Scaling.equals(that.image2Scaling) : that.image2Scaling != null)
            return false;
        if (image1 != null ? !image1.equals(that.image1) : that.image1 != null) return false;
        if (image1AspectRatio != null ? !image1AspectRatio.equals(that.image1AspectRatio) : that.image1AspectRatio != null)
            return false;
        if (image2 != null ? !image2.equals(that.image2) : that.image2 != null) return false;
        if (image2AspectRatio != null ? !image2AspectRatio.equals(that.image2AspectRatio) : that.image2AspectRatio != null)
            return false;
        if (label1 != null ? !label1.equals(that.label1) : that.label1 != null) return false;
        if (label2 != null ? !label2.equals(that.label2) : that.label2 != null) return false;
        if (label3 != null ? !label3.equals(that.label3) : that.label3 != null) return false;
        if (label4 != null ? !label4.equals(that.label4) : that.label4 != null) return false;
        if (textField1 != null ? !textField1.equals(that.textField1) : that.textField1 != null)
            return false;
        if (textField2 != null ? !textField2.equals(that.textField2) : that.textField2 != null)
            return false;
        if (textField3 != null ? !textField3.equals(that.textField3) : that.textField3 != null)
            return false;
        if (textView1 != null ? !textView1.equals(that.textView1) : that.textView1 != null)
            return false;
        if (labelDescription != null ? !labelDescription.equals(that.labelDescription) : that.labelDescription != null)
            return false;
        if (button1 != null ? !button1.equals(that.button1) : that.button1 != null) return false;
        if (button2 != null ? !button2.equals(that.button2) : that.button2 != null) return false;
        if (button3 != null ? !button3.equals(that.button3) : that.button3 != null) return false;
        if (bindings != null ? !bindings.equals(that.bindings) : that.bindings != null) return false;
        if (onClickListener != null ? !onClickListener.equals(that.onClickListener) : that.onClickListener != null)
            return false;
        if (button1ClickHandler != null ? !button1ClickHandler.equals(that.button1ClickHandler) : that.button1ClickHandler != null)
            return false;
        return button2ClickHandler != null ? button2ClickHandler.equals(that.button2ClickHandler) : that.button2ClickHandler == null;

    }

    @Override
    public int hashCode() {
        // Combines the same fields in the same order as equals, with the usual 31 multiplier; a
        // field added to one must be added to the other, so that equal objects keep equal hashes.
        int result = image1Scaling != null ? image1Scaling.hashCode() : 0;
        result = 31 * result + (image2Scaling != null ? image2Scaling.hashCode() : 0);
        result = 31 * result + (image1 != null ? image1.hashCode() : 0);
        result = 31 * result + (image1AspectRatio != null ? image1AspectRatio.hashCode() : 0);
        result = 31 * result + (image2 != null ? image2.hashCode() : 0);
        result = 31 * result + (image2AspectRatio != null ? image2AspectRatio.hashCode() : 0);
        result = 31 * result + (label1 != null ? label1.hashCode() : 0);
        result = 31 * result + (label2 != null ? label2.hashCode() : 0);
        result = 31 * result + (label3 != null ? label3.hashCode() : 0);
        result = 31 * result + (label4 != null ? label4.hashCode() : 0);
        result = 31 * result + (textField1 != null ? textField1.hashCode() : 0);
        result = 31 * result + (textField2 != null ? textField2.hashCode() : 0);
        result = 31 * result + (textField3 != null ? textField3.hashCode() : 0);
        result = 31 * result + (textView1 != null ? textView1.hashCode() : 0);
        result = 31 * result + (labelDescription != null ? labelDescription.hashCode() : 0);
        result = 31 * result + (button1 != null ? button1.hashCode() : 0);
        result = 31 * result + (button2 != null ? button2.hashCode() : 0);
        result = 31 * result + (button3 != null ? button3.hashCode() : 0);
        result = 31 * result + (bindings != null ? bindings.hashCode() : 0);
        result = 31 * result + (onClickListener != null ? onClickListener.hashCode() : 0);
        result = 31 * result + (button1ClickHandler != null ? button1ClickHandler.hashCode() : 0);
        result = 31 * result + (button2ClickHandler != null ? button2ClickHandler.hashCode() : 0);
        return result;
    }
}
