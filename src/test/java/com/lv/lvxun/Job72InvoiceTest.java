/*
 * Tests the invoice request screen opened from the Me tab, and its history list. openInvoice
 * registers a user, sets how much they have paid on the backend, opens the screen through the main
 * activity and waits until that amount shows with two decimals. The tests then fill in or skip the
 * title, tax number and email fields and commit. They check either the request stored in the
 * backend's invoices list or the row shown in the history screen.
 */
package com.lv.lvxun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.lv.lvxun.activity.MainActivity;
import com.lv.lvxun.activity.OpenInvoiceActivity;
import com.lv.lvxun.activity.OpenInvoiceHisActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.math.BigDecimal;
import java.util.Map;

/**
 * Jobs 72/73: request an invoice of the money paid, and see the invoice history.
 */
public class Job72InvoiceTest extends AppTestBase {

    @Test
    public void requestCompanyInvoice() {
        OpenInvoiceActivity invoice = openInvoice("13800138072", "300");
        // The content is preset and the type starts as company.
        assertEquals("广告服务费", text(invoice, R.id.tv_open_invoice_content));
        assertEquals("企业", text(invoice, R.id.tv_open_invoice_type));
        // Commit checks the title, then the tax number, then the email, stopping with a toast at
        // the first empty one.
        click(invoice, R.id.tv_open_invoice_commit);
        assertEquals("请输入发票抬头", lastToast());
        ((EditText) invoice.findViewById(R.id.et_open_invoice_title)).setText("旅讯国旅有限公司");
        click(invoice, R.id.tv_open_invoice_commit);
        assertEquals("请输入税号", lastToast());
        ((EditText) invoice.findViewById(R.id.et_open_invoice_number)).setText("91440101MA5XXXXX1X");
        click(invoice, R.id.tv_open_invoice_commit);
        assertEquals("请输入接收的电子邮件", lastToast());
        ((EditText) invoice.findViewById(R.id.et_open_invoice_email)).setText("finance@example.com");
        click(invoice, R.id.tv_open_invoice_commit);
        idleUntil(invoice::isFinishing);
        assertEquals("开票成功，请等待审核", lastToast());
        // The backend keeps each request as a map of fields; a company invoice is type 2, and the
        // price is the full paid amount as sent, 300.
        Map<String, Object> asked = server.backend.invoices.get(0);
        assertEquals("2", asked.get("type"));
        assertEquals("旅讯国旅有限公司", asked.get("invoiceTitle"));
        assertEquals("91440101MA5XXXXX1X", asked.get("duty"));
        assertEquals("300", asked.get("price"));
        assertEquals("广告服务费", asked.get("content"));
    }

    @Test
    public void personalInvoiceNeedsNoTitle() {
        OpenInvoiceActivity invoice = openInvoice("13800138172", "120");
        // One tap on the type row switches to personal and hides the title and tax number rows.
        click(invoice, R.id.ll_open_invoice_type);
        assertEquals("个人", text(invoice, R.id.tv_open_invoice_type));
        assertEquals(View.GONE, invoice.findViewById(R.id.ll_open_invoice_title).getVisibility());
        assertEquals(View.GONE, invoice.findViewById(R.id.ll_open_invoice_number).getVisibility());
        ((EditText) invoice.findViewById(R.id.et_open_invoice_email)).setText("me@example.com");
        click(invoice, R.id.tv_open_invoice_commit);
        idleUntil(invoice::isFinishing);
        assertEquals("1", server.backend.invoices.get(0).get("type"));
        // A personal request still sends invoiceTitle, as an empty string, with type 1.
        assertEquals("", server.backend.invoices.get(0).get("invoiceTitle"));
    }

    @Test
    public void nothingToInvoice() {
        OpenInvoiceActivity invoice = openInvoice("13800138272", "0");
        click(invoice, R.id.tv_open_invoice_commit);
        // With nothing paid, commit stops with a toast naming 0.00, no request is sent and the
        // screen stays open.
        assertEquals("当前可开发票金额为0.00", lastToast());
        assertFalse(invoice.isFinishing());
        assertTrue(server.backend.invoices.isEmpty());
    }

    @Test
    public void invoiceHistory() {
        OpenInvoiceActivity invoice = openInvoice("13800138073", "300");
        ((EditText) invoice.findViewById(R.id.et_open_invoice_title)).setText("旅讯国旅有限公司");
        ((EditText) invoice.findViewById(R.id.et_open_invoice_number)).setText("91440101MA5XXXXX1X");
        ((EditText) invoice.findViewById(R.id.et_open_invoice_email)).setText("finance@example.com");
        click(invoice, R.id.tv_open_invoice_commit);
        idleUntil(invoice::isFinishing);

        // The title bar's right menu opens the history, which after one request shows a single row
        // with the amount as 300.00.
        click(invoice, R.id.tv_title_bar_right_menu);
        Intent intent = nextStarted();
        assertEquals(OpenInvoiceHisActivity.class.getName(), intent.getComponent().getClassName());
        OpenInvoiceHisActivity history = Robolectric.buildActivity(OpenInvoiceHisActivity.class, intent).setup().get();
        RecyclerView list = history.findViewById(R.id.rv_open_invoice_his);
        idleUntil(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("旅讯国旅有限公司", text(row, R.id.tv_open_invoice_his_item_title));
        assertEquals("91440101MA5XXXXX1X", text(row, R.id.tv_open_invoice_his_item_number));
        assertEquals("300.00", text(row, R.id.tv_open_invoice_his_item_money));
        assertEquals("finance@example.com", text(row, R.id.tv_open_invoice_his_item_email));
    }

    /** Me tab → 开发票 of a user who has paid this much; waits for the amount to show. */
    private OpenInvoiceActivity openInvoice(String phone, String paid) {
        String uid = registerUser(phone, "abc123", "张三", "旅讯国旅");
        // paid is the amount the screen offers to invoice; it is set directly on the backend user
        // before the screen loads.
        server.backend.users.get(uid).paid = new BigDecimal(paid);
        loginAs(uid);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ll_main_mine);
        click(main, R.id.ll_mine_open_invoice);
        Intent intent = nextStarted();
        assertEquals(OpenInvoiceActivity.class.getName(), intent.getComponent().getClassName());
        OpenInvoiceActivity invoice = Robolectric.buildActivity(OpenInvoiceActivity.class, intent).setup().get();
        // setScale(2) without a rounding mode throws ArithmeticException if digits would be
        // dropped, so paid must have at most two decimals; 300 becomes 300.00 and 0 becomes 0.00.
        String shown = new BigDecimal(paid).setScale(2).toPlainString();
        // The amount comes from the server after the screen is built, so waiting for it keeps
        // every test from reading the fields too early.
        idleUntil(() -> text(invoice, R.id.tv_open_invoice_money).equals(shown));
        return invoice;
    }
}
