/*
 * Tracks which authentication screen is active by keeping an index into the AuthenticationStep
 * values and moving that index between steps. Each navigation method sets stepIndex and then calls
 * the view's onSuccess with a payload: null, an Intent or a ConnectOption. resolveCurrentStep
 * turns the index into a step and keeps the step that was current before it. onBackPressed
 * switches on currentStep, so resolveCurrentStep must have run at least once first; a switch on a
 * null enum throws NullPointerException.
 */
package com.quaneto.authentication;

import android.content.Intent;

import com.quaneto.authentication.connect.ConnectOption;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AuthenticationFlow {
    private final BaseAuthView view;
    /**
     * Holds the enum values in declaration order, so position i holds the step whose getIndex() is
     * i, from FIRST_STEP at 0 to LAST_STEP at 7.
     */
    private List<AuthenticationStep> steps;
    /**
     * Starts at FIRST_STEP (0). advanceStepIndex adds one to it, and the show methods jump to a
     * fixed step's index.
     */
    private int stepIndex = 0;
    private AuthenticationStep currentStep;
    /**
     * Holds the step that was current before the last resolveCurrentStep call. onBackPressed uses
     * it to choose where back goes from verification.
     */
    private AuthenticationStep previousStep;

    public AuthenticationFlow(BaseAuthView view) {
        this.view = view;
        steps = new ArrayList<>(Arrays.asList(AuthenticationStep.values()));
    }

    /**
     * Every branch does the same thing: it moves currentStep into previousStep and then loads
     * steps.get(stepIndex). For example, at index 4 the result is LOGIN_STEP. Two calls with no
     * index change in between leave previousStep equal to currentStep.
     */
    public AuthenticationStep resolveCurrentStep() {
        if (stepIndex == AuthenticationStep.FIRST_STEP.getIndex()) {
            previousStep = currentStep;
            currentStep = steps.get(stepIndex);
            return currentStep;
        } else if (stepIndex == AuthenticationStep.INTRO_STEP.getIndex()) {
            previousStep = currentStep;
            currentStep = steps.get(stepIndex);
            return currentStep;
        }  else if (stepIndex == AuthenticationStep.CONNECT_WITH_STEP.getIndex()) {
            previousStep = currentStep;
            currentStep = steps.get(stepIndex);
            return currentStep;
        }else if (stepIndex == AuthenticationStep.REGISTER_STEP.getIndex()) {
            previousStep = currentStep;
            currentStep = steps.get(stepIndex);
            return currentStep;
        } else if (stepIndex == AuthenticationStep.LOGIN_STEP.getIndex()) {
            previousStep = currentStep;
            currentStep = steps.get(stepIndex);
            return currentStep;
        } else if (stepIndex == AuthenticationStep.VERIFICATION_STEP.getIndex()) {
            previousStep = currentStep;
            currentStep = steps.get(stepIndex);
            return currentStep;
        } else if (stepIndex == AuthenticationStep.FILL_PROFILE_FORM_STEP.getIndex()) {
            previousStep = currentStep;
            currentStep = steps.get(stepIndex);
            return currentStep;
        } else if (stepIndex == AuthenticationStep.LAST_STEP.getIndex()) {
            previousStep = currentStep;
            currentStep = steps.get(stepIndex);
            return currentStep;
        }
        // This line is reached only when stepIndex matches no step, and it updates neither field.
        // An index above 7, for example 8 after advancing past LAST_STEP, throws
        // IndexOutOfBoundsException here.
        return steps.get(stepIndex);
    }

    /**
     * There is no upper bound on the index. Callers must not advance past LAST_STEP (7), or the
     * next resolveCurrentStep call fails.
     */
    void advanceStepIndex() {
        stepIndex++;
    }

    public void onBackPressed() {
        switch (currentStep) {
            case FILL_PROFILE_FORM_STEP:
                showLoginStep();
                break;
            case LAST_STEP:
                break;
            case VERIFICATION_STEP:
                // The predecessor tells whether verification was reached from login or from
                // register. Any other predecessor, including null, closes the view.
                if (previousStep == AuthenticationStep.LOGIN_STEP) {
                    showLoginStep();
                } else if (previousStep == AuthenticationStep.REGISTER_STEP) {
                    showConnectWithStep();
                } else
                    view.finish();
                break;
            case REGISTER_STEP:
                showConnectWithStep();
                break;
            case LOGIN_STEP:
                showConnectWithStep();
                // At this point stepIndex is already CONNECT_WITH_STEP (2), set by
                // showConnectWithStep. So currentStep becomes CONNECT_WITH_STEP at once, and
                // previousStep stays as it was.
                currentStep = steps.get(stepIndex);
                break;
            case CONNECT_WITH_STEP:
                view.finish();
                break;
            case INTRO_STEP:
                view.finish();
                break;
            case FIRST_STEP:
                break;
        }
    }

    /**
     * Like the other show methods, this sets the index before calling onSuccess, so the new index
     * is already in place while the view handles the callback.
     */
    void showConnectWithStep() {
        stepIndex = AuthenticationStep.CONNECT_WITH_STEP.getIndex();
        view.onSuccess(null);
    }

    void showLoginStep() {
        stepIndex = AuthenticationStep.LOGIN_STEP.getIndex();
        view.onSuccess(null);
    }

    void showLastStep(Intent intent) {
        stepIndex = AuthenticationStep.LAST_STEP.getIndex();
        view.onSuccess(intent);
    }

    void showRegisterStep(ConnectOption connectOption) {
        stepIndex = AuthenticationStep.REGISTER_STEP.getIndex();
        view.onSuccess(connectOption);
    }
}
