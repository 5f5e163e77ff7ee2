/*
 * Shows one calendar event: the stored Event is copied out of Realm and bound into an inflated
 * layout, its primary image goes into a pager, and a header plus one row for each attendee who
 * accepted are appended below. Two buttons post an accept or refuse status to the API. On success
 * the stored attendance list is updated in Realm, and the device calendar may get an entry
 * inserted or removed. Calendar writes are staged in removeEventId and calendarData and carried
 * out by executeCalendarData, which runs again after the calendar permissions are granted.
 * progressDialog is shared by createDialog, the API callback and onDestroyView.
 */
package com.evlalin.generic.ui.fragment;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.evlalin.generic.GenericApp;
import com.evlalin.generic.R;
import com.evlalin.generic.api.Api;
import com.evlalin.generic.api.callback.GenericApiCallback;
import com.evlalin.generic.api.handler.ApiHandlerResult;
import com.evlalin.generic.api.result.DynamicResult;
import com.evlalin.generic.binding.StaticViewBinder;
import com.evlalin.generic.config.ConfigFactory;
import com.evlalin.generic.config.ViewConfig;
import com.evlalin.generic.databinding.DetailEventBinding;
import com.evlalin.generic.databinding.DetailItemMemberBinding;
import com.evlalin.generic.databinding.ItemSectionHeaderBinding;
import com.evlalin.generic.model.viewtype.Attendance;
import com.evlalin.generic.model.viewtype.Event;
import com.evlalin.generic.model.viewtype.ImageSet;
import com.evlalin.generic.model.viewtype.Member;
import com.evlalin.generic.model.viewtype.Video;
import com.evlalin.generic.ui.RequestCode;
import com.evlalin.generic.ui.activity.NavigationManager;
import com.evlalin.generic.ui.viewmodel.ItemViewModel;
import com.evlalin.generic.ui.viewmodel.OnClickListener;
import com.evlalin.generic.util.Analytics;
import com.evlalin.generic.util.ReflectionUtils;
import com.evlalin.generic.util.UserPreferences;
import com.evlalin.utilities.ListAlertDialog;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Detail fragment for Event items; every call to updateItem rebuilds the whole content container
 * from the item passed in.
 */
public class CalendarDetailViewFragment extends DetailViewFragment {


    /**
     * Container that updateItem empties and refills; the event layout comes first, followed by the
     * attendee rows.
     */
    @BindView(R.id.content)
    protected LinearLayout content;
    /**
     * Inflated once and reused on later updates; it must be re-added to content because
     * removeAllViews detaches it.
     */
    private DetailEventBinding binding;
    /**
     * View model for the layout's two buttons; its listeners are replaced on each update so they
     * point at the current event.
     */
    private ItemViewModel itemViewModel = new ItemViewModel();
    /**
     * Holds at most one visible dialog, because createDialog dismisses the previous one before it
     * makes a new one.
     */
    ProgressDialog progressDialog;

    /**
     * Created lazily and kept across updates; its items are replaced on each call.
     */
    private CalendarDetailViewPagerAdapter pagerAdapter;

    /**
     * The view type and id go into the argument bundle through put, so the fragment can be
     * recreated from its arguments alone.
     */
    public static CalendarDetailViewFragment newInstance(ViewConfig.ViewType viewType, final String id) {
        Bundle args = new Bundle();
        put(args, viewType, id);

        CalendarDetailViewFragment fragment = new CalendarDetailViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Not cancelable, so the dialog goes away only when the API callback or onDestroyView calls
     * dismiss.
     */
    private ProgressDialog createDialog(Context context){
        if (progressDialog != null) progressDialog.dismiss();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.dialog_progress_processing));
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * Makes link spans in the text respond to taps; text without spans is unaffected.
     */
    private void linkify(TextView textView) {
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setLinksClickable(true);
    }

