/*
 * Works the team card screen and the card editor as PK1001 on a fixed 360x780 dp screen, against
 * the seeded users and team_cards records. The card screen must show the inviter's name and WeChat
 * id and let that id be copied. Its set button must start SetMyCardActivity, which openEditor
 * checks and then launches. Saves are checked two ways: through PK1001's stored card after a good
 * save, and through the toasts and the unchanged record after bad input.
 */
package com.talvirio.pdk.team;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.wode.SetMyCardActivity;
import com.talvirio.pdk.activity.wode.TuanDuiMingPianActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.nextStarted;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.shownDialog;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The team business card (团队名片) and editing one's own card. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class TeamCardJobTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        loginAs("PK1001", "1", "13800000001");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * The cast is unchecked: the id must name a TextView in the activity. Otherwise the call
     * throws ClassCastException, or NullPointerException when no such view exists.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the card from Mine, then the edit screen as its 去设置 button starts it. */
    private SetMyCardActivity openEditor() throws Exception {
        TuanDuiMingPianActivity card = launch(TuanDuiMingPianActivity.class, null).get();
        card.findViewById(R.id.bt_go_set).performClick();
        Intent next = nextStarted();
        // The Intent the set button started must target the editor, so a button wired elsewhere
        // fails here before anything is launched.
        assertEquals(SetMyCardActivity.class.getName(), next.getComponent().getClassName());
        // Launching the captured Intent gives the editor whatever extras the card screen passed.
        return launch(SetMyCardActivity.class, next).get();
    }

    @Test
    public void cardShowsTheRecommenderAndSavesOwnWechat() throws Exception {
        TuanDuiMingPianActivity card = launch(TuanDuiMingPianActivity.class, null).get();
        // the recommender is the seeded inviter PK8888 with the WeChat id of his seeded card
        assertEquals("团队长老王", text(card, R.id.tv_invite_name));
        // This is the same id MyTutorJobTest expects on the tutor screen.
        assertEquals("laowang_pk", text(card, R.id.tv_invite_wechat));
        // no 运营总监/高级总监 above this user: the director's card stays hidden with its words
        assertFalse(card.findViewById(R.id.tv_top_type).isShown());

        // openEditor opens a second card screen of its own; the one checked above is not reused.
        SetMyCardActivity a = openEditor();
        ((EditText) a.findViewById(R.id.et_card_phone)).setText("13800000001");
        ((EditText) a.findViewById(R.id.et_card_wechat)).setText("xiaoming_wx");
        // Both fields hold valid values, so this save passes the format checks the third test
        // trips.
        a.findViewById(R.id.ll_save_card).performClick();
        settle(2);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // A successful save closes the editor.
        assertTrue(a.isFinishing());
        // Only me_weixin is compared, since the phone typed is the user's own signed-in number.
        JSONObject saved = backend.store().find("team_cards", "user", "PK1001");
        assertEquals("xiaoming_wx", saved.getString("me_weixin"));
    }

    @Test
    public void copyingTheRecommendersWechatShowsItInADialogItsOwnControlCloses() throws Exception {
        TuanDuiMingPianActivity card = launch(TuanDuiMingPianActivity.class, null).get();
        // One tap must both copy the id, shown by the toast, and open the dialog read next.
        assertTrue(tap(card.findViewById(R.id.iv_copy_invite_wechat)));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        Dialog d = shownDialog();
        assertEquals("laowang_pk", ((TextView) d.findViewById(R.id.tv_wechat)).getText().toString());
        // The dialog's own close control must dismiss it, after which isShowing turns false.
        assertTrue(tap(d.findViewById(R.id.ll_close_copy)));
        assertFalse(d.isShowing());
    }

    @Test
    public void badPhoneOrWechatIsRefusedBeforeSaving() throws Exception {
        SetMyCardActivity a = openEditor();
        ((EditText) a.findViewById(R.id.et_card_phone)).setText("12345");
        // A five-digit number fails the phone format check before anything is stored.
        a.findViewById(R.id.ll_save_card).performClick();
        settle(1);
        assertEquals("手机号格式有误，请重新填写", ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.et_card_phone)).setText("");
        ((EditText) a.findViewById(R.id.et_card_wechat)).setText("微信号");
        // With the phone emptied, the refusal now names the WeChat id, here the word 微信号 itself.
        a.findViewById(R.id.ll_save_card).performClick();
        settle(1);
        assertEquals("微信号格式有误，请重新填写", ShadowToast.getTextOfLatestToast());
        // The seed must hold a card for PK1001, since getString is called on the record without a
        // null check. Neither rejected value may have reached it.
        JSONObject stored = backend.store().find("team_cards", "user", "PK1001");
        assertNotEquals("12345", stored.getString("me_mobile"));
        assertNotEquals("微信号", stored.getString("me_weixin"));
    }
}
