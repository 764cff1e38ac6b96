/*
 * Drives the add-customer form against the stub server. A valid form posts one customer and
 * closes, while a malformed number or an empty name shows a toast and posts nothing. A number the
 * server already holds keeps the form open. Each fill starts a fresh activity.
 */
package com.example.dxmarketaide.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.example.dxmarketaide.AppTestCase;
import com.example.dxmarketaide.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CollectCustomAddActivityTest extends AppTestCase {

    private CollectCustomAddActivity activity;

    private void fill(String phone, String name, String remark) {
        activity = Robolectric.setupActivity(CollectCustomAddActivity.class);
        activity.etCollectPhone.setText(phone);
        activity.etCompileName.getHintRightEditText().setText(name);
        activity.etCompileRemark.getHintRightEditText().setText(remark);
    }

    /**
     * The server appends posted customers, so the last entry is the one this test sent.
     */
    private JSONObject lastCustomer() {
        return server.customers.getJSONObject(server.customers.size() - 1);
    }

    @Test
    public void aValidCustomerIsPostedAndTheFormCloses() throws Exception {
        fill("13612345678", "周先生", "下周回访");
        activity.rbCollectB.performClick();
        activity.btnOptimizePayment.performClick();
        // The answer arrives on the main looper, so waitFor pumps it until the activity finishes.
        waitFor(activity::isFinishing);

        // The comparison is on the JSON string, so the field order collectName, phone, grade,
        // collectRemark is part of what is checked.
        assertEquals("{\"collectName\":\"周先生\",\"phone\":\"13612345678\",\"grade\":\"B\",\"collectRemark\":\"下周回访\"}",
                lastCustomer().toJSONString());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gradeAIsSentWhenNoGradeIsTouched() throws Exception {
        fill("13612345678", "周先生", "");
        // No grade button is touched, so the form's default grade is the one sent.
        activity.btnOptimizePayment.performClick();
        waitFor(activity::isFinishing);
        assertEquals("A", lastCustomer().getString("grade"));
    }

    @Test
    public void aMalformedNumberOrAnEmptyNameSendsNothing() {
        // Ten digits fail the number check, the second case fails because its second digit is 2,
        // and the third has a valid number but an empty name.
        fill("1361234567", "周先生", "");
        activity.btnOptimizePayment.performClick();
        assertEquals("请正确填写客户手机号", ShadowToast.getTextOfLatestToast());

        fill("12612345678", "周先生", "");
        activity.btnOptimizePayment.performClick();
        assertEquals("请正确填写客户手机号", ShadowToast.getTextOfLatestToast());

        fill("13612345678", "", "");
        activity.btnOptimizePayment.performClick();
        assertEquals("请填写客户名称!", ShadowToast.getTextOfLatestToast());
        // The count is still the one customer held before the test, so none of the three cases
        // posted.
        assertEquals(1, server.customers.size());
    }

    @Test
    public void aNumberTheServerHoldsKeepsTheFormOpen() throws Exception {
        fill("13900000002", "李四", "");
        activity.btnOptimizePayment.performClick();
        // The server's answer for a number it already holds arrives as a toast, and the form stays
        // open for correction.
        waitFor(() -> "该客户已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theBarShowsTheTitleAndItsBackControlCloses() {
        activity = Robolectric.setupActivity(CollectCustomAddActivity.class);
        assertEquals("自定义添加", barTitle(activity));
        // The bar's back control finishes the screen.
        activity.findViewById(R.id.tv_app_bar_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
