/*
 * Robolectric tests that reach PersonCenterActivity the way the level-up dialog does, then check
 * the level, growth points and privilege grid it fills from the backend. openFromLevelDialog
 * builds DialogLevelActivity with current_level 1, clicks text_goto, and asserts both the started
 * intent and that the dialog is finishing. It then builds the centre from that intent. One test
 * logs the customer in first and checks which privileges open a page; the other skips login and
 * expects the server's error dialog, whose ok button closes the centre.
 */
package com.talrilix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.talrilix.Backend.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.talrilix.Backend;
import com.talrilix.R;
import com.talrilix.business.model.PriviligesModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The member centre as the level-up dialog opens it: level, growth and privileges from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberCentreTest {
    /**
     * The customer passed to backend.logIn in the logged-in test.
     */
    static final String PHONE = "13800005678";

    @Rule
    public final Backend backend = new Backend();

    private static PersonCenterActivity openFromLevelDialog() {
        // current_level 1 is the level the dialog is told the customer has just reached.
        DialogLevelActivity dialog = Robolectric.buildActivity(DialogLevelActivity.class,
                new Intent().putExtra("current_level", 1)).setup().get();
        dialog.findViewById(R.id.text_goto).performClick();
        Intent started = shadowOf(dialog).getNextStartedActivity();
        assertEquals(PersonCenterActivity.class.getName(), started.getComponent().getClassName());
        // The dialog must already be finishing once it has started the centre.
        assertTrue(dialog.isFinishing());
        return Robolectric.buildActivity(PersonCenterActivity.class, started).setup().get();
    }

    @Test
    public void showsTheServersLevelAndPrivilegesAndOpensAnUnlockedOne() throws Exception {
        backend.logIn(PHONE);
        final PersonCenterActivity centre = openFromLevelDialog();
        final GridView grid = (GridView) centre.findViewById(R.id.grid_privileges);
        // A non-empty adapter is the sign that the privileges arrived; every check below reads
        // that adapter.
        assertTrue(waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0));

        assertEquals("LV1 白银", ((TextView) centre.findViewById(R.id.text_level)).getText().toString());
        assertEquals("0", ((TextView) centre.findViewById(R.id.text_points)).getText().toString());
        // Six privileges are expected, with the first carrying the name shown.
        assertEquals(6, grid.getAdapter().getCount());
        assertEquals("新人礼包", ((PriviligesModel) grid.getAdapter().getItem(0)).getName());

        // Position 1, the second privilege, is within level 1, so it opens PushH5Activity with a
        // url ending in that privilege's id and the level as query parameters.
        grid.performItemClick(null, 1, 1);
        Intent page = shadowOf(centre).getNextStartedActivity();
        assertEquals(PushH5Activity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("/h5/privilege.html?id=1&level=1"));

        // Position 2 lies above level 1, so the click must start nothing.
        grid.performItemClick(null, 2, 2);
        assertNull("a privilege above the level stays locked", shadowOf(centre).getNextStartedActivity());
    }

    @Test
    public void unknownCustomerSeesTheServersMessageAndConfirmingCloses() throws Exception {
        final PersonCenterActivity centre = openFromLevelDialog();
        // Without a login, the server's refusal is expected in a dialog's message view; d may be
        // null or not yet showing while waiting.
        assertTrue(waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView message = d != null && d.isShowing() ? (TextView) d.findViewById(R.id.message) : null;
            return message != null && "用户不存在，请重新登录".equals(message.getText().toString());
        }));
        // Tapping the dialog's ok button must finish the centre.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
        assertTrue(centre.isFinishing());
    }
}
