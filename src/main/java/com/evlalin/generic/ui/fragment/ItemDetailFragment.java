/*
 * Builds a form-like screen for one model object described by a configured view type, used for
 * detail, edit and create modes. onCreateView resolves the model class by name and either creates
 * a new instance or subscribes to a Realm query. Each object it produces goes to updateItem, which
 * rebuilds the whole content layout from the ordered bindings, grouping cells into sections
 * through SectionUtil. Every bound cell is recorded in boundBindings. On save, getInputObject
 * reads those recorded views into a fresh model instance, validateAndSave validates it, and
 * onValidationSuccessful sends it with Api.save. The fields realmObject, viewType, boundBindings
 * and isSaving are shared state, so the save and back-press paths depend on updateItem having run
 * first.
 */
package com.evlalin.generic.ui.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evlalin.generic.BR;
import com.evlalin.generic.GenericApp;
import com.evlalin.generic.R;
import com.evlalin.generic.api.Api;
import com.evlalin.generic.api.callback.GenericApiCallback;
import com.evlalin.generic.api.handler.ApiHandlerResult;
import com.evlalin.generic.binding.BindingEnum;
import com.evlalin.generic.binding.BindingUtils;
import com.evlalin.generic.binding.BoundBinding;
import com.evlalin.generic.binding.CellClassFactory;
import com.evlalin.generic.binding.TypeResolver;
import com.evlalin.generic.config.ConfigFactory;
import com.evlalin.generic.config.PickOptions;
import com.evlalin.generic.config.ViewConfig;
import com.evlalin.generic.databinding.ItemSectionHeaderBinding;
import com.evlalin.generic.databinding.ItemSubmitButtonBinding;
import com.evlalin.generic.event.ActivityResult;
import com.evlalin.generic.event.RxBus;
import com.evlalin.generic.model.request.RegistrationRequest;
import com.evlalin.generic.model.viewtype.IdHolder;
import com.evlalin.generic.model.viewtype.Image;
import com.evlalin.generic.model.viewtype.ImageSet;
import com.evlalin.generic.model.viewtype.User;
import com.evlalin.generic.ui.RequestCode;
import com.evlalin.generic.ui.activity.NavigationManager;
import com.evlalin.generic.ui.viewmodel.ItemViewModel;
import com.evlalin.generic.util.ActivityResultUtil;
import com.evlalin.generic.util.Analytics;
import com.evlalin.generic.util.ErrorDialogFactory;
import com.evlalin.generic.util.ReflectionUtils;
import com.evlalin.generic.util.SortingUtils;
import com.evlalin.generic.util.UserPreferences;
import com.evlalin.generic.validation.ValidationResult;
import com.evlalin.generic.validation.Validators;
import com.evlalin.utilities.ListAlertDialog;
import com.evlalin.utilities.StringUtils;

import io.realm.RealmObject;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.apache.commons.collections4.comparators.ComparatorChain;

import rx.Subscription;

import timber.log.Timber;

/**
 * Fragment that renders and edits one model object; its mode comes from the view type's type
 * string ("detaillist", "detaillistedit", "detaillistcreate" or other).
 */
public class ItemDetailFragment extends ViewTypeFragment {

    @BindView(R.id.content)
    protected LinearLayout content;
    /**
     * Created in onCreateView and released in onDestroyView, so the content view reference is only
     * valid between those two calls.
     */
    private Unbinder unbinder;

    private ViewConfig.ViewType viewType;
    /**
     * The object being shown. It is assigned only by the RealmObject overload of updateItem, so
     * for non-Realm model classes it stays null. getInputObject uses it as the id source, and
     * hasInputChangedFromOriginal uses it as the baseline for comparison.
     */
    private Object realmObject;
    private ProgressDialog savingDialog;
    /**
     * Listens on RxBus for the result of a picture request; it is replaced each time a picture
     * option is chosen.
     */
    private Subscription activityResultSubscription;
    /**
     * Live query subscription whose emissions re-render the screen; it is ended in onDestroyView,
     * or earlier for User objects in updateItem.
     */
    private Subscription itemSubscription;

    private ProgressDialog loggingInDialog;
    /**
     * One entry per binding bound to a cell in the current render, in render order. It is cleared
     * at the start of every updateItem, and getInputObject reads from it.
     */
    private List<BoundBinding> boundBindings = new ArrayList<>();


    /**
     * Set when a save request is started and cleared when its callback arrives; handleBackPress
     * ignores back presses while it is true.
     */
    private boolean isSaving = false;

