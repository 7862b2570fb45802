/*
 * Covers the service tab's list of the user's questions, asking a question with a contact and
 * pictures, adding, editing, defaulting and deleting family contacts, and rating a doctor, all
 * against the ApiServer stub. Tests seed the stub's main store directly through questionsOf,
 * membersOf and Screens.member, drive the screens, then read the same store back to see what was
 * saved. Child screens are not run through the framework. Each is built from the intent its parent
 * started, and its result goes back with receiveResult or, for the name and phone editor,
 * Screens.answer with a request code. Contact.norPosition is static and the contact screens write
 * it, so setUp resets it.
 */
package com.raldazo.yishibang.main;

import static com.raldazo.yishibang.TestSupport.awaitToast;
import static com.raldazo.yishibang.TestSupport.click;
import static com.raldazo.yishibang.TestSupport.idleUntil;
import static com.raldazo.yishibang.TestSupport.type;
import static com.raldazo.yishibang.main.Screens.fragment;
import static com.raldazo.yishibang.main.Screens.member;
import static com.raldazo.yishibang.TestSupport.next;
import static com.raldazo.yishibang.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;

import com.alibaba.fastjson.JSONObject;
import com.longtu.base.util.FileUtils;
import com.raldazo.yishibang.R;
import com.raldazo.yishibang.TestSupport;
import com.raldazo.yishibang.activity.AddPerson_activity;
import com.raldazo.yishibang.activity.CommitSuccessActivity;
import com.raldazo.yishibang.activity.Consult_Activity;
import com.raldazo.yishibang.activity.EditTextName_Activity;
import com.raldazo.yishibang.activity.EvaluateActivity;
import com.raldazo.yishibang.activity.HomePersonActivity;
import com.raldazo.yishibang.activity.HomePersonUpdateActivity;
import com.raldazo.yishibang.activity.MainActivity;
import com.raldazo.yishibang.activity.SelectPictureActivity;
import com.raldazo.yishibang.fragment.ConsultFragment;
import com.renlera.utils.Contact;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;
import java.util.List;

import apistub.ApiServer;

/** The service tab's questions, asking a question, family contacts and rating a doctor. */
@RunWith(RobolectricTestRunner.class)
public class ConsultFamilyTest {

    /**
     * Seeded through its main and profile stores before the screens load.
     */
    private ApiServer server;
    private ApiServer.User user;

    @Before
    public void setUp() {
        server = TestSupport.server();
        user = TestSupport.login();
        // Reset to -1, so the 0 left by the set-default test cannot carry over into another test.
        Contact.norPosition = -1;
    }

    /** Taps a view of the popup window shown last. */
    private static void popupClick(int id) {
        // Must follow the tap that opened the popup, since only the latest popup window is
        // searched.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
    }

    private static View row(RecyclerView rv, int position) {
        // Creates and binds a holder directly instead of scrolling, so any position can be read
        // whether it is laid out or not; this assumes every row uses view type 0.
        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(h, position);
        return h.itemView;
    }

