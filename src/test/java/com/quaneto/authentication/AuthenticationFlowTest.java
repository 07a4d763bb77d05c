/*
 * Drives AuthenticationFlow directly through a stub BaseAuthView and checks which step each back
 * press leads to. The stub's onSuccess stores flow.resolveCurrentStep() in shown and its finish
 * sets finished; its other methods do nothing. Each test calls start, then a show method, advances
 * the step index by hand to reach a later step, and then presses back.
 */
package com.quaneto.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import retrofit2.HttpException;

/**
 * Sign-in and registration steps: as AuthenticationManagerActivity does, every onSuccess resolves
 * the current step; back presses go to the step before or close the screen.
 */
public class AuthenticationFlowTest {

    /**
     * This is the last step the flow reported. It changes only when the flow calls onSuccess on
     * the stub view.
     */
    private AuthenticationStep shown;
    private boolean finished;

    private final AuthenticationFlow flow = new AuthenticationFlow(new BaseAuthView() {
        @Override public void hideSoftKeyboard() { }
        @Override public void showErrorMessage(String errorMessage) { }
        // The flow is reached through flow(). onSuccess runs only after construction, when the
        // field is already set.
        @Override public void onSuccess(Object object) { shown = flow().resolveCurrentStep(); }
        @Override public void showHttpError(HttpException e) { }
        @Override public void finish() { finished = true; }
    });

    private AuthenticationFlow flow() {
        return flow;
    }

    /** The start: first step, then the connect-with screen. */
    private void start() {
        // Before any show call the flow resolves to FIRST_STEP. showConnectWithStep then reports
        // back through onSuccess, so shown changes without being assigned here.
        shown = flow.resolveCurrentStep();
        assertEquals(AuthenticationStep.FIRST_STEP, shown);
        flow.showConnectWithStep();
        assertEquals(AuthenticationStep.CONNECT_WITH_STEP, shown);
    }

    @Test
    public void backFromRegistrationCodeGoesToConnectWith() {
        start();
        flow.showRegisterStep(null);
        assertEquals(AuthenticationStep.REGISTER_STEP, shown);
        // Two advances from REGISTER_STEP land on VERIFICATION_STEP.
        flow.advanceStepIndex();
        flow.advanceStepIndex();
        assertEquals(AuthenticationStep.VERIFICATION_STEP, flow.resolveCurrentStep());

        // Back from the code step skips REGISTER_STEP and returns to CONNECT_WITH_STEP, and the
        // screen stays open.
        flow.onBackPressed();
        assertEquals(AuthenticationStep.CONNECT_WITH_STEP, shown);
        assertFalse(finished);
    }

    @Test
    public void backFromLoginCodeGoesToLogin() {
        start();
        flow.showLoginStep();
        // One advance from LOGIN_STEP reaches VERIFICATION_STEP, while REGISTER_STEP needs two.
        flow.advanceStepIndex();
        assertEquals(AuthenticationStep.VERIFICATION_STEP, flow.resolveCurrentStep());

        flow.onBackPressed();
        assertEquals(AuthenticationStep.LOGIN_STEP, shown);
    }

    @Test
    public void backFromLoginThenConnectWithClosesTheScreen() {
        start();
        flow.showLoginStep();
        flow.onBackPressed();
        assertEquals(AuthenticationStep.CONNECT_WITH_STEP, shown);
        assertFalse(finished);

        // A second back press, from CONNECT_WITH_STEP, calls finish instead of showing a step.
        flow.onBackPressed();
        assertTrue(finished);
    }

    @Test
    public void backFromProfileFormGoesToLogin() {
        start();
        flow.showLoginStep();
        // A second advance past VERIFICATION_STEP reaches FILL_PROFILE_FORM_STEP, and back from
        // there still lands on LOGIN_STEP.
        flow.advanceStepIndex();
        flow.advanceStepIndex();
        assertEquals(AuthenticationStep.FILL_PROFILE_FORM_STEP, flow.resolveCurrentStep());

        flow.onBackPressed();
        assertEquals(AuthenticationStep.LOGIN_STEP, shown);
    }
}
