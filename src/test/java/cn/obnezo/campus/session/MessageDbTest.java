/*
 * Checks that opening the message database through MessageDb keeps rows that a version-2 database
 * of the same file already holds. The test fixes the user id and builds the file name from
 * SettingsPrefs.getUserIdSecret, then saves one MsgIM at version 2 with xUtils DbUtils. It reopens
 * the file with MessageDb.getDbUtils and expects the row.
 */
package cn.obnezo.campus.session;

import static org.junit.Assert.assertEquals;

import com.lidroid.xutils.DbUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.obnezo.campus.AppRule;
import cn.obnezo.campus.model.MsgIM;

@RunWith(RobolectricTestRunner.class)
public class MessageDbTest {

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void theMessagesOfAnOlderDatabaseStayAfterTheUpgradeToVersionThree() throws Exception {
        SettingsPrefs.setUserId(10001);
        // The name must match the one MessageDb derives for this user, or getDbUtils would open a
        // different, empty file.
        String name = SettingsPrefs.getUserIdSecret() + "_eme_message.db";
        MsgIM kept = new MsgIM();
        kept.setUserId(10002);
        kept.setMessage("你好");
        DbUtils.create(RuntimeEnvironment.getApplication(), name, 2, new DropOnUpgradeListener()).save(kept);

        DbUtils upgraded = MessageDb.getDbUtils(RuntimeEnvironment.getApplication());
        assertEquals(1, upgraded.findAll(MsgIM.class).size());
        assertEquals("你好", upgraded.findAll(MsgIM.class).get(0).getMessage());
    }
}
