/*
 * Drives the trader profile screen end to end against the stub server. It edits the logged-in user
 * and that user's teacher record in place before opening the screen, then waits for the loaded
 * fields to appear. It then answers each edit request the screen starts and checks both the screen
 * and the server record the edit changed. The avatar step needs the upload token first, then
 * answers two requests in order: the capture, then the crop.
 */
package com.raldazo.yishibang.profile;

import static com.raldazo.yishibang.TestSupport.click;
import static com.raldazo.yishibang.TestSupport.idleUntil;
import static com.raldazo.yishibang.TestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.raldazo.yishibang.R;
import com.raldazo.yishibang.TestSupport;
import com.raldazo.yishibang.activity.TraderInfoActivity;
import com.renlera.utils.QiniuUpload;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apistub.ApiServer;
import apistub.ProfileApi;

@RunWith(RobolectricTestRunner.class)
public class TraderInfoTest {

    /**
     * Casts the view, so the id must name a TextView in the activity's layout.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTraderEditsSignatureAndTakesNewAvatar() {
        // The stub records are changed before the screen starts, so its first load already sees
        // these values.
        ApiServer.User u = TestSupport.login();
        u.intro = "稳健";
        ProfileApi.Teacher t = server().profile.teacher(u);
        t.name = "李老师";
        t.grade = 3;
        t.price = 200;
        TraderInfoActivity a = Robolectric.buildActivity(TraderInfoActivity.class).setup().get();
        // The screen fills its fields after the server replies, so the test waits on the name
        // before asserting the rest.
        idleUntil(() -> text(a, R.id.tvName).equals("李老师"));
        assertEquals(u.username, text(a, R.id.tvPhone));
        assertEquals("3级", text(a, R.id.tvGrade));
        assertEquals("￥200/月", text(a, R.id.tvPrice));
        assertEquals("稳健", text(a, R.id.tvSign));

        click(a, R.id.rlSign);
        // The number 1009 is both the result code sent back and the code extra the edit request
        // must carry, as the next line checks.
        Intent edit = Popups.answer(a, 1009, new Intent().putExtra("content", "长线"));
        assertEquals(1009, edit.getIntExtra("code", 0));
        // Polls the server's user record rather than the screen, so it proves the new signature
        // was posted, not only shown.
        idleUntil(() -> "长线".equals(u.intro));
        assertEquals("长线", text(a, R.id.tvSign));

        click(a, R.id.rlName);
        edit = Popups.answer(a, 1001, new Intent().putExtra("content", "王老师"));
        assertEquals("名称", edit.getStringExtra("title"));
        idleUntil(() -> "王老师".equals(t.name));
        assertEquals("王老师", text(a, R.id.tvName));

        // The avatar upload needs the activity's token, which arrives in the background, so the
        // test waits for it before tapping.
        Popups.awaitUploadToken(a);
        click(a, R.id.rlAvatar);
        Popups.choose(R.id.btnCam);
        Intent camera = Popups.answer(a, Activity.RESULT_OK, new Intent().putExtra("data", Popups.picture()));
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // peek leaves the crop request queued, so the next answer call can still take it.
        Intent crop = shadowOf(a).peekNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Popups.answer(a, Activity.RESULT_OK, new Intent().putExtra("data", Popups.picture()));
        // The stored photo is the file host followed by an encoded key. Stripping the host and
        // decoding gives the key under which the stub kept the upload.
        idleUntil(() -> u.photo.startsWith(QiniuUpload.FILE_HOST));
        assertNotNull(server().profile.files.get(Uri.decode(u.photo.substring(QiniuUpload.FILE_HOST.length()))));
    }
}
