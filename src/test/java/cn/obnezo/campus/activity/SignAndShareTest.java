/*
 * Covers daily sign-in reached from the home screen and app sharing, against the stub server with
 * its clock fixed. Sign-in checks the streak, the next score and bonus-day texts, the points and
 * score record on the server, and the local sign cache, then two kinds of repeat attempt and the
 * next day. Sharing reads the QR code image back into its link and checks both share buttons
 * through the share library's recorded last share.
 */
package cn.obnezo.campus.activity;

import static cn.obnezo.campus.AppRule.string;
import static cn.obnezo.campus.AppRule.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;

import java.time.Clock;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.obnezo.campus.AppRule;
import cn.obnezo.campus.R;
import cn.obnezo.campus.model.ScoresSign;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import stubserver.State;
import stubserver.UserEndpoints;

/** Daily sign-in (UserSignActivity from the home screen) and sharing (WeChatShareActivity). */
@RunWith(RobolectricTestRunner.class)
public class SignAndShareTest {

    /**
     * Supplies the stub server state, the logged-in student, and launch and wait helpers.
     */
    @Rule
    public final AppRule app = new AppRule();

    /** The sign-in screen once it shows the server's state for today. */
    private UserSignActivity openSign(Intent intent, String button) {
        // Screen loads today's sign state from the server, so it is not ready right after launch.
        UserSignActivity sign = app.launch(intent);
        // "signed" waits for the signed label; any other value waits for the unsigned one, and the
        // streak text must be filled in too.
        assertTrue(app.waitFor(() -> string(button.equals("signed") ? R.string.uc_sign_button_signed : R.string.uc_sign_button)
                .equals(text(sign, R.id.sign_button)) && !text(sign, R.id.sign_continuous_text).isEmpty()));
        return sign;
    }

    @Test
    public void signingInOnceADayAddsItsPointsKeepsTheStreakAndASecondTimeIsRefused() throws Exception {
        ZoneId zone = ZoneId.systemDefault();
        // A fixed clock makes the server's score record time exact and defines "today" and
        // "yesterday".
        app.state().clock = Clock.fixed(LocalDateTime.of(2015, 9, 10, 8, 0).atZone(zone).toInstant(), zone);
        State.User u = app.student();
        // Signed yesterday with a six-day streak, so today's sign-in is day seven.
        u.lastSignDate = "2015-09-09";
        u.signStreak = 6;
        app.logIn();
        MainActivity main = app.launch(MainActivity.class);
        assertTrue(app.waitFor(() -> main.findViewById(R.id.button_two) != null));
        main.findViewById(R.id.button_two).performClick();
        // Sign-in is started for a result; its intent is reused below to open further sign
        // screens.
        Intent toSign = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(UserSignActivity.class.getName(), toSign.getComponent().getClassName());

        UserSignActivity sign = openSign(toSign, "unsigned");
        assertEquals(string(R.string.uc_sign_continuous, "6"), text(sign, R.id.sign_continuous_text));
        assertEquals(string(R.string.uc_sign_next_score_today, "12"), text(sign, R.id.sign_next_score_text)); // day 7: the bonus
        assertEquals(string(R.string.uc_sign_bonus_day, "7"), text(sign, R.id.sign_bonus_text));

        sign.findViewById(R.id.sign_button).performClick();
        assertTrue(app.toastIs(string(R.string.sign_submit_successfully_text)));
        // Streak becomes 7 and the next score shown is tomorrow's ordinary 2.
        assertEquals(string(R.string.uc_sign_continuous, "7"), text(sign, R.id.sign_continuous_text));
        assertEquals(string(R.string.uc_sign_next_score_tomorrow, "2"), text(sign, R.id.sign_next_score_text));
        assertEquals(string(R.string.uc_sign_button_signed), text(sign, R.id.sign_button));
        // Points must reach 132 with the 12 from this sign-in, and stay there after the refused
        // repeats.
        assertEquals(132, u.points);
        List<UserEndpoints.ScoreRecord> history = UserEndpoints.centre(app.state()).of(u.id);
        // Record id is copied from the stored record since the stub assigns ids; the rest must
        // match field by field.
        assertEquals(new UserEndpoints.ScoreRecord(history.get(history.size() - 1).id(), u.id, "2015-09-10 08:00:00",
                UserEndpoints.WAY_SIGN, 12), history.get(history.size() - 1));
        // Local cache "eme_score_sign" now marks today as signed.
        DbUtils cache = DbUtils.create(sign, "eme_score_sign");
        assertEquals(1, cache.findFirst(Selector.from(ScoresSign.class)).getSign_today());

        // again on this screen: the app knows; on a device without the cache: the server refuses
        sign.findViewById(R.id.sign_button).performClick();
        // Second tap on the same screen is refused from the cache, with no server call.
        assertEquals(string(R.string.sign_server_displays_signed_text), ShadowToast.getTextOfLatestToast());
        // Dropping the cache table stands for a device that never saw today's sign-in, so only the
        // server can refuse.
        cache.dropTable(ScoresSign.class);
        UserSignActivity other = openSign(toSign, "unsigned");
        // Clears toasts so the next check cannot match an earlier one.
        ShadowToast.reset();
        other.findViewById(R.id.sign_button).performClick();
        assertTrue(app.toastIs(string(R.string.msg_sign_no_repetition)));
        assertEquals(132, u.points);

        // the next day the streak goes on, and the bonus moves to day 14
        app.state().clock = Clock.offset(app.state().clock, Duration.ofDays(1));
        UserSignActivity tomorrow = openSign(toSign, "unsigned");
        assertEquals(string(R.string.uc_sign_continuous, "7"), text(tomorrow, R.id.sign_continuous_text));
        // Day seven is done, so the next bonus day shown is fourteen.
        assertEquals(string(R.string.uc_sign_bonus_day, "14"), text(tomorrow, R.id.sign_bonus_text));
        tomorrow.findViewById(R.id.sign_button).performClick();
        // Ordinary day: 132 + 2 = 134, and the server's streak reaches 8.
        assertTrue(app.waitFor(() -> u.points == 134));
        assertEquals(8, app.state().signStreak(u));
    }

    @Test
    public void shareDrawsTheDownloadQrCodeAndSharesToAFriendAndToMoments() throws Exception {
        WeChatShareActivity share = app.launch(WeChatShareActivity.class);
        // Reads the QR image's pixels into an ARGB array for the ZXing decoder.
        Bitmap qr = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.qr_code_image)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // Binarises the pixels and decodes the QR code, so the check is on the encoded link
        // itself.
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals("http://app.example/apps/appset/download/index.html", link);
        // Link must open the stub download page.
        assertTrue(app.get(link).contains("下载"));

        // First button shares to a WeChat friend; the share library records what it was given.
        share.findViewById(R.id.btn_share).performClick();
        assertTrue(app.toastIs("微信分享成功"));
        Map<String, Object> sent = ShareSDK.lastShare();
        assertEquals(Wechat.NAME, sent.get("platform"));
        assertEquals(string(R.string.share_wechat_title), sent.get("title"));
        // Shared URL must also lead to the download page.
        assertTrue(app.get((String) sent.get("url")).contains("下载"));

        ShadowToast.reset();
        // btn_cancel shares to Moments with the same URL as the friend share.
        share.findViewById(R.id.btn_cancel).performClick();
        assertTrue(app.toastIs("微信分享成功"));
        assertEquals(WechatMoments.NAME, ShareSDK.lastShare().get("platform"));
        assertEquals(sent.get("url"), ShareSDK.lastShare().get("url"));
    }
}
