/*
 * Checks the personal information screen: it loads name, phone, sex and signature from the stub
 * and saves each edit to the user record. Name and signature come back as activity results with
 * request codes 1002 and 1004, sex comes from a popup, and the avatar goes through gallery pick,
 * crop and upload. Other tests cover a refused token, where the form stays empty and save asks for
 * each missing field in turn, and a signed-out screen that still takes edits.
 */
package com.raldazo.yishibang.profile;

import static com.raldazo.yishibang.TestSupport.awaitToast;
import static com.raldazo.yishibang.TestSupport.click;
import static com.raldazo.yishibang.TestSupport.idleUntil;
import static com.raldazo.yishibang.TestSupport.server;
import static com.raldazo.yishibang.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.raldazo.yishibang.R;
import com.raldazo.yishibang.TestSupport;
import com.raldazo.yishibang.activity.MeInfo_Activity;
import com.renlera.activity.EditViewActivity;
import com.renlera.utils.Contact;
import com.renlera.utils.QiniuUpload;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apistub.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MeInfoTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static MeInfo_Activity open() {
        return Robolectric.buildActivity(MeInfo_Activity.class).setup().get();
    }

    @Test
    public void showsProfileAndSavesEachEdit() {
        ApiServer.User u = TestSupport.login();
        u.realname = "张三";
        // The stub stores sex as the string "true" or "false"; "true" shows as "男" and "false" as
        // "女".
        u.male = "true";
        u.intro = "你好";
        MeInfo_Activity a = open();
        idleUntil(() -> text(a, R.id.tvName).equals("张三"));
        assertEquals(u.username, text(a, R.id.tvPhoneNum));
        assertEquals("男", text(a, R.id.tvSex));
        assertEquals("你好", text(a, R.id.tvSignature));

        // name through the editor
        click(a, R.id.rlName);
        // The editor is started for a result, so it is peeked from the started-for-result queue;
        // it opens prefilled with the current name.
        Intent edit = shadowOf(a).peekNextStartedActivityForResult().intent;
        assertEquals(EditViewActivity.class.getName(), edit.getComponent().getClassName());
        EditViewActivity e = Robolectric.buildActivity(EditViewActivity.class, edit).setup().get();
        assertEquals("张三", ((TextView) e.findViewById(R.id.etContent)).getText().toString());
        type(e, R.id.etContent, "李四");
        click(e, R.id.tv_save);
        assertTrue(e.isFinishing());
        // The editor finishes with result code 1002, and that code and its result intent are
        // handed back to the screen below.
        assertEquals(1002, shadowOf(e).getResultCode());
        Popups.answer(a, 1002, shadowOf(e).getResultIntent());
        awaitToast("修改成功");
        // The toast comes first; the stub's record is polled because the save request completes
        // asynchronously.
        idleUntil(() -> "李四".equals(u.realname));
        assertEquals("李四", text(a, R.id.tvName));

        click(a, R.id.rlSignature);
        // Skips the editor and answers straight away with a content extra, the same shape the
        // editor returns.
        Popups.answer(a, 1004, new Intent().putExtra("content", "新签名"));
        idleUntil(() -> "新签名".equals(u.intro));

        click(a, R.id.rlSex);
        Popups.choose(R.id.tv_woman);
        idleUntil(() -> "false".equals(u.male));
        assertEquals("女", text(a, R.id.tvSex));

        // Blanking the name on the server before save shows that save sends the screen's current
        // values: the name comes back as "李四", and signature and sex match the earlier edits.
        u.realname = "";
        click(a, R.id.tvSave);
        idleUntil(() -> "李四".equals(u.realname));
        assertEquals("新签名", u.intro);
        assertEquals("false", u.male);
    }

    @Test
    public void newAvatarIsUploadedAndSaved() {
        ApiServer.User u = TestSupport.login();
        MeInfo_Activity a = open();
        // Waits for the upload token so that the cropped picture can be sent once it is chosen.
        Popups.awaitUploadToken(a);
        click(a, R.id.rlIcon);
        Popups.choose(R.id.bt_phones);
        Uri picked = Uri.fromFile(Popups.pictureFile(a));
        // answer returns the request that was pending, here the gallery's GET_CONTENT; answering
        // it with the picked file's URI leads to a crop request on that URI.
        Intent gallery = Popups.answer(a, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        Intent crop = shadowOf(a).peekNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(picked, crop.getData());
        // The crop result carries a picture in the "data" extra; the screen uploads it and stores
        // the file's URL as the photo.
        Popups.answer(a, Activity.RESULT_OK, new Intent().putExtra("data", Popups.picture()));
        idleUntil(() -> u.photo.startsWith(QiniuUpload.FILE_HOST));
        // Cutting off the file host and URL-decoding leaves the upload key, which must end in
        // "avatar" and exist in the stub's file store.
        String key = Uri.decode(u.photo.substring(QiniuUpload.FILE_HOST.length()));
        assertTrue(key.endsWith("avatar"));
        assertNotNull(server().profile.files.get(key));
        awaitToast("修改成功");
    }

    @Test
    public void refusedTokenLeavesFormEmptyAndSaveChecksEachField() {
        TestSupport.login();
        // With the token revoked before opening, the profile request fails and the name and sex
        // fields stay empty.
        server().revokeToken(Contact.userLoginBean.getAccessToken().getAccessToken());
        MeInfo_Activity a = open();
        Popups.awaitReply();
        assertEquals("", text(a, R.id.tvName));
        assertEquals("", text(a, R.id.tvSex));
        // Save checks name, then sex, then signature; each toast appears only once the fields
        // before it are filled.
        click(a, R.id.tvSave);
        awaitToast("请输入姓名");
        click(a, R.id.rlName);
        Popups.answer(a, 1002, new Intent().putExtra("content", "王五"));
        click(a, R.id.tvSave);
        awaitToast("请设置性别");
        click(a, R.id.rlSex);
        Popups.choose(R.id.tv_man);
        click(a, R.id.tvSave);
        awaitToast("请设置个人签名");
    }

    @Test
    public void openedWithoutLoginStillTakesEdits() {
        // server() starts the stub without signing in, and clearing the login bean opens the
        // screen signed out.
        server();
        Contact.userLoginBean = null;
        MeInfo_Activity a = open();
        Popups.awaitReply();
        click(a, R.id.rlSex);
        Popups.choose(R.id.tv_man);
        assertEquals("男", text(a, R.id.tvSex));
        click(a, R.id.rlName);
        Popups.answer(a, 1002, new Intent().putExtra("content", "王五"));
        click(a, R.id.rlSignature);
        Popups.answer(a, 1004, new Intent().putExtra("content", "签名"));
        click(a, R.id.tvSave);
        Popups.awaitReply();
        // After save, the name set on the screen still shows.
        assertEquals("王五", text(a, R.id.tvName));
    }
}
