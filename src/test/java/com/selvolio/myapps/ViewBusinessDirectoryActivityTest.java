/*
 * Drives the business directory screen as a chosen member. The shared list opens each entry's
 * details, and the member's own tab adds an entry through the form and then edits it. startAs
 * starts the backend and stores the member as the signed-in user before building the activity, so
 * the screen's first requests carry that member. The form activities are built from the intents
 * the list screen started. After each submit the test pauses and resumes the list screen, then
 * waits for the own tab to show the change.
 */
package com.selvolio.myapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selvolio.myapps.activities.BusinessDirectoryDetailsActivity;
import com.selvolio.myapps.activities.dashboard.activities.AddBusinessDirectoryActivity;
import com.selvolio.myapps.activities.dashboard.activities.ViewBusinessDirectoryActivity;
import com.selvolio.myapps.custom.PrefUtils;
import com.selvolio.myapps.model.LoginDetailsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ViewBusinessDirectoryActivityTest {

    /**
     * The mobile number is "9000000" followed by the id; for "51" it is "900000051". The
     * controller is returned so a test can pause and resume the screen later.
     */
    private ActivityController<ViewBusinessDirectoryActivity> startAs(String userId) throws Exception {
        Backend.start();
        LoginDetailsModel user = new LoginDetailsModel();
        user.user_id = userId;
        user.mobile = "9000000" + userId;
        PrefUtils.setUser(user, RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(ViewBusinessDirectoryActivity.class).setup();
    }

    private static TextView text(android.app.Activity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void everyEntryIsListedAndOpensItsDetails() throws Exception {
        ViewBusinessDirectoryActivity activity = startAs("2").get();
        RecyclerView list = activity.findViewById(R.id.rvBusiness);
        // Entries load asynchronously. The test waits for at least three rows before reading row
        // 1.
        Backend.idleUntil(() -> PostRows.count(list) >= 3);
        assertEquals("Sanwariya Travels", ((TextView) PostRows.at(list, 1).findViewById(R.id.txtCompanyName)).getText().toString());

        // Tapping the row's card only queues an intent. The details screen is built from that same
        // intent, so it shows exactly what the list passed.
        PostRows.at(list, 1).findViewById(R.id.cvBusiness).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        BusinessDirectoryDetailsActivity details = Robolectric.buildActivity(BusinessDirectoryDetailsActivity.class, intent).setup().get();
        assertEquals("Sanwariya Travels", text(details, R.id.tvName).getText().toString());
        assertEquals("Darshan tours and taxis.", text(details, R.id.tvAboutCompany).getText().toString());
        // This entry does not show its mobile number.
        assertEquals(android.view.View.GONE, text(details, R.id.tvMobile).getVisibility());
    }

    @Test
    public void ownEntryIsAddedThenEdited() throws Exception {
        // Member 51 starts with no entry of its own, as the first fab tap below yields type "add".
        ActivityController<ViewBusinessDirectoryActivity> controller = startAs("51");
        ViewBusinessDirectoryActivity activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        pager.setCurrentItem(1);
        // instantiateItem returns the page fragment at position 1, the member's own tab. The idle
        // that follows lets its view be created before the test uses it.
        Fragment mine = (Fragment) pager.getAdapter().instantiateItem(pager, 1);
        shadowOf(activity.getMainLooper()).idle();

        mine.getView().findViewById(R.id.fab).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals("add", add.getStringExtra("type"));
        AddBusinessDirectoryActivity form = Robolectric.buildActivity(AddBusinessDirectoryActivity.class, add).setup().get();
        // Submitting the empty form is refused with a toast naming the first missing field.
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Enter Company Name", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.etCompanyName)).setText("Radhe Photo Studio");
        ((EditText) form.findViewById(R.id.etCity)).setText("Chittorgarh");
        form.findViewById(R.id.btnSubmit).performClick();
        // The form finishes only after the backend answers the add request. The success toast is
        // checked after that.
        Backend.idleUntil(form::isFinishing);
        assertEquals("Business added successfully", ShadowToast.getTextOfLatestToast());

        // Pausing and resuming the list screen makes the own tab show the new entry. The test
        // waits for the name to become non-empty before comparing it.
        controller.pause().resume();
        TextView name = mine.getView().findViewById(R.id.tvName);
        Backend.idleUntil(() -> name.getText().length() > 0);
        assertEquals("Radhe Photo Studio", name.getText().toString());

        mine.getView().findViewById(R.id.fab).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        // Once an entry exists, the same fab opens the form in edit mode.
        assertEquals("edit", edit.getStringExtra("type"));
        form = Robolectric.buildActivity(AddBusinessDirectoryActivity.class, edit).setup().get();
        EditText city = form.findViewById(R.id.etCity);
        // The edit form starts filled with the stored entry, so the city entered when adding
        // appears here.
        assertEquals("Chittorgarh", city.getText().toString());
        city.setText("Udaipur");
        form.findViewById(R.id.btnSubmit).performClick();
        Backend.idleUntil(form::isFinishing);

        controller.pause().resume();
        TextView tvCity = mine.getView().findViewById(R.id.tvCity);
        Backend.idleUntil(() -> tvCity.getText().toString().equals("Udaipur"));
        // Only the toast's opening words are checked. Anything after "Business updated" may vary.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Business updated"));
    }
}
