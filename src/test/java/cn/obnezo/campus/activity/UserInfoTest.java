/*
 * Drives the profile screens against the stub server: the profile list, the per-field edit screen
 * picked by the "choose" extra, and changing the avatar from the user tab. Each save is checked
 * three ways: the success toast and the screen finishing, the student in the server state, and the
 * locally stored copy of user 10001. Refused input and server failures are checked to show a toast
 * and leave the stored profile as it was. Results flow back by hand through receiveResult, with
 * code 1000 telling the caller the profile changed.
 */
package cn.obnezo.campus.activity;

import static cn.obnezo.campus.AppRule.string;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.obnezo.campus.AppRule;
import cn.obnezo.campus.R;
import cn.obnezo.campus.fragment.UserFragment;
import cn.obnezo.campus.model.User;
import cn.obnezo.campus.session.DormitoryDao;
import cn.obnezo.campus.session.UserDao;
import cn.obnezo.common.http.HttpPoster;
import stubserver.CampusServer;
import stubserver.Reply;
import stubserver.State;

/** The profile (UserInfoActivity, UserInfoResetActivity) and the avatar, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    /**
     * Provides login, launching, waiting, the stub server and its state for each test.
     */
    @Rule
    public final AppRule app = new AppRule();

    private static User stored() {
        // Local copy of user 10001, which must match the server after each save.
        return UserDao.getInstance(RuntimeEnvironment.getApplication()).getUserById(10001);
    }

    /** The value shown in row i of the profile list. */
    private static String row(Activity info, int i) {
        // Builds row i straight from the adapter with no recycled view, so it works whatever the
        // list has laid out.
        ListView list = info.findViewById(R.id.info_list_view);
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.value)).getText().toString();
    }

    private UserInfoResetActivity reset(int choose) {
        // "choose" selects which field the edit screen shows; the values used below are 0, 4, 5,
        // 7, 8 and 9.
        return app.launch(new Intent(RuntimeEnvironment.getApplication(), UserInfoResetActivity.class).putExtra("choose", choose));
    }

    private void save(UserInfoResetActivity reset) {
        // Save goes to the server first; the screen finishes only once the reply is handled, so
        // the helper waits for that.
        reset.findViewById(R.id.button_confirm).performClick();
        assertTrue(app.waitFor(reset::isFinishing));
        assertEquals(string(R.string.common_submit_success_button_text), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFieldEditedFromTheProfileListIsSavedAndShownOnReturn() {
        app.logIn();
        UserInfoActivity info = app.launch(UserInfoActivity.class);
        // Row 6 of the profile list shows the nickname.
        assertEquals("小张", row(info, 6));
        ((ListView) info.findViewById(R.id.info_list_view)).performItemClick(null, 6, 6);
        ShadowActivity.IntentForResult edit = shadowOf(info).getNextStartedActivityForResult();
        // Editing opens the reset screen for a result with request code 3.
        assertEquals(3, edit.requestCode);
        UserInfoResetActivity reset = app.launch(edit.intent);
        assertEquals(string(R.string.uc_reset_nickname_title), ((TextView) reset.findViewById(R.id.title)).getText().toString());
        assertEquals("小张", ((EditText) reset.findViewById(R.id.edit_nickname)).getText().toString());
        ((EditText) reset.findViewById(R.id.edit_nickname)).setText("阿三");
        save(reset);
        assertEquals("阿三", app.student().nickname);
        assertEquals("阿三", stored().getNickname());

        // Hands the edit screen's result back to the profile so it reloads the row.
        shadowOf(info).receiveResult(edit.intent, shadowOf(reset).getResultCode(), null);
        assertTrue(app.waitFor(() -> "阿三".equals(row(info, 6))));
        // Profile then reports 1000 to its own caller.
        assertEquals(1000, shadowOf(info).getResultCode());
    }

    @Test
    public void eachResetScreenSavesItsOwnFieldAndAMalformedEmailIsRefused() {
        app.logIn();
        // Home screen loads the school's dormitories, which the address screen's spinner needs.
        app.launch(MainActivity.class); // preloads the school's dormitories
        assertTrue(app.waitFor(() -> DormitoryDao.getInstance(RuntimeEnvironment.getApplication()).getDormitoryNames() != null));
        State.User u = app.student();

        UserInfoResetActivity sex = reset(0);
        ((RadioGroup) sex.findViewById(R.id.group_sex)).check(R.id.reset_sex_female);
        save(sex);
        // Sex is sent as a code: female is "2".
        assertEquals("2", u.sex);

        UserInfoResetActivity phone = reset(4);
        ((EditText) phone.findViewById(R.id.edit_phone)).setText("13900000009");
        save(phone);
        assertEquals("13900000009", u.phone);

        UserInfoResetActivity education = reset(5);
        ((RadioGroup) education.findViewById(R.id.group_education)).check(R.id.reset_education_doctor);
        save(education);
        // Doctor's degree is sent as "3".
        assertEquals("3", u.education);

        UserInfoResetActivity address = reset(7);
        // Spinner entries follow the stored dormitory names, so the index of the wanted building
        // is looked up there.
        String[] dorms = DormitoryDao.getInstance(address).getDormitoryNames();
        ((Spinner) address.findViewById(R.id.spinner)).setSelection(Arrays.asList(dorms).indexOf("3号楼"));
        ((EditText) address.findViewById(R.id.edit_room)).setText("502");
        save(address);
        assertEquals("3号楼", u.dormitory);
        assertEquals("502", u.room);

        UserInfoResetActivity birthday = reset(8);
        ((DatePicker) birthday.findViewById(R.id.reset_birthday_picker)).updateDate(1997, 2, 8);
        save(birthday);
        assertEquals("1997.3.8", u.birthday);

        UserInfoResetActivity email = reset(9);
        ((EditText) email.findViewById(R.id.edit_email)).setText("zhangsan@");
        email.findViewById(R.id.button_confirm).performClick();
        // Address without a domain is refused on the screen itself with a toast, and the screen
        // stays open.
        assertEquals(string(R.string.settings_email_input_error), ShadowToast.getTextOfLatestToast());
        assertFalse(email.isFinishing());
        ((EditText) email.findViewById(R.id.edit_email)).setText("zs@campus.example");
        save(email);
        assertEquals("zs@campus.example", u.email);

        // a reply that is no JSON object is a network error, and nothing is stored
        app.server().process("user/changeExtraInfo.php", req -> Reply.html(HttpPoster.encrypt("服务器忙，请稍后再试")));
        UserInfoResetActivity busy = reset(0);
        ((RadioGroup) busy.findViewById(R.id.group_sex)).check(R.id.reset_sex_male);
        busy.findViewById(R.id.button_confirm).performClick();
        // That reply gives the network-error toast, and the local copy keeps the earlier "2".
        assertTrue(app.toastIs(R.string.check_network));
        assertEquals("2", stored().getSex());

        // each screen sent the whole profile as stored after the saves before it: none undid another
        User s = stored();
        // Server holds every value from the saves above, in order sex, phone, education, building,
        // room, birthday, email.
        assertEquals(Arrays.asList("2", "13900000009", "3", "3号楼", "502", "1997.3.8", "zs@campus.example"),
                Arrays.asList(u.sex, u.phone, u.education, u.dormitory, u.room, u.birthday, u.email));
        // Local copy matches the server field by field, so no later save sent back an older value.
        assertEquals(Arrays.asList(u.sex, u.phone, u.education, u.dormitory, u.room, u.birthday, u.email),
                Arrays.asList(s.getSex(), s.getPhone(), s.getEducation(), s.getDormitory(), s.getRoom(), s.getBirthday(), s.getEmail()));
    }

    @Test
    public void aNewAvatarIsUploadedStoredAndShownOnTheUserTab() throws Exception {
        // A 16×16 PNG with one coloured pixel, written by the host JVM's ImageIO, gives bytes to
        // compare after upload.
        BufferedImage picture = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        picture.setRGB(3, 3, 0xff8800);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);

        app.logIn();
        MainActivity main = app.launch(MainActivity.class);
        // User tab must be the pager's current fragment before its avatar is looked up.
        assertTrue(app.waitFor(() -> main.getFragmentManager().findFragmentById(R.id.pager) instanceof UserFragment));
        ImageView tabAvatar = main.getFragmentManager().findFragmentById(R.id.pager).getView().findViewById(R.id.avatar);
        // Kept to prove the tab does not reload its avatar before it gets a result.
        Drawable before = tabAvatar.getDrawable();
        tabAvatar.performClick();
        ShadowActivity.IntentForResult toInfo = shadowOf(main).getNextStartedActivityForResult();
        UserInfoActivity info = app.launch(toInfo.intent);

        info.findViewById(R.id.avatar).performClick();
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 picks from the gallery, which starts a pick on the external images URI.
        shadowOf(choice).clickOnItem(0); // from the gallery
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        Uri chosen = Uri.parse("content://media/external/images/media/7");
        // Content resolver returns the PNG bytes for the chosen URI, as a gallery would.
        shadowOf(info.getContentResolver()).registerInputStream(chosen, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(chosen));

        // Upload is asynchronous; done when the local copy has a head picture and the profile has
        // set result 1000.
        assertTrue(app.waitFor(() -> !stored().getHeadpic().isEmpty() && shadowOf(info).getResultCode() == 1000));
        String url = stored().getHeadpic();
        // URL carries the user id and a .jpg suffix under the upload folder.
        assertTrue(url, url.startsWith("http://app.example/apps/upload/head/10001-") && url.endsWith(".jpg"));
        assertEquals(url, app.student().headpic);
        // Stub server keeps the uploaded bytes, which must equal the PNG unchanged.
        assertArrayEquals(png.toByteArray(), app.state().file("app.example", url.substring("http://app.example".length())).bytes());

        assertSame(before, tabAvatar.getDrawable());
        // Only the 1000 result makes the tab reload its avatar.
        shadowOf(main).receiveResult(toInfo.intent, 1000, null);
        assertTrue(app.waitFor(() -> tabAvatar.getDrawable() instanceof BitmapDrawable && tabAvatar.getDrawable() != before));
        // New image is the uploaded 16-pixel-wide picture.
        assertEquals(16, ((BitmapDrawable) tabAvatar.getDrawable()).getBitmap().getWidth());

        // an upload the server refuses with an error status is told, not left loading
        app.server().on(CampusServer.APP, "/apps/process/user/headPicSave.php", req -> Reply.error(500, "busy"));
        info.findViewById(R.id.avatar).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        pick = shadowOf(info).getNextStartedActivityForResult();
        // Stream is registered again for the second pick.
        shadowOf(info.getContentResolver()).registerInputStream(chosen, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(chosen));
        // Failed upload gives the temporary network-error toast, and the stored head picture stays
        // the earlier URL.
        assertTrue(app.toastIs(R.string.msg_network_temporarily_unvaliable_error));
        assertEquals(url, stored().getHeadpic());
    }
}
