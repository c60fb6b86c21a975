/*
 * Robolectric tests drive the signed-in home's profile and help screens against the Backend rule's
 * server, clicking views and handing activity results back by hand where a real device would. Each
 * test signs in, opens the side menu's target through home() and profile(), and checks both what
 * the screen shows and what the server kept, often by building a fresh PersonInfoActivity. Screens
 * started by a click are read from the shadow's started-intent queue, so home() drains that queue
 * first. Server round trips are awaited through Backend.waitFor.
 */
package com.talrilix.activity;

import static com.talrilix.Backend.waitFor;
import static com.talrilix.activity.OrderingTest.follow;
import static com.talrilix.activity.OrderingTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talrilix.Backend;
import com.talrilix.R;
import com.talrilix.activity.adjactivity.CarBrandActivity;
import com.talrilix.activity.adjactivity.ContentInputActivity;
import com.talrilix.activity.adjactivity.PersonInfoActivity;
import com.talrilix.okhttp.model.FeedBackModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

/**
 * The later version's profile (name, sex, birthday, car brand, head photo) and help
 * (call center, my feedback with the staff's reply).
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileHelpTest {
    /**
     * Its last four digits, 3322, make up the default nickname the first test expects.
     */
    private static final String PHONE = "13800003322";
    @Rule
    public final Backend backend = new Backend();

    @Before
    public void declaredScreensOnly() {
        // With activity checking on, starting an activity the manifest does not declare fails the
        // test.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    @After
    public void removeHeadPhoto() {
        // The head photo test leaves the cropped image in external storage, so it is removed after
        // every test to keep tests independent.
        new File(Environment.getExternalStorageDirectory(), "adj_head_cut.jpg").delete();
    }

    /** The later home's side menu, signed in. */
    private MainPageActivity home() throws Exception {
        backend.logIn(PHONE);
        MainPageActivity home = Robolectric.buildActivity(MainPageActivity.class, new Intent()).setup().get();
        // The empty loop consumes every intent the home started on its own, so the next
        // getNextStartedActivity call sees only what the test itself triggers.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens the home opened by itself (the bell advertisement)
        }
        return home;
    }

    /**
     * Opens the profile from the side menu's head image and hands back the PersonInfoActivity the
     * home started, through OrderingTest.follow.
     */
    private PersonInfoActivity profile(MainPageActivity home) throws Exception {
        home.findViewById(R.id.circleimg_menu_head).performClick();
        return follow(home, PersonInfoActivity.class);
    }

    private static String row(Activity screen, int item) {
        // Each profile row is an included layout, so the value is read from the text_content view
        // inside the row with the given id.
        return ((TextView) screen.findViewById(item).findViewById(R.id.text_content)).getText().toString();
    }

    @Test
    public void theProfileSavesANewNameSexAndBirthday() throws Exception {
        MainPageActivity home = home();
        final PersonInfoActivity profile = profile(home);
        // A new account's nickname is the prefix 用户 plus the phone's last four digits, so
        // 13800003322 gives 用户3322.
        assertTrue(waitFor(() -> "用户3322".equals(row(profile, R.id.item_name))));
        assertEquals(PHONE, row(profile, R.id.item_phone));

        profile.findViewById(R.id.item_name).performClick();
        Intent input = shadowOf(profile).getNextStartedActivity();
        ContentInputActivity name = Robolectric.buildActivity(ContentInputActivity.class, input).setup().get();
        // Saving an empty name must not close the input screen; it shows the prompt toast instead.
        name.findViewById(R.id.text_title_bar_right).performClick();
        assertTrue(waitFor(() -> "请输入昵称".equals(ShadowToast.getTextOfLatestToast())));
        ((EditText) name.findViewById(R.id.edit_content_input)).setText("老王");
        name.findViewById(R.id.text_title_bar_right).performClick();
        // Code 101 is the result the name input returns on save; the test passes it back to the
        // profile because Robolectric does not deliver results between activities it built
        // separately.
        assertEquals(101, shadowOf(name).getResultCode());
        shadowOf(profile).receiveResult(input, 101, shadowOf(name).getResultIntent());
        assertEquals("老王", row(profile, R.id.item_name));

        profile.findViewById(R.id.item_sex).performClick();
        // Idling the main looper lets the posted dialog show before ShadowDialog is asked for it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AlertDialog sex = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 is the second choice, which the row shows as 女士.
        shadowOf(sex).clickOnItem(1);
        assertEquals("女士", row(profile, R.id.item_sex));
        profile.findViewById(R.id.item_birthday).performClick();
        DatePickerDialog day = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 4 is May and the row shows 1990-05-20,
        // followed by the zodiac sign that the screen appends.
        day.updateDate(1990, 4, 20);
        day.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("1990-05-20 金牛座", row(profile, R.id.item_birthday));

        profile.findViewById(R.id.btn_title_bar_back).performClick();
        assertTrue(profile.isFinishing());
        // A fresh profile screen with no intent reloads from the server, which proves the edits
        // were saved there rather than only shown.
        final PersonInfoActivity again = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        assertTrue("the server kept the profile", waitFor(() -> "老王".equals(row(again, R.id.item_name))));
        assertEquals("女士", row(again, R.id.item_sex));
        // The reloaded birthday row shows the date without the zodiac sign.
        assertEquals("1990-05-20", row(again, R.id.item_birthday));
    }

    @Test
    public void aCarPickedFromTheBrandListIsSaved() throws Exception {
        final PersonInfoActivity profile = profile(home());
        profile.findViewById(R.id.item_car).performClick();
        Intent open = shadowOf(profile).getNextStartedActivity();
        CarBrandActivity brands = Robolectric.buildActivity(CarBrandActivity.class, open).setup().get();
        final ListView list = (ListView) brands.findViewById(R.id.list_car_brand);
        // The brand list comes from the server, so the test waits for more than ten entries before
        // touching it.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 10));
        assertTrue("the popular brands head the list", texts(list.getChildAt(0)).contains("宝马"));

        // the letter bar: D jumps to the first brand under D
        android.view.View bar = brands.findViewById(R.id.sidrbar);
        // The letter bar needs a real size before a touch can be mapped to a letter; at 40 by 270
        // pixels a touch at y=35 falls on D, as the next assertion checks.
        bar.layout(0, 0, 40, 270);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 35, 0));
        assertEquals("D", ((TextView) brands.findViewById(R.id.text_letter_dialog)).getText().toString());
        // The jump to the first brand under the letter is posted, so the looper is idled before
        // the selection is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        int first = list.getSelectedItemPosition();
        assertEquals("大众", ((com.talrilix.okhttp.model.CarBrandModel) list.getItemAtPosition(first)).getBrandName());

        shadowOf(list).performItemClick(first);
        final ListView models = (ListView) brands.findViewById(R.id.list_car_model);
        assertTrue(waitFor(() -> brands.findViewById(R.id.linear_car_model).isShown() && models.getAdapter() != null));
        // Position 1 is the second model of the chosen brand; picking it finishes the brand screen
        // with code 201 and a car_model extra made of the brand and the model joined by a space.
        shadowOf(models).performItemClick(1);
        assertEquals(201, shadowOf(brands).getResultCode());
        assertEquals("大众 迈腾", shadowOf(brands).getResultIntent().getStringExtra("car_model"));

        shadowOf(profile).receiveResult(open, 201, shadowOf(brands).getResultIntent());
        assertEquals("大众 迈腾", row(profile, R.id.item_car));
        profile.finish();
        final PersonInfoActivity again = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        assertTrue(waitFor(() -> "大众 迈腾".equals(row(again, R.id.item_car))));
    }

    @Test
    public void aNewHeadPhotoIsUploadedAndServed() throws Exception {
        // the gallery and the crop screen are other apps of the device
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        final PersonInfoActivity profile = profile(home());
        profile.findViewById(R.id.linear_item_head).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pick_photo).performClick();
        Intent pick = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A content URI stands for the photo picked in the gallery; receiving it makes the profile
        // start the crop intent checked next.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        Intent crop = shadowOf(profile).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // A 150 by 150 bitmap in one solid colour is returned as the crop's data extra, which the
        // profile saves to adj_head_cut.jpg and uploads.
        Bitmap face = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        face.eraseColor(0xff2a8cff);
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", face));

        // the home's user info may store the default face meanwhile: wait for the uploaded one
        assertTrue(waitFor(() -> profile.prefs.getString("user_head_img", "").contains("/files/upload_")));
        String address = profile.prefs.getString("user_head_img", "");
        try (InputStream in = new URL(address).openStream()) {
            // The bytes the server serves at that address must equal the saved crop file byte for
            // byte.
            assertTrue("the server serves the cropped photo", java.util.Arrays.equals(java.nio.file.Files.readAllBytes(
                    new File(Environment.getExternalStorageDirectory(), "adj_head_cut.jpg").toPath()), in.readAllBytes()));
        }
        String customer = profile.prefs.getString("CustomerId", "");
        profile.finish();
        // The profile is saved when the screen finishes, so the server's Result.face is awaited
        // after finish() and compared with the stored address.
        assertTrue("saved with the profile", waitFor(() -> address.equals(com.google.gson.JsonParser.parseString(
                profileOnServer(customer)).getAsJsonObject().getAsJsonObject("Result").get("face").getAsString())));
    }

    /** The server's profile of the customer, as the profile screen asks for it. */
    private String profileOnServer(String customer) throws Exception {
        // Setting doOutput makes HttpURLConnection send a POST carrying the JSON body that the
        // profile screen sends to /customerApi.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new URL(backend.server.url() + "/customerApi").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("{\"action\":\"getCutomerPersonalInfo\",\"data\":{\"customerId\":\"" + customer + "\"}}")
                .getBytes("UTF-8"));
        // Reading the input stream sends the request and returns the server's whole JSON reply as
        // a UTF-8 string.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    @Test
    public void theCallCenterAnswersQuestionsAndMyFeedbackShowsTheStaffsReply() throws Exception {
        MainPageActivity home = home();
        home.findViewById(R.id.menuitem_callcenter).performClick();
        CallCenterActivity help = follow(home, CallCenterActivity.class);
        TextView question = (TextView) help.findViewById(R.id.questItem1).findViewById(R.id.text_quest);
        assertEquals("安途的师傅为什么可靠？", question.getText().toString());
        // Clicking the question's header expands the item so its answer view is shown.
        help.findViewById(R.id.questItem1).findViewById(R.id.relative_quest).performClick();
        assertTrue(help.findViewById(R.id.questItem1).findViewById(R.id.text_answer).isShown());

        help.findViewById(R.id.linear_callcenter_feedback).performClick();
        FeedBackActivity feedback = follow(help, FeedBackActivity.class);
        ((EditText) feedback.findViewById(R.id.feedback_edit)).setText("发票什么时候寄出？");
        feedback.findViewById(R.id.feedback_send).performClick();
        String customer = feedback.preferences.getString("CustomerId", "");
        // The feedback is sent in the background, so the test waits until the server's help store
        // lists it for this customer.
        assertTrue(waitFor(() -> backend.server.help().feedbackOf(customer).contains("发票什么时候寄出？")));
        // The staff's reply is set on the server directly, and reply returns true when it found
        // the matching feedback.
        assertTrue(backend.server.help().reply(customer, "发票什么时候寄出？", "已于今日寄出，请注意查收"));

        final FeedBackHistoryActivity history = Robolectric.buildActivity(FeedBackHistoryActivity.class).setup().get();
        final ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) history
                .findViewById(R.id.pulllist_feedback_history)).getRefreshableView();
        // the pull-to-refresh list's header rows come first
        assertTrue(waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 1));
        assertEquals(1, history.prefs.getInt("feed_back_total_numbers", 0));
        // Position getHeaderViewsCount is the first data row, here the only feedback.
        shadowOf(list).performItemClick(list.getHeaderViewsCount());
        FeedBackReturnActivity thread = follow(history, FeedBackReturnActivity.class);
        assertEquals("已于今日寄出，请注意查收", ((TextView) thread.findViewById(R.id.text_return_content)).getText().toString());
        assertTrue(thread.findViewById(R.id.linear_has_return).isShown());
        // The thread screen receives the clicked FeedBackModel as the serializable feedbackmodel
        // extra.
        assertEquals("发票什么时候寄出？", ((FeedBackModel) thread.getIntent().getSerializableExtra("feedbackmodel")).getContent());
    }
}
