/*
 * Data-binding adapters that push bound values onto Android views: aspect ratios, selectable
 * backgrounds, tinted start drawables, HTML text, placeholders and Fresco image requests. The
 * imageUrl and imageUrlHideOnFail adapters both go through loadImage. loadImage picks a request
 * from the runtime type of the source (ImageSet, Video, String or Drawable) and, where it builds a
 * Fresco controller, passes in the view's previous controller. Most image adapters act only on a
 * SimpleDraweeView, and other views fall through to a warning log. The binding and view adapters
 * apply linked bindings and swap a dynamic child into a container.
 */
package com.evlalin.generic.binding;

import android.content.res.TypedArray;
import android.databinding.BindingAdapter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.evlalin.generic.GenericApp;
import com.evlalin.generic.R;
import com.evlalin.generic.model.viewtype.ImageSet;
import com.evlalin.generic.model.viewtype.Video;
import com.evlalin.generic.ui.viewmodel.ItemViewModel;
import com.evlalin.utilities.HtmlHandler;
import com.evlalin.utilities.ResourceImageGetter;
import com.evlalin.utilities.StringUtils;
import com.evlalin.widgets.AspectHolder;

import java.util.Map;

import timber.log.Timber;

@SuppressWarnings({"WeakerAccess", "unused"})
public class StaticViewBinder {

    // A null ratio becomes 0. AspectHolder.Aspectable is tested first, so a view that is both
    // kinds gets that setter. Any other view type is left untouched.
    @BindingAdapter("aspectRatio")
    public static void aspectRatio(View aspectable, Float aspectRatio) {
        if (aspectRatio == null) aspectRatio = 0f;

        if (aspectable instanceof AspectHolder.Aspectable) {
            ((AspectHolder.Aspectable) aspectable).setAspectRatio(aspectRatio);
        } else if (aspectable instanceof SimpleDraweeView) {
            ((SimpleDraweeView) aspectable).setAspectRatio(aspectRatio);
        }
    }

    // Resizes only when the layout params hold explicit pixel sizes. MATCH_PARENT (-1) and
    // WRAP_CONTENT (-2) fail the check, while 200 by 100 gives ResizeOptions(200, 100).
    public static void setResizeOptions(ImageView imageView, ImageRequestBuilder imageRequestBuilder) {
        if (imageView.getLayoutParams().width > 0 && imageView.getLayoutParams().height > 0) {
            imageRequestBuilder.setResizeOptions(new ResizeOptions(imageView.getLayoutParams().width, imageView.getLayoutParams().height));
        }
    }

    // Same as the four-argument form, but with no controller listener.
    public static void loadImage(ImageView imageView, Object src, boolean hideOnFail) {
        loadImage(imageView, src, hideOnFail, null);
    }

