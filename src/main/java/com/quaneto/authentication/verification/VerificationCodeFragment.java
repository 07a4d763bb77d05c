/*
 * Screen where the user types a six-character verification code sent to an email address or phone
 * number, taken from a VerificationRequest in the fragment arguments. onCreate injects the
 * presenter and copies the request into it and into local fields. onViewCreated attaches the view,
 * which builds the presenter's result observers, and wires the text watcher and the resend and
 * call links. Once six characters are typed, the code goes to the presenter, which reports back
 * through the VerificationView callbacks. Results reach the host activity through the listener
 * field, which holds the host between onAttach and onDetach; the host must implement BaseAuthView.
 */
package com.quaneto.authentication.verification;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import javax.inject.Inject;

import com.quaneto.app.di.DataHost;
import com.quaneto.injection.component.AppComponentImpl;
import com.quaneto.authentication.AuthenticationView;
import com.quaneto.authentication.BaseAuthFragment;
import com.quaneto.authentication.BaseAuthView;
import com.quaneto.authentication.profile.ProfileModel;
import com.quaneto.authentication.verification.model.VerificationRequest;
import com.quaneto.auth.remote.AuthFlow;
import com.quaneto.model3.PhoneNumber;
import com.sarcs.members.R;

import retrofit2.HttpException;

