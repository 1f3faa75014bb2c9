/*
 * Drives the contacts tab, the phone contacts screen and the may-know screen through Robolectric,
 * checking both the views and the backend state: friendships in ImStore and stored invitations.
 * Each test registers users, sets friendships directly in ImStore, and may grant READ_CONTACTS.
 * Most tests then install PhoneBook as the contacts provider and fill it with addContact before
 * opening the tab through openContactsTab. The phone-book steps must run in that order, because
 * phoneBook() registers the provider and addContact inserts through the ContentResolver, which
 * resolves to it. Screens launched from the tab are checked by the Intent that nextStarted
 * captures, and some are then opened with open.
 */
package com.lv.lvxun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.lv.lvxun.activity.InputActivity;
import com.lv.lvxun.activity.MainActivity;
import com.lv.lvxun.activity.MayBeKnowActivity;
import com.lv.lvxun.activity.MobileContactsActivity;
import com.lv.lvxun.activity.UserHomeActivity;
import com.lv.lvxun.fragment.MailListFragment;
import com.lv.lvxun.utils.DataUtil;
import com.lv.lvxun.utils.QuickIndexBar;
import com.lv.lvxun.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import standin.server.Backend;
import standin.server.ImStore;

/**
 * Jobs 23/24/31/32: the contacts tab lists my friends (and adds the service account), toggles the
 * order, opens a friend's home; it matches the phone's address book against registered users; the
 * phone contacts screen adds or invites them; the may-know screen lists registered non-friends.
 * A tall screen, so that the whole list is laid out.
 */
@Config(qualifiers = "h2000dp")
public class Job23ContactsTest extends AppTestBase {