    @SuppressWarnings("WeakerAccess")
    public static void loadImage(ImageView imageView, Object src, boolean hideOnFail, @Nullable ControllerListener<ImageInfo> controllerListener) {
        // Records the requested source on the view under R.string.tag_value before any branch
        // runs, so the tag is set even when loading falls through to the warning.
        imageView.setTag(R.string.tag_value, src);

        // A null or empty-string source clears the drawee by giving it a null request, so a reused
        // view stops showing its old image.
        if (src == null || (src instanceof String && ((String) src).length() == 0)) {
            if (imageView instanceof SimpleDraweeView) {
                SimpleDraweeView simpleDraweeView = (SimpleDraweeView) imageView;
                PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder().setImageRequest(null).setOldController(simpleDraweeView.getController()).build();
                simpleDraweeView.setController(controller);

                // Without hideOnFail the view keeps its current visibility and shows an empty
                // image.
                if (hideOnFail) {
                    simpleDraweeView.setVisibility(View.GONE);
                }

                return;
            }
        } else if (src instanceof ImageSet) {
            ImageSet imageSet = (ImageSet) src;
            if (imageView instanceof SimpleDraweeView) {
                SimpleDraweeView simpleDraweeView = (SimpleDraweeView) imageView;
                // Only the original variant of the ImageSet is used here. A missing original or a
                // missing file path goes to the else branch.
                if (imageSet.getOriginal() != null && imageSet.getOriginal().getFile() != null) {
                    ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageSet.getOriginal().getFile()));
                    setResizeOptions(imageView, imageRequestBuilder);
                    // The measured size replaces the layout-param size when both sides are
                    // positive. For example, layout 200x100 and measured 400x300 gives a request
                    // resized to 400x300.
                    if (simpleDraweeView.getMeasuredWidth() > 0 && simpleDraweeView.getMeasuredHeight() > 0) {
                        imageRequestBuilder.setResizeOptions(new ResizeOptions(simpleDraweeView.getMeasuredWidth(), simpleDraweeView.getMeasuredHeight()));
                    }
                    ImageRequest imageRequest = imageRequestBuilder.build();

                    // Makes the view visible again in case an earlier bind with hideOnFail set it
                    // to GONE.
                    if (hideOnFail) {
                        simpleDraweeView.setVisibility(View.VISIBLE);
                    }

                    PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                            .setImageRequest(imageRequest)
                            .setOldController(simpleDraweeView.getController());
                    // The listener is optional. Without one, the controller reports load events to
                    // nobody.
                    if (controllerListener != null) {
                        controllerBuilder.setControllerListener(controllerListener);
                    }
                    simpleDraweeView.setController(controllerBuilder.build());
                    return;
                } else {
                    // The drawee's controller is not replaced in this branch. Only the visibility
                    // changes, and only when hideOnFail is set.
                    Timber.e("Original image of %s is null, will hide? %s", imageSet.getId(), hideOnFail);
                    if (hideOnFail) {
                        simpleDraweeView.setVisibility(View.GONE);
                    }
                }
                return;
            }
        } else if (src instanceof Video) {
            Video video = (Video) src;
            if (imageView instanceof SimpleDraweeView) {
                SimpleDraweeView simpleDraweeView = (SimpleDraweeView) imageView;
                // A video without a thumbnail URL changes no visibility, whatever hideOnFail is.
                if (video.getThumbnailUrl() == null) {
                    // Default to setting this to something
                    simpleDraweeView.setImageURI("");
                    return;
                }
                // Video thumbnails are sized only from layout params, not from the measured size
                // as ImageSet requests are. hideOnFail has no effect on this path.
                ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(video.getThumbnailUrl()));
                setResizeOptions(imageView, imageRequestBuilder);
                PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(imageRequestBuilder.build())
                        .setOldController(simpleDraweeView.getController());
                if (controllerListener != null) {
                    controllerBuilder.setControllerListener(controllerListener);
                }
                simpleDraweeView.setController(controllerBuilder.build());
                return;
            }
        } else if (src instanceof String) {
            String file = (String) src;
            if (imageView instanceof SimpleDraweeView) {
                SimpleDraweeView simpleDraweeView = (SimpleDraweeView) imageView;
                // Any non-empty string is parsed as a URI and requested without resize options.
                ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(file)).build();

                if (hideOnFail) {
                    simpleDraweeView.setVisibility(View.VISIBLE);
                }

                PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(imageRequest)
                        .setOldController(simpleDraweeView.getController());
                if (controllerListener != null) {
                    controllerBuilder.setControllerListener(controllerListener);
                }
                simpleDraweeView.setController(controllerBuilder.build());
                return;
            }
        } else if (src instanceof Drawable) {
            Drawable drawable = (Drawable) src;
            if (imageView instanceof SimpleDraweeView) {
                SimpleDraweeView simpleDraweeView = (SimpleDraweeView) imageView;
                // The drawable becomes the placeholder, and the null request that follows keeps
                // the placeholder on screen instead of a fetched image.
                simpleDraweeView.getHierarchy().setPlaceholderImage(drawable);

                PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder().setImageRequest(null)
                        .setOldController(simpleDraweeView.getController());
                if (controllerListener != null) {
                    controllerBuilder.setControllerListener(controllerListener);
                }
                simpleDraweeView.setController(controllerBuilder.build());
                return;
            }
        }

        // Reached when a source of any type is bound to an ImageView that is not a
        // SimpleDraweeView, or when the source type has no branch above. A null source logs as
        // "unknown".
        Timber.w("Failed to load image '%s' for '%s' (%s)", src != null ? src.toString() : "unknown", imageView.getId(), imageView.getClass().getName());
    }

    // A null binding clears the background to transparent. A Boolean uses its own value, and any
    // other non-null object counts as true, so a String "no" still makes the view selectable.
    @BindingAdapter("selectableBackground")
    public static void selectableBackground(View view, Object selectableBinding) {
        boolean selectable = false;
        if (selectableBinding != null) {
            selectable = (!(selectableBinding instanceof Boolean) || (Boolean) selectableBinding);
        }
        if (selectable) {
            // Resolves the theme's selectableItemBackground attribute to a drawable resource. If
            // the theme lacks it, the id falls back to 0, which clears the background.
            int[] attrs = new int[]{R.attr.selectableItemBackground};
            TypedArray typedArray = view.getContext().obtainStyledAttributes(attrs);
            int backgroundResource = typedArray.getResourceId(0, 0);
            view.setBackgroundResource(backgroundResource);
            // The TypedArray is recycled after its value is read, because the platform reuses
            // these arrays.
            typedArray.recycle();
        } else {
            view.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @SuppressWarnings("deprecation")
    @BindingAdapter({"bind:drawableLeft", "bind:drawableLeftColor"})
    public static void drawableLeft(TextView textView, Drawable drawable, int color) {
        if (drawable != null) {
            // Tinting goes through DrawableCompat so it also works on older API levels. SRC_IN
            // keeps the drawable's shape and fills it with the color.
            // It is mutated first, so the tint stays off the state it shares with other views.
            Drawable wrapDrawable = DrawableCompat.wrap(drawable).mutate();
            DrawableCompat.setTint(wrapDrawable, color);
            DrawableCompat.setTintMode(wrapDrawable, PorterDuff.Mode.SRC_IN);
            drawable = wrapDrawable;
        }
        // API 17 and later set the drawable in the relative start slot. Older versions use the
        // absolute left slot.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable,
                    textView.getCompoundDrawables()[1],
                    textView.getCompoundDrawables()[2],
                    textView.getCompoundDrawables()[3]);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(drawable,
                    textView.getCompoundDrawables()[1],
                    textView.getCompoundDrawables()[2],
                    textView.getCompoundDrawables()[3]);
        }
    }

    @BindingAdapter("htmlText")
    public static void htmlText(TextView view, String html) {
        // Image tags are resolved by ResourceImageGetter and other tags by HtmlHandler. The result
        // is trimmed because block tags leave trailing line breaks. No HTML shows no text.
        @SuppressWarnings("deprecation") Spanned spanned = Html.fromHtml(html != null ? html : "", new ResourceImageGetter(view.getContext()), new HtmlHandler());
        view.setText(StringUtils.trim(spanned));
    }

    // Applies only when a String resource name is bound to a SimpleDraweeView. Other placeholder
    // types are ignored.
    @BindingAdapter("placeholderImage")
    public static void placeholderImage(ImageView imageView, Object placeholder) {
        if (imageView instanceof SimpleDraweeView && placeholder instanceof String) {
            String resName = (String) placeholder;
            // Lookup the drawable resource ID dynamically
            int id = GenericApp.getInstance().getResources().getIdentifier(resName, "drawable", GenericApp.getInstance().getPackageName());
            // getIdentifier returns 0 for an unknown drawable name, and the placeholder is then
            // left as it was.
            if (id != 0) {
                Drawable drawable = GenericApp.getInstance().getResources().getDrawable(id);
                ((SimpleDraweeView) imageView).getHierarchy().setPlaceholderImage(drawable, ScalingUtils.ScaleType.FIT_CENTER);
            }
        }
    }

    // Never hides the view. A missing or failed source only clears the image or logs.
    @BindingAdapter("imageUrl")
    public static void imageUrl(ImageView imageView, Object imageSet) {
        loadImage(imageView, imageSet, false);
    }

    // Hides the view on an empty source or an ImageSet without an original, and shows it again on
    // a loadable ImageSet or String.
    @BindingAdapter("imageUrlHideOnFail")
    public static void loadImageAndHideOnFail(ImageView imageView, Object imageSet) {
        loadImage(imageView, imageSet, true);
    }

    @BindingAdapter("scaleType")
    public static void scaleType(SimpleDraweeView simpleDraweeView, ScalingUtils.ScaleType scaleType) {
        simpleDraweeView.getHierarchy().setActualImageScaleType(scaleType);
    }

    // Takes a primitive float, so unlike the aspectRatio adapter there is no null case here.
    @BindingAdapter("viewAspectRatio")
    public static void aspectRation(SimpleDraweeView simpleDraweeView, float aspectRatio) {
        simpleDraweeView.setAspectRatio(aspectRatio);
    }

    @BindingAdapter("imageRounded")
    public static void rounded(SimpleDraweeView simpleDraweeView, boolean rounded) {
        // A false value still installs new RoundingParams with circle rounding off, replacing any
        // rounding set before.
        simpleDraweeView.getHierarchy().setRoundingParams(new RoundingParams().setRoundAsCircle(rounded));
    }

    /**
     * Apply the linked bindings to the view
     */
    @BindingAdapter("binding")
    public static void binding(View view, Map<String, ItemViewModel.LinkedBinding> binding) {
        // A null map leaves the view unchanged. Otherwise the work is handed to
        // BindingUtils.applyBinding.
        if (binding != null) {
            BindingUtils.applyBinding(binding, view);
        }
    }

    /**
     * Add a dynamic view to the root viewgroup
     *
     * @param view the root viewgroup
     * @param root the view to be added
     */
    @BindingAdapter("view")
    public static void child(ViewGroup view, View root) {
        // A view can have only one parent, and addView throws IllegalStateException otherwise, so
        // the child is detached from its old container first.
        if (root.getParent() != null) {
            ((ViewManager) root.getParent()).removeView(root);
        }
        // A recycled row holds the view it showed before; the new one replaces it.
        view.removeAllViews();
        view.addView(root);
    }
}