    /**
     * Stores the view type and item id in the arguments through ViewTypeFragment.put, where
     * getViewTypeFromArguments reads them back.
     */
    public static ItemDetailFragment newInstance(ViewConfig.ViewType viewType, String id) {
        Bundle args = new Bundle();
        ViewTypeFragment.put(args, viewType, id);
        ItemDetailFragment fragment = new ItemDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_detail, container, false);
        // Views must be bound before any updateItem call below, because updateItem writes into
        // content.
        unbinder = ButterKnife.bind(this, view);
        viewType = getViewTypeFromArguments();
        if (viewType != null) {
            try {
                // A model class that cannot be resolved falls through to the log branch and leaves
                // the screen empty.
                Class<?> clazz = ReflectionUtils.getModelObjectClassByName(viewType.getModelClass());
                if (clazz != null && RealmObject.class.isAssignableFrom(clazz)) {
                    Class<RealmObject> realmClass = (Class<RealmObject>) clazz;
                    // Create mode starts from a new, unmanaged instance. Calling it with a
                    // RealmObject selects the overload that also assigns the realmObject field.
                    if (("detaillistcreate").equalsIgnoreCase(viewType.getType())) {
                        updateItem(realmClass.newInstance());
                    } else {


                        if (viewType.isUseFirstItem()) {
                            // Takes the first stored object of the class. Each later emission from
                            // this async query rebuilds the whole content.
                            itemSubscription = getRealm().where(realmClass).findFirstAsync().asObservable().subscribe(realmModel -> updateItem(realmModel));
                        } else {
                            itemSubscription = getItemSubscriptionByUuid(realmClass).subscribe(realmModel -> updateItem(realmModel));
                        }
                    }
                } else if (clazz != null) {
                    // clazz.newInstance() has static type Object, so this call goes to the Object
                    // overload, and the realmObject field is not assigned.
                    updateItem(clazz.newInstance());
                } else {
                    Timber.d("Class '%s' not found!", viewType.getModelClass());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Timber.d("ViewType not found!");
        }

        notifyFragmentTitleChanged();

        return view;


    }

    /**
     * The positive button saves, and leaving then happens only through the save callback after a
     * successful result. The negative button leaves without saving.
     */
    private void displayLostChangesDialog() {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.view_profile_notsaved_title)
                .setMessage(R.string.view_profile_notsaved_message)
                .setPositiveButton(R.string.view_profile_notsaved_confirm, (dialog, which) -> validateAndSave())
                .setNegativeButton(R.string.view_profile_notsaved_cancel, (dialog, which) -> {
                    NavigationManager navigationManager = getNavigationManager();
                    if (navigationManager != null) {
                        navigationManager.popFragment();
                    }
                }).show();
    }

    @Override
    public boolean handleBackPress() {
        boolean handled = true;
        if (isSaving) {
            // back presses are swallowed while a save is in progress
        } else if ("detaillistcreate".equalsIgnoreCase(viewType.getType())) {
            DialogInterface.OnClickListener positiveListener = (dialog, which) -> {
                validateAndSave();
            };
            DialogInterface.OnClickListener negativeListener = (dialog, which) -> {
                NavigationManager navigationManager = getNavigationManager();
                if (navigationManager != null) {
                    navigationManager.popFragment();
                }
            };
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
            dialogBuilder.setTitle(R.string.customdialog_registrationrequest_unsavedchanges_title);
            dialogBuilder.setMessage(R.string.customdialog_registrationrequest_unsavedchanges_message);
            dialogBuilder.setPositiveButton(R.string.customdialog_registrationrequest_unsavedchanges_actionbutton, positiveListener);
            dialogBuilder.setNegativeButton(R.string.customdialog_registrationrequest_unsavedchanges_cancelbutton, negativeListener);
            // Passes the "unsavedchanges" key and both listeners so the configured override can
            // change the dialog before it is shown.
            overrideDialog(dialogBuilder, "unsavedchanges", positiveListener, negativeListener, null);
            dialogBuilder.show();
        } else if ("detaillistedit".equalsIgnoreCase(viewType.getType())) {
            if (hasInputChangedFromOriginal()) {
                displayLostChangesDialog();
            } else {
                handled = super.handleBackPress();
            }
        } else {
            handled = super.handleBackPress();
        }
        return handled;
    }