    @Test
    public void serviceTabPagesMyQuestionsWithTheirAnsweredState() {
        List<JSONObject> mine = server.main.questionsOf(user);
        // Each of the twelve questions is inserted at index 0, so the twelfth ends up first in the
        // list and is the one answered below.
        for (int i = 1; i <= 12; i++) {
            JSONObject q = new JSONObject(true);
            q.put("id", server.newId());
            q.put("title", "问题" + i);
            q.put("content", "症状" + i);
            q.put("updateTime", ApiServer.now());
            q.put("answers", new com.alibaba.fastjson.JSONArray());
            mine.add(0, q);
        }
        // Answering only the newest question gives row 0 the answered state and row 1 the
        // unanswered one.
        server.main.answer(mine.get(0).getIntValue("id"), "多喝水");
        MainActivity a = Screens.main();
        Screens.tab(a, R.id.rb_service);
        View v = fragment(a, ConsultFragment.class).getView();
        RecyclerView rv = (RecyclerView) v.findViewById(R.id.rv_content);
        // The null check covers the time before the fragment has set its adapter; the first page
        // then holds 10 rows.
        idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 10);
        assertEquals(View.GONE, v.findViewById(R.id.ll_kong).getVisibility());
        View first = row(rv, 0);
        assertEquals("问题12", text(first, R.id.tv_name));
        assertEquals("已回复", text(first, R.id.tv_state));
        assertEquals("未回复", text(row(rv, 1), R.id.tv_state));
        // The row's consult button opens the ask-a-question screen.
        first.findViewById(R.id.btn_consult).performClick();
        next(a, Consult_Activity.class);
        rv.scrollBy(0, 100000); // to the end: the next page
        // The 600 ms idle lets delayed load-more work run, and the second page brings the last 2
        // questions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        idleUntil(() -> rv.getAdapter().getItemCount() == 12);
    }

    /** The device's media store: two pictures. */
    public static class Pictures extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true reports the provider as ready.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A single DATA column of file paths, the column the picture screen reads from the
            // media store.
            MatrixCursor pictures = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String name : new String[]{"a.jpg", "b.jpg"}) {
                // Each query writes two 8×8 bitmaps into the cache directory, so the paths it
                // returns point at real files.
                File f = new File(getContext().getCacheDir(), name);
                FileUtils.writeFile(f.getPath(), Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
                pictures.addRow(new Object[]{f.getAbsolutePath()});
            }
            return pictures;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri is reported as a JPEG.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes do nothing here: insert returns null, and delete and update report 0 rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Picks the device's two pictures in the picture screen; its result. */
    private static Intent pickTwoPictures(Intent request) {
        // Registering under the media store's authority sends the picture screen's queries to
        // Pictures.
        Robolectric.buildContentProvider(Pictures.class).create(MediaStore.AUTHORITY);
        SelectPictureActivity pick = Robolectric.buildActivity(SelectPictureActivity.class, request).setup().get();
        GridView grid = (GridView) pick.findViewById(R.id.gvPictures);
        // Exactly the two files that Pictures returns.
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 1, 1);
        // tvRight confirms the selection; the picker must finish, and its result goes back to the
        // question screen.
        click(pick, R.id.tvRight);
        assertTrue(pick.isFinishing());
        return shadowOf(pick).getResultIntent();
    }

    @Test
    public void askAQuestionWithPicturesForTheDefaultContact() throws Exception {
        // A default contact, so the question screen preselects it and shows its name, age and sex.
        JSONObject m = member(user, "李华", true);
        Consult_Activity a = Robolectric.buildActivity(Consult_Activity.class).setup().get();
        idleUntil(() -> text(a, R.id.tvName).equals("李华 30岁 男"));
        // Waits for the upload token before any pictures are added or the question is sent.
        Screens.awaitUploadToken(a);
        type(a, R.id.etTitle, "咳嗽");
        type(a, R.id.et_miaoshu, "咳嗽三天");
        click(a, R.id.iv_icon);
        popupClick(R.id.bt_phones);
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        // The request's max picture count is checked to be 0.
        assertEquals(0, request.intent.getIntExtra("intent_max_num", -1));
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, pickTwoPictures(request.intent));
        // The picture grid becomes visible once the picked pictures arrive.
        assertEquals(View.VISIBLE, a.findViewById(R.id.dragGridView).getVisibility());
        click(a, R.id.tv_commit);
        idleUntil(() -> a.isFinishing());
        next(a, CommitSuccessActivity.class);
        JSONObject q = server.main.questionsOf(user).get(0);
        assertEquals("咳嗽", q.getString("title"));
        assertEquals(m.getIntValue("id"), q.getIntValue("memberId"));
        // The question keeps its pictures as one comma-separated string of URLs. Each URL's last
        // path segment, URL-decoded, is the key the stub stored the uploaded file under.
        String[] imgs = q.getString("imgs").split(",");
        assertEquals(2, imgs.length);
        for (String url : imgs) {
            String key = java.net.URLDecoder.decode(url.substring(url.lastIndexOf('/') + 1), "UTF-8");
            assertNotNull(server.profile.files.get(key));
        }
    }

    @Test
    public void askForAContactAddedFromTheChooser() {
        member(user, "李华", true);
        Consult_Activity a = Robolectric.buildActivity(Consult_Activity.class).setup().get();
        click(a, R.id.ll_selector_person);
        popupClick(R.id.tv_add);
        Intent add = next(a, AddPerson_activity.class);
        // Code 2 marks the form as opened from the question screen, which it starts again after
        // saving.
        assertEquals(2, add.getIntExtra("code", 0));
        AddPerson_activity form = Robolectric.buildActivity(AddPerson_activity.class, add).setup().get();
        click(form, R.id.rl_name);
        // Request code 100 answers the name editor; 101 below answers the phone editor.
        Screens.answer(form, EditTextName_Activity.class, 100, new Intent().putExtra("name", "张伟"));
        click(form, R.id.rl_age);
        ListView ages = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_age);
        // Position 42 of the age list gives age 42, as the later "42岁" text shows.
        ages.performItemClick(null, 42, 42);
        click(form, R.id.rl_sex);
        popupClick(R.id.tv_woman);
        click(form, R.id.rl_phone);
        Screens.answer(form, EditTextName_Activity.class, 101, new Intent().putExtra("phone", "13912345678"));
        click(form, R.id.tv_save);
        idleUntil(() -> form.isFinishing());
        // The form's save starts the question screen again, and a new instance is built from that
        // intent.
        Consult_Activity b = Robolectric.buildActivity(Consult_Activity.class, next(form, Consult_Activity.class)).setup().get();
        click(b, R.id.ll_selector_person); // the contacts have arrived once the chooser lists both
        ListView lv = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_person);
        // Two contacts: the seeded default and the one just added.
        idleUntil(() -> lv.getAdapter().getCount() == 2);
        popupClick(R.id.tv_cancel);
        // After cancelling, the screen still shows the newly added contact rather than the default
        // one.
        assertEquals("张伟 42岁 女", text(b, R.id.tvName));
        type(b, R.id.etTitle, "咳嗽");
        type(b, R.id.et_miaoshu, "咳嗽三天");
        click(b, R.id.tv_commit);
        idleUntil(() -> b.isFinishing());
        // The question is tied to the second member, the one added through the form.
        assertEquals(server.main.membersOf(user).get(1).getIntValue("id"), server.main.questionsOf(user).get(0).getIntValue("memberId"));
    }

    @Test
    public void questionFormChecks() {
        Consult_Activity a = Robolectric.buildActivity(Consult_Activity.class).setup().get();
        // Submitting with no contact is refused first.
        click(a, R.id.tv_commit);
        awaitToast("请输入联系人");
        // Seeded after the screen opened, so it appears only when the chooser reloads.
        member(user, "李华", false);
        click(a, R.id.ll_selector_person); // reloads the contacts
        ListView lv = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_person);
        idleUntil(() -> lv.getAdapter().getCount() == 1);
        lv.performItemClick(null, 0, 0);
        assertEquals("李华 30岁 男", text(a, R.id.tvName));
        // The checks run in order: contact, then title, then symptoms, each with its own toast.
        click(a, R.id.tv_commit);
        awaitToast("请输入病症的名称");
        type(a, R.id.etTitle, "咳嗽");
        click(a, R.id.tv_commit);
        awaitToast("请输入病症的症状");
        // None of the refused submits reached the stub.
        assertTrue(server.main.questionsOf(user).isEmpty());
    }

    @Test
    public void addEditSetDefaultAndDeleteAContact() {
        HomePersonActivity list = Robolectric.buildActivity(HomePersonActivity.class).setup().get();
        // With no contacts yet, the empty view shows.
        idleUntil(() -> list.findViewById(R.id.tvNull).getVisibility() == View.VISIBLE);
        click(list, R.id.tvAdd);
        Intent add = next(list, AddPerson_activity.class);
        AddPerson_activity form = Robolectric.buildActivity(AddPerson_activity.class, add).setup().get();
        // Saving an empty form walks the checks one field at a time: name, age, sex, then phone.
        click(form, R.id.tv_save);
        awaitToast("姓名不能为空");
        click(form, R.id.rl_name);
        Screens.answer(form, EditTextName_Activity.class, 100, new Intent().putExtra("name", "张伟"));
        click(form, R.id.tv_save);
        awaitToast("年龄不能为空");
        click(form, R.id.rl_age);
        ListView ages = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_age);
        ages.performItemClick(null, 42, 42);
        click(form, R.id.tv_save);
        awaitToast("性别不能为空");
        click(form, R.id.rl_sex);
        popupClick(R.id.tv_woman);
        click(form, R.id.tv_save);
        awaitToast("电话号码不能为空");
        click(form, R.id.rl_phone);
        Screens.answer(form, EditTextName_Activity.class, 101, new Intent().putExtra("phone", "13912345678"));
        click(form, R.id.tv_save);
        awaitToast("添加成功");
        next(form, HomePersonActivity.class);
        // m is the stub's own object, so edits the screens make later show up on it without
        // reading it again.
        JSONObject m = server.main.membersOf(user).get(0);
        assertEquals("张伟", m.getString("name"));
        assertEquals(42, m.getIntValue("age"));
        // male is false because tv_woman was chosen.
        assertFalse(m.getBooleanValue("male"));

        HomePersonActivity list2 = Robolectric.buildActivity(HomePersonActivity.class).setup().get();
        ListView lv = (ListView) list2.findViewById(R.id.listView);
        idleUntil(() -> lv.getAdapter().getCount() == 1);
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("张伟", text(row, R.id.tvName));
        row.findViewById(R.id.llPerson).performClick();
        Intent edit = next(list2, HomePersonUpdateActivity.class);
        HomePersonUpdateActivity upd = Robolectric.buildActivity(HomePersonUpdateActivity.class, edit).setup().get();
        click(upd, R.id.rl_phone);
        // A 7-digit number fails the phone format check, so nothing is saved.
        Screens.answer(upd, EditTextName_Activity.class, 101, new Intent().putExtra("phone", "1391234"));
        click(upd, R.id.tv_save);
        awaitToast("手机号码格式有误,请重新输入");
        click(upd, R.id.rl_phone);
        Screens.answer(upd, EditTextName_Activity.class, 101, new Intent().putExtra("phone", "13700000000"));
        click(upd, R.id.tv_save);
        awaitToast("修改成功");
        assertEquals("13700000000", m.getString("mobile"));

        // A second contact, marked default, so making the first one default has to clear it.
        member(user, "王芳", true);
        // Built from the same edit intent, so it edits the first contact again.
        HomePersonUpdateActivity upd2 = Robolectric.buildActivity(HomePersonUpdateActivity.class, edit).setup().get();
        click(upd2, R.id.llNor);
        awaitToast("设为默认联系人");
        next(upd2, HomePersonActivity.class);
        assertTrue(m.getBooleanValue("isDefault"));
        assertFalse(server.main.membersOf(user).get(1).getBooleanValue("isDefault"));
        // Contact.norPosition now holds the default contact's list position, 0.
        assertEquals(0, Contact.norPosition);

        HomePersonActivity list3 = Robolectric.buildActivity(HomePersonActivity.class).setup().get();
        ListView lv3 = (ListView) list3.findViewById(R.id.listView);
        idleUntil(() -> lv3.getAdapter().getCount() == 2);
        // Only the default row shows tvNor.
        assertEquals(View.VISIBLE, lv3.getAdapter().getView(0, null, lv3).findViewById(R.id.tvNor).getVisibility());
        // Deleting row 1, the second contact, leaves one member, and the list screen then starts
        // itself again.
        lv3.getAdapter().getView(1, null, lv3).findViewById(R.id.tv_delete).performClick();
        awaitToast("删除成功");
        assertEquals(1, server.main.membersOf(user).size());
        next(list3, HomePersonActivity.class);
    }

    @Test
    public void sixContactsAtMostAndTheEditFormChecks() {
        // Six contacts, the first one default.
        for (int i = 0; i < 6; i++) {
            member(user, "成员" + i, i == 0);
        }
        HomePersonActivity list = Robolectric.buildActivity(HomePersonActivity.class).setup().get();
        // With six contacts, the list shows its no-add state, and tvAdd only shows an alert with
        // the limit.
        idleUntil(() -> list.findViewById(R.id.llNoAdd).getVisibility() == View.VISIBLE);
        click(list, R.id.tvAdd);
        assertEquals("您已添加了6位联系人,无法继续添加",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // No screen is started.
        assertEquals(null, shadowOf(list).getNextStartedActivity());

        HomePersonUpdateActivity upd = Robolectric.buildActivity(HomePersonUpdateActivity.class,
                new Intent().putExtra("name", "成员0").putExtra("age", 30).putExtra("phone", "13800000001")).setup().get();
        ((android.widget.TextView) upd.findViewById(R.id.tv_sex)).setText("");
        // The sex text was just emptied, so save stops at the sex check even though name, age and
        // phone were passed in.
        click(upd, R.id.tv_save);
        awaitToast("性别不能为空");
    }

    @Test
    public void rateADoctor() {
        // Takes the first doctor from the stub's list, so the name and id match its data.
        JSONObject doctor = server.list("doctors").getJSONObject(0);
        Intent i = new Intent().putExtra("name", doctor.getString("name")).putExtra("id", doctor.getIntValue("id"));
        EvaluateActivity a = Robolectric.buildActivity(EvaluateActivity.class, i).setup().get();
        assertEquals("请对" + doctor.getString("name") + "医师评个分吧", text(a, R.id.tvName));
        // Submitting without a comment is refused.
        click(a, R.id.btnCommit);
        awaitToast("请写下您的评语");
        ((RatingBar) a.findViewById(R.id.ratingBar)).setRating(4);
        type(a, R.id.edText, "很耐心");
        click(a, R.id.btnCommit);
        awaitToast("评价成功");
        next(a, MainActivity.class);
        // The new comment is the last in the stub's comments list; its score is the rating bar's 4
        // and its doctorId the id extra.
        JSONObject c = server.main.comments.get(server.main.comments.size() - 1);
        assertEquals("很耐心", c.getString("content"));
        assertEquals(4.0, c.getDoubleValue("score"), 0);
        assertEquals(doctor.getIntValue("id"), c.getIntValue("doctorId"));
    }
}
