/*
 * Lists the available payment methods and returns the one tapped. Each row's click reaches onClick
 * with its PaymentMethod in the view tag; the choice is saved as the last used method through the
 * payment repository and, without waiting for the save, returned as RESULT_OK under the payment
 * method extra before the screen finishes.
 */
package com.quaneto.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.common.view.BaseActivity;
import com.quaneto.payments.PaymentMethodProvider;
import com.quaneto.payment.PaymentMethod;
import com.quaneto.helpers.UiHelpers;
import com.quaneto.ui.adapter.BaseRecyclerAdapter;
import com.quaneto.ui.adapter.PaymentMethodAdapter;
import com.sarcs.members.R;

public class SelectPaymentMethodActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Held so the save's completion callback can dispose of it; a failed save only prints its
     * stack trace.
     */
    private io.reactivex.disposables.Disposable paymentSubscription;

    @Override
    public void onClick(View v) {
        // The cast expects the adapter to have tagged each clickable view with its PaymentMethod.
        final PaymentMethod method = (PaymentMethod) v.getTag();
        paymentSubscription = getAppComponent().getPaymentRepository().saveLastPaymentMethod(method).subscribe(() -> paymentSubscription.dispose(), Throwable::printStackTrace);

        Intent result = new Intent();
        result.putExtra("com.sarcs.members.EXTRA_PAYMENT_METHOD", method);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewStyler.styleChildren((ViewGroup) getContentView());
        setTitle(R.string.select_payment_method);
        showHomeButton();

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_payment_methods);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(UiHelpers.createThemedDivider(this));

        BaseRecyclerAdapter adapter = new PaymentMethodAdapter(this);
        recyclerView.setAdapter(adapter);

        // The list comes from getAvailableMethods with a new provider each time the screen is
        // created.
        adapter.setItems(PaymentMethod.getAvailableMethods(this, new PaymentMethodProvider()));
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_payment_method;
    }
}