    /**
     * Only a loaded, valid Event is rendered; any other item leaves content empty and clears the
     * title.
     */
    @Override
    public void updateItem(RealmObject item) {
        // Also removes the event layout and the attendee rows added by the previous call, so rows
        // never pile up across updates.
        content.removeAllViews();
        final LayoutInflater layoutInflater = LayoutInflater.from(getContext());

        if (item != null && item.isLoaded() && item.isValid() && item instanceof Event) {
            // Works on an unmanaged copy, so the bound data and the listeners below keep a fixed
            // snapshot even if the stored object changes.
            item = getRealm().copyFromRealm(item);

            if (binding == null) {
                // With attach set to true, the first inflation already adds the root to content.
                binding = DetailEventBinding.inflate(layoutInflater, content, true);
            }
            // On later calls the root was detached by removeAllViews; re-adding it here puts it
            // before the attendee rows appended below.
            if (binding.getRoot().getParent() == null)
                content.addView(binding.getRoot());

            linkify(binding.text);

            final ViewPager viewPager = binding.pager;
            if (pagerAdapter == null) {
                pagerAdapter = new CalendarDetailViewPagerAdapter();
            }


            List<Object> pictureVideos = new ArrayList<Object>();
            // Only the primary image is collected, so the pager shows zero or one page.
            ImageSet primaryImage = (ImageSet) ReflectionUtils.getFieldValueOrMethodReturnValue(item, "primaryImage");
            if (primaryImage != null) pictureVideos.add(primaryImage);

            // setAdapter resets the pager's position, so the current page is saved here and
            // restored after binding.
            int page = viewPager.getCurrentItem();
            pagerAdapter.updateItems(pictureVideos);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setVisibility(pagerAdapter.getCount() == 0 ? View.GONE : View.VISIBLE);

            // The surrounding holder is hidden as well when there is nothing to page through.
            if (pictureVideos.isEmpty()) binding.pagerHolder.setVisibility(View.GONE);
            // The item passed the Event check above; event holds the copy for the click listeners.
            final Event event =  item instanceof Event ? (Event) item : null;

            if (event != null) binding.setEvent((Event) item);
            binding.setItem (itemViewModel);
            viewPager.setCurrentItem(page);
            // Button 1 posts an accepted status and button 2 a refused one; postStatus does
            // nothing if the stored status already matches.
            itemViewModel.setOnButton1ClickListener(new OnClickListener() {
                @Override
                public void onClick(View view, Object item) {
                    if (event != null)postStatus(view, event, true);
                }
            });

            itemViewModel.setOnButton2ClickListener(new OnClickListener() {
                @Override
                public void onClick(View view, Object item) {
                    if (event != null) postStatus(view, event, false);
                }
            });

            // The first pass only counts acceptances. For example, three attendances with one
            // accepted give a header and then one member row.
            if (event != null && event.getAttendances() != null) {
                int acceptedCount = 0;
                for (Attendance attendance : event.getAttendances()) {
                    if (attendance.hasUserAccepted()) acceptedCount++;
                }

                if (acceptedCount > 0) {

                    // Appended after the event layout so the attendee list follows it. A header
                    // can still appear with no rows if every accepted attendance has a null user.
                    final ItemSectionHeaderBinding headerBinding = ItemSectionHeaderBinding.inflate(layoutInflater, content, true);
                    // A separate view model for each header or row; the shared field is not
                    // touched.
                    final ItemViewModel itemViewModel = new ItemViewModel();
                    itemViewModel.bind("label1", getString(R.string.view_calendardetail_attendees), "label1");
                    headerBinding.setItem(itemViewModel);

                }
                for (Attendance attendance : event.getAttendances()) {
                    if (attendance.hasUserAccepted()) {
                        final Member user = attendance.getUser();
                        if (user != null) {
                            final ItemViewModel itemViewModel = new ItemViewModel();
                            // Each row is appended to content in the order of the event's
                            // attendances.
                            final DetailItemMemberBinding memberBinding = DetailItemMemberBinding.inflate(layoutInflater, content, true);
                            itemViewModel.bind("image1", user.getProfileImage(), "image1");
                            itemViewModel.bind("label1", user.getName(), "label1");
                            // A tap opens the memberdetail view for this user on the back stack;
                            // nothing happens if the factory or the navigation manager returns
                            // null.
                            itemViewModel.setOnItemClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view, Object item) {
                                    ViewTypeFragment fragment = FragmentFactory.create(ConfigFactory.getViewConfig().getViewType("memberdetail"),
                                            user.getId()
                                    );
                                    if (fragment != null) {
                                        NavigationManager navigationManager = getNavigationManager();
                                        if (navigationManager != null) navigationManager.addToBackStack(fragment);
                                    }
                                }
                            });

                            memberBinding.setItem(itemViewModel);
                        }
                    }
                }

            }
        } else {
            setTitle(null);
        }
        // Runs on both branches so the title shown by the host stays in step with the item.
        notifyFragmentTitleChanged();
    }

    /**
     * Reads every calendar on the device and returns the id of the first one whose IS_PRIMARY
     * value is "1". Otherwise it returns the id of the last row, or 1 when there are no rows. For
     * example, ids 3 (flag null) and 5 (flag "1") give 5, and id 3 alone gives 3. The long id is
     * cast to int.
     */
    private int getPrimaryCalendarId(Context context) {
        Cursor cur = null;
        try {
            ContentResolver cr = context.getContentResolver();
            Uri uri = CalendarContract.Calendars.CONTENT_URI;
            String[] EVENT_PROJECTION = new String[]{
                    CalendarContract.Calendars._ID,                           // 0
                    CalendarContract.Calendars.ACCOUNT_NAME,                  // 1
                    CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,         // 2
                    CalendarContract.Calendars.OWNER_ACCOUNT,                  // 3
                    CalendarContract.Calendars.IS_PRIMARY                  // 4
            };
            // These indices must match the positions in EVENT_PROJECTION above.
            int PROJECTION_ID_INDEX = 0;
            int PROJECTION_DISPLAY_NAME_INDEX = 2;

            int PROJECTION_PRIMARY = 4;

            cur = cr.query(uri, EVENT_PROJECTION, null, null, null);

            if (cur.moveToFirst()) {
                long calID = 0;
                String displayName = null;
                String primary = null;

                do {
                    displayName = cur.getString(PROJECTION_DISPLAY_NAME_INDEX);
                    calID = cur.getLong(PROJECTION_ID_INDEX);
                    primary = cur.getString(PROJECTION_PRIMARY);

                    // A null flag (not set by the calendar's provider) counts as not primary.
                    if ("1".equals(primary)) {
                        return (int) calID;
                    }
                    // Each calendar that is not primary is logged before the loop moves on.
                    Log.e("Calendar Id : ", calID + " : " + displayName + " : " + primary);
                } while (cur.moveToNext());
                // no primary calendar found: fall back to the last one listed
                return (int) calID;
            }
        } finally {
            // Runs on every exit, including the returns inside the loop.
            if (cur != null) cur.close();

        }
        return 1;
    }
    /**
     * Pending calendar work that executeCalendarData carries out and then clears. Keeping it in
     * fields lets a re-run after permission still see it.
     */
    private String removeEventId;
    private ContentValues calendarData;
    /**
     * Looks the event up in the fragment's Realm by id and does nothing if it is missing. If
     * hasUserAccepted is true, it stages insert values; otherwise it stages removal of the entry
     * tagged with this id. Both cases then go through executeCalendarData.
     */
    final void updateCalendarEvent(String eventId) {
        Event event = getRealm().where(Event.class).equalTo("id", eventId).findFirst();
        if (event != null) {
            if (event.hasUserAccepted()) {

                calendarData = new ContentValues();
                calendarData.put(CalendarContract.Events.TITLE, event.getTitle());
                calendarData.put(CalendarContract.Events.DESCRIPTION, event.getDescription());
                if (event.getStartDateTime() != null)
                    calendarData.put(CalendarContract.Events.DTSTART, event.getStartDateTime().getTime());
                if (event.getEndDateTime() != null)
                    calendarData.put(CalendarContract.Events.DTEND, event.getEndDateTime().getTime());
                else if (event.getStartDateTime() != null)
                    calendarData.put(CalendarContract.Events.DTEND, event.getStartDateTime().getTime() + 3600000);

                calendarData.put(CalendarContract.Events.EVENT_LOCATION, event.getLocation());
                // DTSTART and DTEND are epoch milliseconds from Date.getTime.
                calendarData.put(CalendarContract.Events.EVENT_TIMEZONE, "UTC");
                calendarData.put(CalendarContract.Events.CUSTOM_APP_PACKAGE, getContext().getPackageName());
                // This tag is the key that the delete in executeCalendarData matches, so the two
                // formats must stay the same.
                calendarData.put(CalendarContract.Events.CUSTOM_APP_URI, "event://" + eventId);

            } else {
                removeEventId = eventId;
            }
            executeCalendarData();
        }
    }
    /**
     * The results must be passed on for the AfterPermissionGranted method to run again once the
     * user grants.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * The pending work lives in removeEventId and calendarData rather than in parameters, so that
     * EasyPermissions can call this method again after the user grants request code
     * PERMISSION_CALENDAR_WRITE. The code passed to requestPermissions below must stay the same.
     */
    @AfterPermissionGranted(RequestCode.PERMISSION_CALENDAR_WRITE)
    private void executeCalendarData() {
        // Both permissions are checked together; if either one is missing, both are requested.
        String[] perms = {"android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR"};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            Uri uri = CalendarContract.Events.CONTENT_URI;
            if (removeEventId != null) {
                // Deletes every calendar event carrying this tag, so several copies inserted by
                // earlier accepts are all removed.
                getContext().getContentResolver().delete(uri, CalendarContract.Events.CUSTOM_APP_URI + " = ?", new String[]{"event://" + removeEventId});
                // Cleared so that a later run does not repeat the delete.
                removeEventId = null;
            }
            if (calendarData != null) {
                // The target calendar is resolved at write time, after permission is known to be
                // held, because getPrimaryCalendarId reads the calendar provider.
                calendarData.put(CalendarContract.Events.CALENDAR_ID, getPrimaryCalendarId(getContext()));
                getContext().getContentResolver().insert(uri, calendarData);
                calendarData = null;
            }
        } else { // Do not have permissions, request them now
            // When the permission comes back granted, EasyPermissions calls this method again, and
            // the staged fields are still set.
            EasyPermissions.requestPermissions(getContext(), getString(R.string.permission_calendar_write),
                    RequestCode.PERMISSION_CALENDAR_WRITE, perms);
        }
    }
    /**
     * Reads the current status from the default Realm and returns early if it already equals the
     * requested one. Otherwise it closes Realm before the network call, shows the progress dialog,
     * and posts the new status. Its callback updates Realm and may update the device calendar.
     */
    private void postStatus(View view, final Event event, final boolean accepted) {
        Realm realm = Realm.getDefaultInstance();
        final Event refreshedEvent = realm.where(Event.class).equalTo("id", event.getId()).findFirst();
        if (refreshedEvent != null) {
            if (refreshedEvent.hasUserAccepted() == accepted) {
                realm.close();
            } else {
                realm.close();
                progressDialog = createDialog(getContext());
                // The payload carries the event id and the status string "accepted" or "refused".
                final JsonObject data = Api.createAttendanceDataResource("attendances", event.getId(), accepted ? "accepted" : "refused");
                Api.postResource(Api.getUserManagedSession(), ConfigFactory.getApiConfig().getRoot() + "api/attendances",
                        data,
                        Attendance.class, new GenericApiCallback<DynamicResult<Attendance>>() {
                            @Override
                            public void onResult(ApiHandlerResult<DynamicResult<Attendance>> result) {
                                // On failure or empty data, the only action is dismissing the
                                // dialog at the end of the callback.
                                if (result.isSuccessful() && result.getData() != null) {
                                    Analytics.eventAttendance(refreshedEvent, accepted);
                                    final Attendance attendance = result.getData().getItem();
                                    Realm realm = Realm.getDefaultInstance();
                                    final Event storedEvent = realm.where(Event.class).equalTo("id", event.getId()).findFirst();
                                    if (storedEvent != null) {
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm transactionRealm) {
                                                // Any attendance on the copied event with the
                                                // returned id but unequal content has every Realm
                                                // row with that id deleted. The returned attendance
                                                // is then added to the stored event's list.
                                                for (Attendance storedAttendance : event.getAttendances()) {
                                                    if (storedAttendance.getId().equals(attendance.getId()) && !storedAttendance.equals(attendance))
                                                        transactionRealm.where(Attendance.class).equalTo("id", attendance.getId()).findAll().deleteAllFromRealm();
                                                }
                                                storedEvent.getAttendances().add(attendance);
                                            }
                                        });
                                    }
                                    realm.close();
                                    // A refusal without calendar access skips calendar work
                                    // entirely.
                                    if (!accepted && !EasyPermissions.hasPermissions(getContext(), "android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR")) {
                                        // dont care
                                        progressDialog.dismiss();
                                        return;
                                    }
                                    // With access, a refusal goes through updateCalendarEvent,
                                    // whose check on the stored event decides between removing and
                                    // inserting.
                                    if (!accepted) {
                                        updateCalendarEvent(event.getId());
                                        progressDialog.dismiss();
                                        return;
                                    }
                                    // After an accept, a saved "always" preference skips the
                                    // prompt; otherwise the user picks yes, yes always or no.
                                    if (UserPreferences.getEventGrantedAlways()) {
                                        updateCalendarEvent(event.getId());
                                    } else {
                                        List<String> strings = new LinkedList<>();
                                        strings.add(getString(R.string.action_yes));
                                        strings.add(getString(R.string.action_yesalways));
                                        strings.add(getString(R.string.action_no));
                                        ListAlertDialog listAlertDialog = new ListAlertDialog(getContext(), getString(R.string.action_addtocalendar), null, strings);
                                        listAlertDialog.show(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                                // Positions follow the order of the strings list: 0
                                                // means yes, 1 means yes and also saves the
                                                // preference, and 2 means no, which does nothing.
                                                if (i == 1) UserPreferences.setEventGrantedAlways(true);
                                                if (i == 0 || i == 1) {
                                                    updateCalendarEvent(event.getId());
                                                }
                                            }

                                        });
                                    }
                                }
                                // Reached on failure and on the accept path; on the accept path
                                // the choice dialog can stay open after the progress dialog goes
                                // away.
                                progressDialog.dismiss();
                            }
                        });
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Keeps the dialog from staying on screen after the view is gone.
        if (progressDialog != null) progressDialog.dismiss();
    }

    /**
     * Caches one view per position in views, so a page that is destroyed and shown again reuses
     * its view and listeners.
     */
    static class CalendarDetailViewPagerAdapter extends PagerAdapter {

        private List<Object> picturesVideos = new ArrayList<>();
        private View[] views = new View[0];

        private CalendarDetailViewPagerAdapter() {
        }

        public void updateItems(List<Object> imageSets) {
            picturesVideos.clear();
            picturesVideos.addAll(imageSets);
            // A new array matching the item count drops views cached for the previous items.
            views = new View[imageSets.size()];
            notifyDataSetChanged();
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {

            // Anything that is not an ImageSet is treated as a Video.
            if (picturesVideos.get(position) instanceof ImageSet) {
                SimpleDraweeView draweeView = (SimpleDraweeView) views[position];
                if (draweeView == null) {
                    draweeView = new SimpleDraweeView(GenericApp.getInstance());
                    draweeView.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT));

                    draweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                    views[position] = draweeView;
                    // Added here when first created; the parent check below then finds it attached
                    // and skips a second add.
                    container.addView(views[position]);
                }
                ImageSet imageSet = (ImageSet) picturesVideos.get(position);
                // The image reloads on every instantiation, including for cached views.
                if (imageSet.getOriginal() != null)
                    StaticViewBinder.loadImage(draweeView, imageSet, false);
            } else {
                View videoView = views[position];
                if (videoView == null) {
                    // Inflated without attaching; it is added by the parent check below.
                    videoView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_youtube_video, container, false);

                    videoView.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT));
                    views[position] = videoView;
                    SimpleDraweeView thumbnail = (SimpleDraweeView) videoView.findViewById(R.id.thumbnail);

                    StaticViewBinder.loadImage(thumbnail, ((Video) picturesVideos.get(position)).getThumbnailUrl(), false);
                    videoView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            // Opens the video's watch page through ACTION_VIEW, reading the item
                            // at this position when tapped.
                            i.setData(Uri.parse("https://www.youtube.com/watch?v=" + ((Video) picturesVideos.get(position)).getYoutubeId()));
                            container.getContext().startActivity(i);
                        }
                    });
                }
            }

            // Re-adds a cached view that destroyItem removed earlier.
            if (views[position].getParent() == null)
                container.addView(views[position]);
            return views[position];
        }

        @Override
        public void destroyItem(final ViewGroup container, final int position, final Object object) {
            // Removes the view from the container but keeps it in the cache, so a later
            // instantiateItem reuses it.
            container.removeView ((View) object);
        }

        @Override
        public int getCount() {
            return picturesVideos.size();
        }


        @Override
        public boolean isViewFromObject(final View view, final Object object) {
            // instantiateItem returns the page view itself as its key, so identity is enough.
            return view == object;
        }


    }

}