    /**
     * Friend list with an empty phone book: the tab shows the friend, the service account that
     * opening the tab makes a friend, and the 新的朋友 entry. The index bar, the order toggle and a
     * row tap are then exercised in turn.
     */
    @Test
    public void job23_browseContactsToggleOrderOpenRow() {
        String me = registerUser("13800138230", "abc123", "张三", "甲公司");
        String li = registerUser("13800138231", "abc123", "李四", "乙公司");
        ImStore.agreeFriend(me, li);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        phoneBook();

        final RecyclerView list = openContactsTab(me);
        idleUntil(() -> hasText(list, "李四-经理") && hasText(list, "旅讯客服-客服"));
        assertTrue(ImStore.isFriend(me, serviceId()));
        assertTrue(hasText(list, "新的朋友"));
        // The tab caches its list in SharedPreferences under SPUtil.mailList, and the stored
        // string must begin with the owner's id followed by "--".
        assertTrue(SPUtil.getSPUtils(RuntimeEnvironment.getApplication()).getString(SPUtil.mailList, "").startsWith(me + "--"));

        MainActivity main = (MainActivity) list.getContext();
        QuickIndexBar bar = main.findViewById(R.id.qib_mail_list);
        // Touches the vertical centre of L's band. The formula splits the bar into
        // getPinYin().size() + 1 equal bands, with the list's entries starting at the second band,
        // so the entry at index i has its centre at height * (i + 1.5) / (size + 1). For example,
        // if the list held 26 entries with L at index 11 and the bar were 1080 px tall, y = 1080 *
        // 12.5 / 27 = 500.
        float y = bar.getHeight() * (1 + DataUtil.getPinYin().indexOf("L") + 0.5f) / (DataUtil.getPinYin().size() + 1);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        // A single ACTION_DOWN is enough for the touched letter to appear in the overlay
        // tv_mail_list_word and for that overlay to become visible.
        assertEquals("L", text(main, R.id.tv_mail_list_word));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_mail_list_word).getVisibility());

        assertEquals("按姓名排序", text(main, R.id.tv_mail_list_title));
        // Tapping the title switches from name order to company order and persists the choice as
        // SPUtil.mCompanyOrder = true.
        click(main, R.id.ll_mail_list_title);
        assertEquals("按公司排序", text(main, R.id.tv_mail_list_title));
        assertTrue(SPUtil.getSPUtils(main).getBoolean(SPUtil.mCompanyOrder, false));

        // Re-sorting rebuilds the rows, so the test looks the row up again after the list settles
        // instead of reusing an earlier view.
        idleUntil(() -> rowWith(list, "李四-经理") != null);
        rowWith(list, "李四-经理").findViewById(R.id.ll_contacts_item).performClick();
        Intent next = nextStarted();
        // A friend's row opens UserHomeActivity with the friend's id in the "uid" extra.
        assertEquals(UserHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(li, next.getStringExtra("uid"));
    }

    /**
     * Address-book matching: 李四 is registered but not a friend, 王五 was invited by SMS before he
     * registered, and a nameless contact with a short number matches nobody. Only 王五 becomes a
     * friend. The may-know count of 1 can only be 李四, so his number stored in spaced "+86" form
     * must still be matched.
     */
    @Test
    public void job24_phoneContactsMatchedIntoFriends() throws Exception {
        String me = registerUser("13800138240", "abc123", "张三", "甲公司");
        registerUser("13800138241", "abc123", "李四", "乙公司");
        // Order matters here: the invitation is sent while 13800138242 has no account, and that
        // account is created only afterwards.
        invite(me, "13800138242");
        String wang = registerUser("13800138242", "abc123", "王五", "丙公司");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        phoneBook();
        addContact("李四", "+86 138 0013 8241");
        addContact("王五", "13800138242");
        addContact("", "12345");

        final RecyclerView list = openContactsTab(me);
        // the invited contact who registered since is made a friend and shows up; the other is "may know"
        idleUntil(() -> hasText(list, "王五-经理"));
        assertTrue(ImStore.isFriend(me, wang));
        idleUntil(() -> "1".equals(text(list, R.id.tv_mail_list_maybe_know_count)));
    }

    /**
     * Permission denied: READ_CONTACTS is never granted, so the tab asks for it. The test waits
     * for that request and answers it itself through the fragment's onRequestPermissionsResult.
     */
    @Test
    public void job24_contactsDeniedStillListsFriends() {
        String me = registerUser("13800138243", "abc123", "张三", "甲公司");
        String li = registerUser("13800138244", "abc123", "李四", "乙公司");
        ImStore.agreeFriend(me, li);

        final RecyclerView list = openContactsTab(me);
        MainActivity main = (MainActivity) list.getContext();
        // The fragment is found by type among the activity's fragments, because the permission
        // result is delivered to it directly.
        MailListFragment fragment = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MailListFragment) fragment = (MailListFragment) f;
        }
        idleUntil(() -> shadowOf(main).getLastRequestedPermission() != null);
        // Request code 7 with a grant result of -1 (PackageManager.PERMISSION_DENIED) takes the
        // denial branch. That branch shows a toast asking for the permission and starts an Intent
        // to the app's details page in Settings.
        fragment.onRequestPermissionsResult(7, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{-1});
        assertEquals("请开启旅讯读取权限", lastToast());
        assertNotNull(nextWithAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS));
        // The friend list still loads without the address book.
        idleUntil(() -> hasText(list, "李四-经理"));
    }

    /**
     * Phone contacts screen: each contact's button shows its relation to the user. It reads 添加 for
     * a registered non-friend (李四), 已添加 for a friend (王五) and 邀请 for an unregistered number (赵六).
     */
    @Test
    public void job31_addOrInvitePhoneContacts() {
        String me = registerUser("13800138310", "abc123", "张三", "甲公司");
        String li = registerUser("13800138311", "abc123", "李四", "乙公司");
        String wang = registerUser("13800138312", "abc123", "王五", "丙公司");
        ImStore.agreeFriend(me, wang);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        phoneBook();
        addContact("李四", "13800138311");
        addContact("王五", "13800138312");
        addContact("赵六", "13800138313");

        final RecyclerView contacts = openContactsTab(me);
        idleUntil(() -> contacts.getChildCount() > 0);
        // The add-phone-contacts entry is a view inside the RecyclerView, so the test waits for
        // the list to have children before looking it up.
        contacts.findViewById(R.id.tv_mail_list_add_phone_contacts).performClick();
        Intent next = nextStarted();
        assertEquals(MobileContactsActivity.class.getName(), next.getComponent().getClassName());
        MobileContactsActivity mobile = open(MobileContactsActivity.class, next);
        final RecyclerView list = mobile.findViewById(R.id.rv_mobile_constacts);
        idleUntil(() -> rowWith(list, "李四") != null && "添加".equals(text(rowWith(list, "李四"), R.id.tv_mobile_contacts_item_state)));
        assertEquals("已添加", text(rowWith(list, "王五"), R.id.tv_mobile_contacts_item_state));
        assertEquals("邀请", text(rowWith(list, "赵六"), R.id.tv_mobile_contacts_item_state));

        // 邀请 sends the SMS invitation. The toast and the switch to 已邀请 arrive asynchronously,
        // hence the two separate waits.
        click(rowWith(list, "赵六").findViewById(R.id.tv_mobile_contacts_item_state));
        idleUntil(() -> "已发送邀请".equals(lastToast()));
        idleUntil(() -> rowWith(list, "赵六") != null && "已邀请".equals(text(rowWith(list, "赵六"), R.id.tv_mobile_contacts_item_state)));

        // 添加 sends no request yet. It opens InputActivity for the verification note, tagged with
        // inputFlag "addFriendCheckInfo" and the target's uid.
        click(rowWith(list, "李四").findViewById(R.id.tv_mobile_contacts_item_state));
        Intent input = nextStarted();
        assertEquals(InputActivity.class.getName(), input.getComponent().getClassName());
        assertEquals(li, input.getStringExtra("uid"));
        assertEquals("addFriendCheckInfo", input.getStringExtra("inputFlag"));

        EditText search = mobile.findViewById(R.id.et_search_mobile_contacts);
        final RecyclerView found = mobile.findViewById(R.id.rv_search_mobile_constacts);
        // Search also matches company names: "丙公司" yields exactly one result, 王五, shown in a
        // separate RecyclerView from the full list.
        search.setText("丙公司");
        idleUntil(() -> found.getChildCount() == 1 && hasText(found, "王五"));
        // A query that matches nobody shows its toast at once, with no waiting.
        search.setText("没有这个人");
        assertEquals("没有搜到到相关联系人", lastToast());
    }

    /**
     * May-know screen: of the four phone-book entries only 李四 qualifies. The user's own number,
     * the friend 王五 and the unregistered 赵六 are all left out, so both the tab's count and the
     * screen's list show one entry.
     */
    @Test
    public void job32_peopleIMayKnow() {
        String me = registerUser("13800138320", "abc123", "张三", "甲公司");
        String li = registerUser("13800138321", "abc123", "李四", "乙公司");
        String wang = registerUser("13800138322", "abc123", "王五", "丙公司");
        ImStore.agreeFriend(me, wang);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        phoneBook();
        addContact("我", "13800138320");
        addContact("李四", "13800138321");
        addContact("王五", "13800138322");
        addContact("赵六", "13800138323");

        final RecyclerView contacts = openContactsTab(me);
        idleUntil(() -> contacts.getChildCount() > 0 && "1".equals(text(contacts, R.id.tv_mail_list_maybe_know_count)));
        contacts.findViewById(R.id.ll_mail_list_maybe_know).performClick();
        Intent next = nextStarted();
        assertEquals(MayBeKnowActivity.class.getName(), next.getComponent().getClassName());
        MayBeKnowActivity mayKnow = open(MayBeKnowActivity.class, next);
        final RecyclerView list = mayKnow.findViewById(R.id.rv_maybe_know);
        idleUntil(() -> list.getChildCount() == 1);
        assertEquals("李四", text(list.getChildAt(0), R.id.tv_mobile_contacts_item_name));
        assertEquals("13800138321", text(list.getChildAt(0), R.id.tv_mobile_contacts_item_phone));

        // On a may-know row, the state button starts the add-friend note for that user, while
        // tapping the row itself opens the user's home page; both Intents carry the uid.
        click(list.getChildAt(0).findViewById(R.id.tv_mobile_contacts_item_state));
        Intent input = nextStarted();
        assertEquals(InputActivity.class.getName(), input.getComponent().getClassName());
        assertEquals(li, input.getStringExtra("uid"));
        click(list.getChildAt(0).findViewById(R.id.ll_mobile_contacts_item));
        Intent home = nextStarted();
        assertEquals(UserHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(li, home.getStringExtra("uid"));
    }

    /** Logs in, opens the main screen as login does and taps the contacts tab; returns its list. */
    private RecyclerView openContactsTab(String uid) {
        loginAs(uid);
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.ll_main_mail_list);
        return main.findViewById(R.id.rv_mail_list);
    }

    /**
     * Scans the backend's users for the one whose phone is "10000000000" and returns its id, or
     * null if no user has that phone.
     */
    private String serviceId() {
        for (Backend.User u : server.backend.users.values()) {
            if ("10000000000".equals(u.phone)) return u.id;
        }
        return null;
    }

    /** The user once invited the phone by SMS (what job 31's 邀请 does). */
    private void invite(String uid, String phone) throws Exception {
        // Calls the SMS-invite endpoint synchronously with OkHttp, using the base URL from the
        // lvxun.server system property and a token the backend issues for uid. Because execute()
        // blocks, the invitation is recorded before the method returns.
        okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(System.getProperty("lvxun.server") + "/api/userInviteSendSms")
                .post(new okhttp3.FormBody.Builder().add("accessToken", server.backend.tokenFor(uid)).add("phone", phone).build())
                .build()).execute();
        // Success is judged by a substring match of "200" on the raw response body.
        assertTrue(r.body().string().contains("200"));
    }

    /**
     * Registers a new PhoneBook under ContactsContract.AUTHORITY, so the app's contacts queries
     * are answered from its rows. It must be called before addContact.
     */
    private static PhoneBook phoneBook() {
        return Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
    }

    /**
     * Stores one contact row holding only a display name and a number, either of which may be
     * empty, through the ContentResolver into the registered PhoneBook.
     */
    private static void addContact(String name, String number) {
        ContentValues row = new ContentValues();
        row.put(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, name);
        row.put(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
        RuntimeEnvironment.getApplication().getContentResolver().insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, row);
    }

    /** The phone's address book: the rows the test inserts through the ContentResolver. */
    public static class PhoneBook extends ContentProvider {
        /**
         * Rows in insertion order, each being the ContentValues object passed to insert.
         */
        private final List<ContentValues> mRows = new ArrayList<>();

        /**
         * Nothing to set up; returning true reports that the provider loaded.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Answers any URI and ignores selection, arguments and sort order, returning every
            // stored row with the requested columns in insertion order. A column that a row lacks
            // comes out as null, because ContentValues.get returns null for a missing key.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : mRows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Appends the row and echoes the given URI back rather than a per-row URI.
            mRows.add(values);
            return uri;
        }

        @Override
        public String getType(Uri uri) {
            // No MIME type is reported, and delete and update change nothing and report zero rows.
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
}