    /**
     * Adds click behavior for image cells. A picker cell lets the user take or choose a picture,
     * then binds the saved file to the clicked item. A photo cell opens its current image full
     * screen.
     */
    private void attachRoundImagePickerCell(ViewConfig.Binding binding, Object realmObject, ItemViewModel itemViewModel) {
        if (BindingEnum.CellType.ROUND_IMAGE_PICKER_CELL.is(binding.getCellClass())) {


            itemViewModel.setOnItemClickListener((view, item) -> {
                List<String> options = new ArrayList<>();
                options.add(getString(R.string.dialog_picture_create));
                options.add(getString(R.string.dialog_picture_choose));

                ListAlertDialog listAlertDialog = new ListAlertDialog(getContext(), getString(R.string.dialog_picture_choose), null, options);
                listAlertDialog.setDialogBuilderAssist(dialogBuilder -> {
                    dialogBuilder.setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss());
                });
                listAlertDialog.show((adapterView, view1, selectedPosition, l) -> {

                    // Position 0 is the camera option and any other position is the gallery
                    // option, matching the order in which options was filled.
                    if (selectedPosition == 0) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The request is started from the activity, so its result reaches this
                        // fragment only through the ActivityResult event that the subscription
                        // below waits for.
                        getActivity().startActivityForResult(Intent.createChooser(intent, options.get(selectedPosition)), RequestCode.PICTURE_CAMERA);
                    } else {
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        getActivity().startActivityForResult(Intent.createChooser(intent, options.get(selectedPosition)), RequestCode.PICTURE_FROM_GALLERY);
                    }
                    // Handles the first ActivityResult posted on the bus, whatever its request
                    // code, and then unsubscribes, so one pick produces at most one image.
                    activityResultSubscription = RxBus.toObserverable().subscribe((event) -> {

                        if (event instanceof ActivityResult) {

                            if (activityResultSubscription != null && !activityResultSubscription.isUnsubscribed()) {
                                activityResultSubscription.unsubscribe();
                            }

                            // Not cancelable, so the user cannot interact while the image is
                            // written; it is dismissed on the main thread once saving ends.
                            ProgressDialog progressDialog = new ProgressDialog(getContext());
                            progressDialog.setTitle(R.string.dialog_progress_processing);
                            progressDialog.setCancelable(false);
                            progressDialog.show();
                            ActivityResult activityResult = (ActivityResult) event;
                            // Images go to an "image" folder under the cache directory, which is
                            // created on first use.
                            File cacheDir = new File(getContext().getCacheDir(), "image");
                            if (!cacheDir.exists()) {
                                cacheDir.mkdirs();
                            }
                            // A random UUID name gives each pick its own file, so earlier images
                            // are never overwritten.
                            File file = new File(cacheDir, UUID.randomUUID().toString() + ".jpg");

                            // Saving the image runs on the shared executor. The outcome is posted
                            // back to the main looper because the dialog and the item binding
                            // touch views.
                            GenericApp.getExecutorService().execute(() -> {
                                boolean succes = ActivityResultUtil.saveImage(activityResult, file, getContext());

                                new Handler(Looper.getMainLooper()).post(() -> {
                                    progressDialog.dismiss();
                                    if (succes) {
                                        // Both the set and its image get fresh random ids, and the
                                        // image refers to the cached file by its file URI string.
                                        ImageSet image = new ImageSet(UUID.randomUUID().toString(), new Image(UUID.randomUUID().toString(), Uri.fromFile(file).toString()));
                                        item.bind(binding.getBindingTag(), image, binding.getPropertyName());
                                    }
                                });
                            });
                        }
                    });
                });
            });
        } else if (BindingEnum.CellType.ROUND_IMAGE_PHOTO_CELL.is(binding.getCellClass())) {
            itemViewModel.setOnItemClickListener((view, clicked) -> {
                // Does nothing until the cell's image1 holds an ImageSet.
                if (itemViewModel.image1.get() instanceof ImageSet) {
                    NavigationManager navigationManager = getNavigationManager();
                    if (navigationManager != null) {
                        navigationManager.addToBackStack(FullscreenImageFragment.newInstance((ImageSet) itemViewModel.image1.get()));
                    }
                }
            });
        }
    }

    /**
     * Attaches click behavior in this order: image cells, configured pick options, then either a
     * one-to-many list or a link to a detail view. Each of these uses setOnItemClickListener on
     * the same view model.
     */
    private void attachOnClickListeners(ViewConfig.Binding binding, Object realmObject, ItemViewModel itemViewModel) {
        attachRoundImagePickerCell(binding, realmObject, itemViewModel);


        // Options are looked up by the model's simple class name and the binding's property name;
        // null means no options are configured for this property.
        PickOptions.PickOption pickOption = ConfigFactory.getPickOptions().getOption(realmObject.getClass().getSimpleName(), binding.getPropertyName());
        if (pickOption != null) {
            itemViewModel.setOnItemClickListener((view, clicked) -> {
                List<String> options = new ArrayList<>();
                for (PickOptions.Option option : pickOption.getOptions()) {
                    options.add(TypeResolver.resolveString(option.getTitle(), getContext()));
                }
                String dialogTitle = TypeResolver.resolveString(pickOption.getTitle(), getContext());

                ListAlertDialog listAlertDialog = new ListAlertDialog(getContext(), dialogTitle, null, options);
                listAlertDialog.setDialogBuilderAssist(dialogBuilder -> {
                    dialogBuilder.setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss());
                });
                listAlertDialog.show((adapterView, view1, selectedPosition, l) -> {
                    // selectedPosition indexes getOptions() in the same order used to build the
                    // displayed titles.
                    PickOptions.Option option = pickOption.getOptions().get(selectedPosition);

                    String title = TypeResolver.resolveString(option.getTitle(), getContext());

                    // The resolved title is shown; on save bindViewValueToField maps it back to
                    // the option value.
                    itemViewModel.bind(binding.getBindingTag(), title, binding.getPropertyName());

                });

            });
        }


        // The list is read at click time, so the current contents are used. Navigation happens
        // only for a non-empty list whose first element is an IdHolder, and every element's id is
        // then passed to the new fragment.
        if (binding.isShowOneManyNewList()) {
            itemViewModel.setOnItemClickListener((view, clicked) -> {
                Object returnobject = ReflectionUtils.getFieldValueOrMethodReturnValue(realmObject, binding.getOneToManyProperty());
                if (returnobject instanceof List) {
                    List valuesList = (List) returnobject;
                    if (valuesList.size() > 0 && valuesList.get(0) instanceof IdHolder) {
                        List<String> ids = new ArrayList<>();
                        for (IdHolder idHolder : ((List<IdHolder>) valuesList)) {
                            ids.add(idHolder.getId());
                        }
                        // The target fragment is created with a null single id and the collected
                        // id list.
                        ViewTypeFragment viewTypeFragment = FragmentFactory.create(ConfigFactory.getViewConfig().getViewType(binding.getDetailViewTypeId()), null, ids);
                        if (viewTypeFragment != null) {
                            NavigationManager navigationManager = getNavigationManager();
                            if (navigationManager != null) {
                                navigationManager.addToBackStack(viewTypeFragment);
                            }
                        }
                    }

                }
            });
        } else if (StringUtils.notEmpty(binding.getDetailViewTypeId())) {

            // This local viewType is the binding's target view, not the field describing this
            // screen.
            ViewConfig.ViewType viewType = ConfigFactory.getViewConfig().getViewType(binding.getDetailViewTypeId());
            if (viewType != null) {
                String property = binding.getPropertyName();
                // A non-empty property name in the detail info replaces the binding's own property
                // as the source of the linked object.
                if (binding.getDetailInfo() != null) {
                    ViewConfig.ViewTypeDetailInfo detailInfo = binding.getDetailInfo();
                    if (StringUtils.notEmpty(detailInfo.getPropertyName())) {
                        property = detailInfo.getPropertyName();
                    }
                }
                // Unlike the one-to-many case, the value is read once when the cell is built. A
                // listener is attached only if that value is an IdHolder.
                Object returnobject = ReflectionUtils.getFieldValueOrMethodReturnValue(realmObject, property);


                if (returnobject != null) {
                    if (returnobject instanceof IdHolder) {
                        IdHolder idHolder = (IdHolder) returnobject;
                        itemViewModel.setOnItemClickListener((view, clicked) -> {
                            ViewTypeFragment viewTypeFragment = FragmentFactory.create(viewType, idHolder.getId());
                            if (viewTypeFragment != null) {
                                NavigationManager navigationManager = getNavigationManager();
                                if (navigationManager != null) {
                                    navigationManager.addToBackStack(viewTypeFragment);
                                }
                            }
                        });
                    }
                }
            }

        }
    }

    /**
     * Renders one cell per element of a to-many property. The elements are copied into a new list
     * before sorting with the configured comparator chain, so the model's own list keeps its
     * order. For example, three elements and two column bindings give three cells, six
     * BoundBindings and six addItem calls.
     */
    private void addOneToMany(ViewConfig.Binding binding, LayoutInflater layoutInflater, List<ViewConfig.Binding> oneToManyBindings, SectionUtil sectionUtil) {
        Object returnobject = ReflectionUtils.getFieldValueOrMethodReturnValue(realmObject, binding.getOneToManyProperty());
        if (returnobject instanceof List) {
            List itemList = new ArrayList((List) returnobject);
            ComparatorChain chain = SortingUtils.toChain(binding.getOneToManySorting());
            Collections.sort(itemList, chain);
            for (Object instance : itemList) {
                // The last argument attaches each cell to content right away, unlike single cells
                // in plain detail lists.
                ViewDataBinding otmViewDataBinding = CellClassFactory.newBindingForType(binding.getCellClass(), layoutInflater, content, true);
                if (otmViewDataBinding != null) {

                    ItemViewModel itemViewModel = new ItemViewModel();

                    // binding variable id of the item view model
                    otmViewDataBinding.setVariable(BR.item, itemViewModel);
                    // All column bindings of one element share a single view model and root. Click
                    // handling is attached with the parent binding and the screen's object, not
                    // with the element.
                    for (ViewConfig.Binding oneToManyBinding : oneToManyBindings) {
                        sectionUtil.addItem();
                        BindingUtils.bindProperties(itemViewModel, oneToManyBinding, instance, getContext());
                        attachOnClickListeners(binding, realmObject, itemViewModel);
                        boundBindings.add(new BoundBinding(otmViewDataBinding, oneToManyBinding));

                    }
                } else {
                    Timber.w("Failed to create CellClass for '%s'", binding.getCellClass());
                }
            }
        }
    }


    /**
     * Null emissions are ignored, so the previous content stays on screen.
     */
    public void updateItem(RealmObject realmObject) {
        if (realmObject != null) {
            this.realmObject = realmObject;
            updateItem((Object) realmObject);
        }
    }

    public void updateItem(Object realmObject) {
        // The whole layout is rebuilt each time, and the bound bindings are cleared with it, so
        // repeated emissions never duplicate cells or stale entries.
        Timber.d("Updating item %s", getViewTypeFromArguments().getIdentifier());
        content.removeAllViews();
        boundBindings.clear();
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        if (realmObject != null) {

            // For a User object, except on the "userdetail" view, the live subscription ends after
            // this render, so later changes to the user no longer replace the form.
            if (realmObject instanceof User && getViewTypeFromArguments() != null && !("userdetail").equals(getViewTypeFromArguments().getIdentifier())) {
                Timber.d("Unsubscribing item subscription");
                if (itemSubscription != null) {
                    itemSubscription.unsubscribe();
                }
            }

            setTitle(viewType.getIdentifier());
            ViewDataBinding detailViewDataBinding = null;
            ItemViewModel itemViewModel = null;
            SectionUtil sectionUtil = new SectionUtil(content, layoutInflater);
            // The section 0 header is placed before the loop. The loop only emits headers when the
            // section changes from the first binding's section.
            ViewConfig.HeaderBinding sectionZeroHeaderBinding = viewType.getHeaderBinding(0);
            if (sectionZeroHeaderBinding != null) {
                ItemViewModel headerViewModel = new ItemViewModel().ofHeader(getContext(), sectionZeroHeaderBinding);
                sectionUtil.section(headerViewModel);
            }
            List<ViewConfig.Binding> bindingsOrdered = viewType.getBindingsOrdered();

            if (bindingsOrdered.size() > 0) {

                ViewConfig.Binding previousBinding = bindingsOrdered.get(0);
                // Previous section and row start from the first binding, with null read as 0. For
                // example, a first binding in section 1 emits no header of its own.
                int previousSection;
                if (previousBinding.getSection() != null) {
                    previousSection = previousBinding.getSection();
                } else {
                    previousSection = 0;
                }

                int previousSectionRow;
                if (previousBinding.getSectionRow() != null) {
                    previousSectionRow = previousBinding.getSectionRow();
                } else {
                    previousSectionRow = 0;
                }

                for (int i = 0; i < bindingsOrdered.size(); i++) {
                    ViewConfig.Binding binding = bindingsOrdered.get(i);
                    // A new cell starts when none exists yet, or when a non-null section or row
                    // differs from the previous one; otherwise the binding joins the current
                    // cell's view model. For example, bindings at (0,0), (0,0) and (0,1) give two
                    // cells, the first with two bindings.
                    boolean shouldCreateNewBinding = (detailViewDataBinding == null) || (binding.getSection() != null && previousSection != binding.getSection()) || (binding.getSectionRow() != null && previousSectionRow != binding.getSectionRow());

                    if (shouldCreateNewBinding) {
                        if (binding.getSection() != null && previousSection != binding.getSection()) {
                            ViewConfig.HeaderBinding headerBinding = viewType.getHeaderBinding(binding.getSection());
                            if (headerBinding != null) {

                                ItemViewModel headerViewModel = new ItemViewModel().ofHeader(getContext(), headerBinding);
                                // If nothing was added since the previous header, SectionUtil
                                // reuses that header instead of inflating another.
                                sectionUtil.section(headerViewModel);

                            } else {
                                sectionUtil.section();
                            }
                        }

                        // The tracked position is updated only when both section and row are set,
                        // so a binding with only a section does not move it.
                        if (binding.getSection() != null && binding.getSectionRow() != null) {
                            previousSection = binding.getSection();
                            previousSectionRow = binding.getSectionRow();
                        }

                        // A one-to-many binding takes the following bindings of the same section
                        // as its columns. The loop stops at the first binding with a different or
                        // null section, and i jumps to the last one taken. For example, section 3
                        // at indexes 2, 3 and 4 followed by section 4 at index 5 groups 2 to 4,
                        // and the loop resumes at 5.
                        if (StringUtils.notEmpty(binding.getOneToManyProperty()) && !binding.isShowOneManyNewList()) {

                            // collect the following bindings of the same section as one-to-many columns
                            List<ViewConfig.Binding> oneToManyBindings = new ArrayList<>();
                            oneToManyBindings.add(binding);
                            for (int j = i + 1; j < bindingsOrdered.size(); j++) {
                                ViewConfig.Binding nextBinding = bindingsOrdered.get(j);
                                if (nextBinding.getSection() != null && nextBinding.getSection().equals(binding.getSection())) {
                                    oneToManyBindings.add(nextBinding);
                                    i = j;
                                } else {
                                    break;
                                }
                            }

                            addOneToMany(binding, layoutInflater, oneToManyBindings, sectionUtil);
                            // Skips the single-cell path, so detailViewDataBinding still refers to
                            // the cell built before this group.
                            continue;
                        }

                        boolean addView = true;
                        // In plain detail lists a cell is not attached on creation; it is added
                        // below only when bindProperties returns true.
                        if ("detaillist".equalsIgnoreCase(viewType.getType())) {
                            addView = false;
                        }
                        if (addView) {
                            sectionUtil.addItem();
                        }
                        detailViewDataBinding = CellClassFactory.newBindingForType(binding.getCellClass(), layoutInflater, content, addView);
                        if (detailViewDataBinding != null) {

                            itemViewModel = new ItemViewModel();

                            // binding variable id of the item view model
                            detailViewDataBinding.setVariable(BR.item, itemViewModel);
                            attachOnClickListeners(binding, realmObject, itemViewModel);
                        } else {
                            Timber.w("Failed to create CellClass for '%s'", binding.getCellClass());
                        }
                    }

                    if (detailViewDataBinding != null) {
                        // The parent check keeps a cell shared by several bindings from being
                        // added a second time.
                        if (BindingUtils.bindProperties(itemViewModel, binding, realmObject, getContext()) && detailViewDataBinding.getRoot().getParent() == null) {
                            sectionUtil.addItem();
                            content.addView(detailViewDataBinding.getRoot());

                        }

                        // When several bindings share one view model, the linked binding set last
                        // wins. Every binding still gets its own BoundBinding.
                        ItemViewModel.LinkedBinding linkedBinding = new ItemViewModel.LinkedBinding(realmObject, binding);
                        itemViewModel.setBinding(linkedBinding);
                        boundBindings.add(new BoundBinding(detailViewDataBinding, binding));
                    }
                }
            }

            // Buttons go after all binding cells. close then removes a trailing header that has no
            // items below it.
            addEditButton(sectionUtil, layoutInflater);
            addPasswordForgottenButton(sectionUtil, layoutInflater, realmObject);

            sectionUtil.close();

        } else {
            setTitle(null);

        }
        notifyFragmentTitleChanged();

    }

    /**
     * Shown only in edit and create modes, in its own section. The label is the configured button
     * text resolved through TypeResolver, or the default save text.
     */
    private void addEditButton(SectionUtil sectionUtil, LayoutInflater layoutInflater) {
        if (("detaillistedit").equalsIgnoreCase(viewType.getType()) || ("detaillistcreate").equalsIgnoreCase(viewType.getType())) {
            sectionUtil.section();
            sectionUtil.addItem();
            ItemSubmitButtonBinding itemSubmitButtonBinding = ItemSubmitButtonBinding.inflate(layoutInflater,
                    content, true);

            ItemViewModel submitItemViewModel = new ItemViewModel();
            submitItemViewModel.bind("button1", viewType.getButtonText() != null ? TypeResolver.resolveString(viewType.getButtonText(), getContext()) : getString(R.string.button_save_text), "submit");
            submitItemViewModel.setOnButton1ClickListener((view, itemViewModel) -> {

                // On the "userdetail" view the button opens the "userdetailedit" view instead of
                // saving.
                if (("userdetail").equalsIgnoreCase(viewType.getIdentifier())) {
                    ViewTypeFragment editFragment = FragmentFactory.create(ConfigFactory.getViewConfig().getViewType("userdetailedit"));
                    if (editFragment != null) {
                        if (getNavigationManager() != null) {
                            getNavigationManager().addToBackStack(editFragment);
                        }
                    }
                } else {
                    validateAndSave();
                }
            });

            itemSubmitButtonBinding.setItem(submitItemViewModel);
        }
    }

    private void addPasswordForgottenButton(SectionUtil sectionUtil, LayoutInflater layoutInflater, Object realmObject) {

        // Offered only on the "userdetailedit" view, in edit mode, for a User object.
        if (("detaillistedit").equalsIgnoreCase(viewType.getType()) && realmObject instanceof User && "userdetailedit".equalsIgnoreCase(viewType.getIdentifier())) {
            sectionUtil.section();
            sectionUtil.addItem();
            ItemSubmitButtonBinding itemSubmitButtonBinding = ItemSubmitButtonBinding.inflate(layoutInflater,
                    content, true);

            ItemViewModel submitItemViewModel = new ItemViewModel();
            submitItemViewModel.bind("button1", getString(R.string.view_changepassword), "submit");
            submitItemViewModel.setOnButton1ClickListener((view, itemViewModel) -> {
                PasswordChangeFragment passwordChangeFragment = PasswordChangeFragment.newInstance();

                NavigationManager navigationManager = getNavigationManager();
                if (navigationManager != null) {
                    navigationManager.addToBackStack(passwordChangeFragment);
                }
            });
            itemSubmitButtonBinding.setItem(submitItemViewModel);
        }
    }

    @Nullable
    private Object getInputObject() {
        try {
            Class<?> clazz = ReflectionUtils.getModelObjectClassByName(viewType.getModelClass());
            if (clazz != null) {
                Object object = clazz.newInstance();
                if (object instanceof IdHolder && realmObject instanceof IdHolder) {
                    IdHolder inputIdHolder = (IdHolder) object;
                    IdHolder realmIdHolder = (IdHolder) realmObject;
                    inputIdHolder.setId(realmIdHolder.getId());
                }
                for (BoundBinding boundBinding : boundBindings) {
                    Field field = ReflectionUtils.findField(clazz, boundBinding.getBinding().getPropertyName());
                    if (field != null) {

                        // Needed so private fields can be written by reflection.
                        field.setAccessible(true);
                        // The view is found by the binding tag inside the cell's root, which lets
                        // several bindings share one root.
                        View bindedView = boundBinding.getViewDataBinding().getRoot().findViewWithTag(boundBinding.getBinding().getBindingTag());
                        BindingUtils.bindViewValueToField(object, field, bindedView, boundBinding);
                    } else {
                        Timber.w("Field not found for input object %s %s", boundBinding.getBinding().getPropertyName(), clazz.getSimpleName());
                    }
                }
                return object;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Checks every binding of the view type, not only the rendered ones, and stops at the first
     * difference. ImageSets are compared by their original image's file. A null input counts as
     * unchanged, and so does an empty string against a null original. For example, "" against null
     * is unchanged, while "" against "a" is changed.
     */
    private boolean hasInputChangedFromOriginal() {
        Object inputObject = getInputObject();
        boolean hasChanged = false;
        ViewConfig.ViewType viewType = getViewTypeFromArguments();
        if (inputObject != null && viewType != null) {
            for (ViewConfig.Binding binding : viewType.getBindings()) {
                Object value = ReflectionUtils.getFieldValueOrMethodReturnValue(inputObject, binding.getPropertyName());
                Object originalValue = ReflectionUtils.getFieldValueOrMethodReturnValue(realmObject, binding.getPropertyName());
                if (value instanceof ImageSet && originalValue instanceof ImageSet) {
                    ImageSet imageSet = (ImageSet) value;
                    ImageSet originalImageSet = (ImageSet) originalValue;
                    if (!imageSet.getOriginal().getFile().equals(originalImageSet.getOriginal().getFile())) {
                        hasChanged = true;
                        Timber.d("Value %s of %s has changed", binding.getPropertyName(), viewType.getModelClass());
                        break;
                    }
                } else if (value != null && (!value.equals(originalValue) && !(originalValue == null && value.equals("")))) {
                    hasChanged = true;
                    Timber.d("Value %s of %s has changed", binding.getPropertyName(), viewType.getModelClass());
                    break;
                }
            }
        }
        return hasChanged;
    }

    /**
     * Shows the joined validation messages; the message is null when the validator returned no
     * results.
     */
    private void onValidationFailed(Object object, String validations) {
        new AlertDialog.Builder(getContext())
                .setMessage(validations)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /**
     * The session depends on login state, and the last argument comes from the view type's
     * persist-after-creation flag. The progress dialog is shown only if the request actually
     * started. The callback clears isSaving, reports the outcome, navigates on success and always
     * dismisses the dialog.
     */
    private void onValidationSuccessful(Object instance) {
        isSaving = true;
        savingDialog = new ProgressDialog(getContext());
        savingDialog.setTitle(R.string.dialog_progress_processing);
        savingDialog.setCancelable(false);

        boolean hasExecutedRequest = Api.save(
                UserPreferences.isLoggedIn() ? Api.getUserManagedSession() : Api.getAnonymousManagedSession(),
                instance, new GenericApiCallback<Object>() {

                    @Override
                    public void onResult(ApiHandlerResult<Object> apiHandlerResult) {

                        isSaving = false;
                        if (apiHandlerResult.isSuccessful()) {

                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                            builder.setMessage(R.string.view_profile_save_passed);
                            builder.setPositiveButton(R.string.action_ok, null);
                            // Registrations use the "registersuccess" dialog override; other saves
                            // keep this message, as a view's "unsavedchanges" texts ask before leaving.
                            if (instance instanceof RegistrationRequest) {
                                overrideDialog(builder, "registersuccess", null, null, null);
                            }
                            builder.show();


                            // Registration also records an analytics event and then replaces the
                            // back stack with a login screen prefilled with the entered email and
                            // password.
                            if (instance instanceof RegistrationRequest) {
                                Analytics.userRegistered();
                            }

                            if (instance instanceof RegistrationRequest) {
                                RegistrationRequest registrationRequest = (RegistrationRequest) instance;
                                NavigationManager navigationManager = getNavigationManager();
                                if (navigationManager != null) {
                                    navigationManager.setBackStack(LoginFragment.newInstance(registrationRequest.getEmail(), registrationRequest.getPlainPassword()));
                                }
                            } else {
                                NavigationManager navigationManager = getNavigationManager();
                                if (navigationManager != null) {
                                    navigationManager.popFragment();
                                }
                            }
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext()).setTitle(R.string.item_edit_fail_title)
                                    .setMessage(getString(R.string.item_edit_fail))
                                    .setPositiveButton(getString(R.string.action_ok), null);
                            // A failure result takes priority and gets the connection message.
                            // Next come the server's error list, when one is present, and finally
                            // the generic failure text.
                            if (apiHandlerResult.isFailure()) {
                                builder.setMessage(R.string.item_edit_fail_internet);
                            } else if (apiHandlerResult.hasErrors() && apiHandlerResult.getGenericResult() != null) {
                                ErrorDialogFactory.setMessage(builder, apiHandlerResult.getGenericResult().getErrors());
                            } else {
                                builder.setMessage(R.string.item_edit_fail);
                            }
                            builder.show();

                        }

                        savingDialog.dismiss();
                    }
                }, getViewTypeFromArguments().isPersistAfterCreation());

        if (hasExecutedRequest) {
            savingDialog.show();
        } else {
            Timber.d("Initiating request failed for %s", realmObject != null ? realmObject.getClass().getSimpleName() : null);
        }
    }

    private void validateAndSave() {

        Object object = getInputObject();
        // A null result list is treated as a failure, as are results that do not pass isValid.
        List<ValidationResult> validationResults = Validators.validate(object);

        if (validationResults == null || !Validators.isValid(validationResults)) {
            String validations = validationResults != null ? Validators.getMessage(validationResults) : null;

            onValidationFailed(object, validations);
        } else {
            onValidationSuccessful(object);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (activityResultSubscription != null && !activityResultSubscription.isUnsubscribed()) {
            activityResultSubscription.unsubscribe();
        }
        if (itemSubscription != null && !itemSubscription.isUnsubscribed()) {
            itemSubscription.unsubscribe();
        }
    }

    @Override
    public boolean shouldInitiallyShowTabs() {
        return false;
    }

    /**
     * Tracks section headers while the caller adds cells to holder. Callers report each cell with
     * addItem. A header that gets no items is reused by the next section call or removed by close.
     * For example, section() followed by section(h) with no addItem between leaves one header
     * showing h.
     */
    private static class SectionUtil {
        private final ViewGroup holder;
        private final LayoutInflater layoutInflater;
        /**
         * Starts false while lastSection is null, so the first section call always inflates a
         * header.
         */
        private boolean itemsAddedSinceLastSection = false;

        public SectionUtil(ViewGroup holder, LayoutInflater layoutInflater) {
            this.holder = holder;
            this.layoutInflater = layoutInflater;
        }

        private ItemSectionHeaderBinding lastSection = null;

        public void section() {
            section(null);
        }

        public void section(ItemViewModel itemViewModel) {
            // A header without a configured view model gets an empty one.
            if (itemViewModel == null) {
                itemViewModel = new ItemViewModel();
            }
            // reuse the previous header if nothing was added below it
            ItemSectionHeaderBinding itemSectionHeaderView = !itemsAddedSinceLastSection ? lastSection : null;
            if (itemSectionHeaderView == null) {
                itemSectionHeaderView = ItemSectionHeaderBinding.inflate(layoutInflater, holder, true);
            }

            itemSectionHeaderView.setItem(itemViewModel);
            lastSection = itemSectionHeaderView;
            itemsAddedSinceLastSection = false;
        }

        public void addItem() {
            itemsAddedSinceLastSection = true;
        }

        private void close() {
            // Removes only the last header, and only when no item followed it.
            if (!itemsAddedSinceLastSection && lastSection != null) {
                holder.removeView(lastSection.getRoot());
            }
        }
    }

}