public class VerificationCodeFragment extends BaseAuthFragment implements VerificationView,
        TextWatcher, View.OnClickListener{

    /**
     * Bound in onViewCreated and nulled by the binder in onDestroyView; each text change here is
     * checked in onTextChanged.
     */
    @BindView(R.id.et_enter_code)
    EditText codeEdt;


    /**
     * Source from the request. The presenter compares it against "SETTINGS", "LOGIN" and
     * "SIGN_UP".
     */
    private String source;

    /**
     * Email address or E.164 phone number shown in the send-to label; stays null when the request
     * carried neither.
     */
    private String sendTo;
    private String emailAddress = null;
    private PhoneNumber phoneNumber = null;
    /**
     * Chooses the email or phone branch in every send and verify call and hides the call option;
     * false by default, so a request without an email is handled as a phone request.
     */
    private boolean isEmail;
    private String displayName;

    /**
     * Filled by injectComponent in onCreate and null before that.
     */
    @Inject
    VerificationPresenter presenter;

    private Unbinder unbinder;

    /**
     * Host activity, set in onAttach and cleared in onDetach, which is why each use checks it for
     * null.
     */
    private BaseAuthView listener;

    /**
     * Hands the source string to the host's showErrorMessage, and does nothing once the host has
     * detached.
     */
    private void notifyVerified(String source) {
        if(listener != null)
            listener.showErrorMessage(source);
    }

    private void injectComponent() {
        // The hosting activity supplies the module and parent component; with no activity, no
        // injection happens and presenter stays null.
        DataHost applicationImpl = (DataHost) getActivity();
        if (applicationImpl != null) {
            AppComponentImpl.Builder builder = AppComponentImpl.builder();
            builder.setAppModule(applicationImpl.getAppModule());
            builder.setDependencies(applicationImpl.getAppComponent());
            builder.build().injectVerificationCodeFragment(this);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Asks the presenter for a voice call to the phone number; onClick calls this only for phone
     * requests, because the presenter reads the phone credential.
     */
    private void requestCall(){
        presenter.resendCode();
    }

    private void resendCode(){
        // Clearing the field fires onTextChanged with length 0, which does not start verification.
        codeEdt.setText("");
        if(isEmail){
            // The flow passed here is LOGIN, whatever the request's source.
            presenter.sendEmailCode(emailAddress, AuthFlow.LOGIN);
        } else {
            presenter.sendPhoneCode(phoneNumber, AuthFlow.LOGIN);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Verification starts only when the length is exactly six, for example on typing the sixth
        // digit; a seventh character makes it 7 and sends nothing.
        if(s.length() == 6){
            String code = s.toString();
            if(listener != null)
                listener.hideSoftKeyboard();
            verifyCode(code);
        }
    }

    private void verifyCode(String code){
        // The presenter's observers clear this loading state when a result or an error arrives.
        setLoadingState(true);
        if(isEmail){
            presenter.verifyEmailCode(emailAddress, code, source);
        } else {
            presenter.verifyPhoneCode(phoneNumber, code, source);
        }
    }

    public static VerificationCodeFragment newInstance(VerificationRequest codeModel) {
        VerificationCodeFragment fragment = new VerificationCodeFragment();
        Bundle args = new Bundle();
        // onCreate reads the request back under this same key, so the key must match there.
        args.putSerializable("extra_code_model", codeModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first, because setCodeModel below calls the injected presenter.
        injectComponent();
        if (getArguments() != null) {
            VerificationRequest codeModel = (VerificationRequest) getArguments().getSerializable("extra_code_model");
            if (codeModel != null) {
                // When the request has both, the email takes precedence over the phone credential.
                if(!TextUtils.isEmpty(codeModel.getEmail())){
                    emailAddress = codeModel.getEmail();
                    sendTo = emailAddress;
                    isEmail = true;
                } else {
                    if(codeModel.getPhoneCredential() != null){
                        phoneNumber = codeModel.getPhoneCredential();
                        sendTo = phoneNumber.getE164Number();
                        isEmail = false;
                    }
                }
                // getTitleResId is a string resource id. Its text fills the title of the
                // SETTINGS success dialog.
                displayName = getString(codeModel.getTitleResId());
                source = codeModel.getSource();
                // The presenter keeps this request and hands it back through getCodeModel in
                // onSuccess.
                presenter.setCodeModel(codeModel);
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_verification_code;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_call_me:
                if (!isEmail) {
                    requestCall();
                }
                break;
            case R.id.tv_resend_code:
                resendCode();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        if(listener != null)
            listener.hideSoftKeyboard();
        // Releases the ButterKnife binding made in onViewCreated, which sets codeEdt to null.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
        // Disposes the presenter's shared CompositeDisposable; in RxJava, a disposed composite
        // also disposes anything added to it later.
        presenter.clearDisposables();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The binding must exist before codeEdt is used on the lines below.
        unbinder = ButterKnife.bind(this, view);
        showBackButton();
        // attachView builds observers tied to getViewLifecycleOwner, which exists only once the
        // view has been created, so this call cannot move to onCreate.
        presenter.attachView(this);
        getActivity().setTitle(isEmail? R.string.email_verification : R.string.phone_verification);
        codeEdt.addTextChangedListener(this);
        (view.findViewById(R.id.tv_resend_code)).setOnClickListener(this);
        (view.findViewById(R.id.tv_call_me)).setOnClickListener(this);
        ((TextView)view.findViewById(R.id.tv_verification_code_send_to)).setText(sendTo);

        // Email requests offer no voice call, so the call link and its separator are hidden.
        if(isEmail){
            view.findViewById(R.id.tv_call_me).setVisibility(View.GONE);
            view.findViewById(R.id.tv_or).setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(int resId) {
        Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCalling(String number) {
        showLoading(getString(R.string.calling), number);
    }

    @Override
    public void onCallComplete() {
        hideLoading();
    }

    @Override
    public void onSuccess() {
        final String source = presenter.getCodeModel().getSource();
        if(source.equals("SETTINGS")){
            // The dialog message names the contact the user can now sign in with: the email
            // address, or the number in E.164 form.
            String numberOrEmail = isEmail ? emailAddress : phoneNumber.getE164Number();
            String message = getString(R.string.you_will_now_be_able_to_sign_in_s, numberOrEmail);
            AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.s_verified, displayName))
                    .setMessage(message)
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                        notifyVerified(source);
                    })
                    .setCancelable(false)
                    .create();

            // With both cancel paths turned off, the OK button is how the dialog closes, and that
            // button runs notifyVerified.
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        } else {
            notifyVerified(source);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any context that does not implement BaseAuthView fails at once with a RuntimeException
        // naming that context.
        if (context instanceof BaseAuthView) {
            listener = (BaseAuthView) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement " + BaseAuthView.class.getSimpleName());
        }
    }

    @Override
    public void showHttpError(HttpException httpException) {
        // Clears the rejected code so a new one can be typed; the empty text does not start
        // verification again.
        codeEdt.setText("");
        if(listener != null)
            listener.showHttpError(httpException);
    }

    @Override
    public void handleProfileUpdate(ProfileModel profile) {
        if(listener != null){
            // Only an AuthenticationView host receives the profile; any other BaseAuthView host
            // ignores it.
            if(listener instanceof  AuthenticationView) {
                ((AuthenticationView)listener).showVerification();
                listener.onSuccess(profile);
            }
        }
    }
}
