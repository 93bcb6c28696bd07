/*
 * Walks a bank-card withdrawal for PK8888 from the channel chooser through the card screen, then
 * checks the backend's store. Before each test the backend is started fresh, the user is logged in
 * and PhonePhotos provides the phone's photos. pickPhoto returns one of those photos to the card
 * screen the way a real picker result would arrive. The test confirms once without photos to see
 * the refusal, then picks the front and back photos and confirms again.
 */
package com.talvirio.pdk.mine;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lcw.library.imagepicker.ImagePickerActivity;
import com.talvirio.pdk.PhonePhotos;
import com.talvirio.pdk.R;
import com.talvirio.pdk.activity.wode.TixianCardActivity;
import com.talvirio.pdk.activity.wode.TixianChooseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

import static com.talvirio.pdk.AppTestSupport.answerPermissions;
import static com.talvirio.pdk.AppTestSupport.find;
import static com.talvirio.pdk.AppTestSupport.launch;
import static com.talvirio.pdk.AppTestSupport.loginAs;
import static com.talvirio.pdk.AppTestSupport.nextStarted;
import static com.talvirio.pdk.AppTestSupport.settle;
import static com.talvirio.pdk.AppTestSupport.shownDialog;
import static com.talvirio.pdk.AppTestSupport.startBackend;
import static com.talvirio.pdk.AppTestSupport.tap;
import static com.talvirio.pdk.AppTestSupport.windows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Withdraw to a bank card — ID photos are required and uploaded, then the balance drops. */
@RunWith(RobolectricTestRunner.class)
public class CardWithdrawJobTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = startBackend();
        loginAs("PK8888", "3", "13800000002");
        PhonePhotos.provide();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Picks a photo of the phone's in the image picker the screen opened, as the user would. */
    private static void pickPhoto(TixianCardActivity a, int button, String photo) throws Exception {
        // Tapping the ID-card field makes the screen start the picker; the intent it started is
        // kept because receiveResult below needs that same intent to find the request code.
        a.findViewById(button).performClick();
        Intent asked = nextStarted();
        ActivityController<ImagePickerActivity> picker = launch(ImagePickerActivity.class, asked);
        // Granting the picker's permissions lets it list the phone's photos, and settle then lets
        // the list fill.
        answerPermissions(picker, true);
        settle(1);
        tap(find(windows(picker.get()), "\"" + photo + "\""));
        assertTrue(picker.get().isFinishing());
        // The picker's result code and intent are delivered to the card screen as its activity
        // result, and settle lets the screen handle them.
        shadowOf(a).receiveResult(asked, shadowOf(picker.get()).getResultCode(), shadowOf(picker.get()).getResultIntent());
        settle(2);
    }

    @Test
    public void withdrawToTheCardNeedsIdPhotosThenLowersTheBalance() throws Exception {
        Intent i = new Intent();
        i.putExtra("number", "100");
        i.putExtra("tixian_able", "3");
        i.putExtra("tixian_title", "提现说明");
        TixianChooseActivity choose = launch(TixianChooseActivity.class, i).get();
        choose.findViewById(R.id.ll_card_ti).performClick();
        settle(2);
        Intent next = nextStarted();
        assertEquals(TixianCardActivity.class.getName(), next.getComponent().getClassName());
        TixianCardActivity card = launch(TixianCardActivity.class, next).get();
        // The card number is already filled from the user's stored account, so only the phone has
        // to be typed.
        assertEquals("6214 8300 0000 6789", ((EditText) card.findViewById(R.id.et_back_card)).getText().toString());
        ((EditText) card.findViewById(R.id.et_phone)).setText("13800000002");
        card.findViewById(R.id.tv_tx_confirm).performClick();
        // The toast is read straight after the click, so the missing photos are refused at once,
        // before any settling.
        assertEquals("请选择身份证照片", ShadowToast.getTextOfLatestToast());
        settle(1);

        pickPhoto(card, R.id.et_id_card_zheng, "IMG_0001.png");
        pickPhoto(card, R.id.et_id_card_fan, "IMG_0002.png");
        card.findViewById(R.id.tv_tx_confirm).performClick();
        Dialog confirm = shownDialog();
        confirm.findViewById(R.id.dialog_ok).performClick();
        // Four settle steps let the photo upload and the withdrawal request both answer.
        settle(4);

        // 1180.50 is the starting balance less the 100 passed as number; the old-withdrawal test,
        // where 20 leaves 1260.50, puts that balance at 1280.50.
        assertEquals(1180.50, backend.store().userByCode("PK8888").getDoubleValue("balance"), 0.001);
        JSONArray ws = backend.store().list("withdrawals");
        // The newest withdrawal record is the last one in the list.
        JSONObject w = (JSONObject) ws.get(ws.size() - 1);
        assertEquals("1", w.getString("type"));
        // The stored account ends with 6789, the last digits of the prefilled card, and the
        // account is passed as the failure message.
        assertTrue(w.getString("account"), w.getString("account").endsWith("6789"));
        // A non-empty id_card_front on the user's account shows that the front photo reached the
        // backend.
        assertFalse(backend.store().find("accounts", "user", "PK8888").getString("id_card_front").isEmpty());
        assertTrue(card.isFinishing());
    }
}
