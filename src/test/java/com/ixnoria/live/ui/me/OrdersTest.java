/*
 * Tests order history, paying again and order feedback against a local server seeded before each
 * test with order 41 for the signed-in user: 4.99 USD, payMethod 2, orderStatus 1. The history
 * lists the order, and its continue button starts the in-app web screen on the order's pay page.
 * One test then posts to that pay link over HTTP, and the server marks the order paid and credits
 * the gems. The feedback tests send back a picker result for a photo, let it upload, and check the
 * feedback record the server stores.
 */
package com.ixnoria.live.ui.me;

import static com.ixnoria.live.ui.me.MeSupport.await;
import static com.ixnoria.live.ui.me.MeSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnoria.live.R;
import com.ixnoria.live.base.common.web.H5GameActivity;
import com.ixnoria.live.imagepicker.bean.ImageItem;
import com.ixnoria.live.server.Record;
import com.ixnoria.live.ui.feedback.FeedbackActivity;
import com.ixnoria.live.ui.order.OrderRecordsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** Orders: the history lists the user's orders, a web order is paid again on its pay page, feedback with a photo reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    private MeSupport me;

    @Before
    public void signIn() throws Exception {
        me = new MeSupport(new Record());
        me.server.store.list("orders").add(new Record().with("id", 41).with("userId", me.user.getLong("userId"))
                .with("payType", 1).with("payMethod", 2).with("payMethodMsg", "PayPal").with("amount", 4.99)
                .with("currency", "USD").with("orderStatus", 1).with("utime", 1000));
    }

    @After
    public void stop() {
        me.server.stop();
    }

    /** A failed order's "Pay again" hands out its pay link, and paying that link pays the order. */
    @Test
    public void failedOrderPaidAgain() throws Exception {
        // The first gem product with channelType 2 is tied to the order, so paying it credits a
        // known gem amount.
        Record product = me.server.store.list("gemProducts").stream().filter(p -> p.getInt("channelType") == 2).findFirst().get();
        // orderStatus 4 turns the order into a failed one, whose button reads "Pay again". order
        // is the stored record, and it is read again after paying to see the server's change.
        Record order = me.server.store.list("orders").get(0).with("orderStatus", 4).with("productId", product.getLong("id"));
        OrderRecordsActivity orders = Robolectric.buildActivity(OrderRecordsActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.recycleView);
        await(() -> list.getAdapter().getItemCount() > 0);
        // Laid out once the adapter has the item, so position 0 has a holder.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView payAgain = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_continue);
        assertEquals(orders.getString(R.string.tv_pay_again), payAgain.getText().toString());
        payAgain.performClick();
        String link = started().getStringExtra("url");
        assertTrue(link.endsWith("/pay/order?id=41"));

        // Posts to the pay link directly, as the pay page would, and expects 200.
        HttpURLConnection pay = (HttpURLConnection) new URL(link).openConnection();
        pay.setRequestMethod("POST");
        assertEquals(200, pay.getResponseCode());
        assertEquals(2, order.getInt("orderStatus"));
        // No coin was seeded, so the balance must equal the product's diamond plus
        // giveAwayDiamond.
        assertEquals(product.getLong("diamond") + product.getLong("giveAwayDiamond"), me.user.getLong("coin"));
    }

    @Test
    public void historyPayAgainAndFeedback() throws Exception {
        OrderRecordsActivity orders = Robolectric.buildActivity(OrderRecordsActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.recycleView);
        await(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView value = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_value);
        // The value text must end with the currency and then the amount, "USD 4.99".
        assertTrue(value.getText().toString().endsWith("USD 4.99"));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_continue).performClick();
        Intent pay = started();
        assertEquals(H5GameActivity.class.getName(), pay.getComponent().getClassName());
        // The link is looked for in the extras' text as a whole, not under one named key.
        assertTrue(pay.getExtras().toString().contains("/pay/order?id=41"));

        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class,
                new Intent().putExtra("orderID", "41")).setup().get();
        feedback.findViewById(R.id.rl_img_home).performClick();
        // The picker itself never runs; its intent is kept so a result can be answered to it.
        Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
        File picture = new File(feedback.getCacheDir(), "receipt.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 400 x 600 JPEG written to the cache dir serves as the picked photo.
            Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        try (RandomAccessFile grow = new RandomAccessFile(picture, "rw")) {
            grow.setLength(20 * 1024); // the screen takes pictures of 10 KB to 5 MB
        }
        ArrayList<ImageItem> picked = new ArrayList<>(List.of(new ImageItem(picture.getPath())));
        // Answered with result code 1004 and the items under extra_result_items: one ImageItem for
        // the file.
        shadowOf(feedback).receiveResult(pick, 1004, new Intent().putExtra("extra_result_items", picked));
        // Waits until the upload is stored and the first thumbnail shows before submitting, so the
        // voucher is already set.
        await(() -> me.server.store.list("files").size() == 1 && feedback.findViewById(R.id.img_update_0).isShown());
        ((EditText) feedback.findViewById(R.id.edit)).setText("The gems did not arrive");
        ((EditText) feedback.findViewById(R.id.edit_email)).setText("anna@example.com");
        feedback.findViewById(R.id.tv_submit).performClick();
        await(() -> !me.server.store.list("orderFeedback").isEmpty());
        Record sent = me.server.store.list("orderFeedback").get(0);
        assertEquals("41", sent.getString("orderId"));
        assertEquals("The gems did not arrive", sent.getString("description"));
        // The voucher sent is the URL the server gave the uploaded file.
        assertEquals(me.server.store.list("files").get(0).getString("url"), sent.getString("voucher"));
    }

    @Test
    public void feedbackSubjectChosenLastEnablesSubmit() throws Exception {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class,
                new Intent().putExtra("orderID", "41")).setup().get();
        ((EditText) feedback.findViewById(R.id.edit)).setText("The gems did not arrive");
        ((EditText) feedback.findViewById(R.id.edit_email)).setText("anna@example.com");
        // The subject is chosen only after both text fields are filled. Picking the first entry of
        // its popup list must then enable submit.
        feedback.findViewById(R.id.first_name).performClick();
        // The subject list is read from the latest popup window Robolectric recorded for the
        // application.
        ListView subjects = shadowOf(feedback.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list_item);
        subjects.performItemClick(null, 0, 0);
        assertTrue(feedback.findViewById(R.id.tv_submit).isEnabled());
    }
}
